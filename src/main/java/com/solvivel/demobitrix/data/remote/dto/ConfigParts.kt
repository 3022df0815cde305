/*
 * Gson DTOs for parts of the config JSON. SerializedName maps the snake_case keys onto the Kotlin
 * properties, and a key missing from the JSON reads as null.
 */
package com.solvivel.demobitrix.data.remote.dto

import com.google.gson.annotations.SerializedName

data class ColorsDto(
    @SerializedName("bottom_menu")
    val bottomMenu: BottomMenuClassDto? = null
)

data class BottomMenuClassDto(
    val font: String? = null,
    @SerializedName("active_font")
    val activeFont: String? = null
)

data class MenuDto(
    val bottom: List<ButtonDto>? = null
)

data class ButtonDto(
    val name: String? = null,
    val icon: String? = null,
    val type: String? = null,
    val url: String? = null
)

class CheckNotifRights
class BottomMenuDto
class HeaderMenuDto
class EventBannerDto
class BarcodeDto
class OfflinePageDto
class OfflineIndividualPageDto
