/*
 * Holds app configuration read from JSON by Gson. Annotated fields map snake_case keys, while
 * unannotated ones use the property name itself as the key, such as push_rights_verification or
 * eventBanners.
 */
package com.solvivel.demobitrix.data.remote.dto

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a key missing from the JSON leaves its field null; only
 * htmlPlug and offlineIndividualPage can be reassigned.
 */
data class ConfigDto(

    @SerializedName("web_host")
    val webHost: String? = null,

    val urlParam: URLParamDto? = null,

    val push_rights_verification: CheckNotifRights? = null,
    val geo_rights_verification: CheckNotifRights? = null,
    @SerializedName("app_metrika_key")
    val appMetrikaKey: String? = null,
    val colors: ColorsDto? = null,
    @SerializedName("bottom_menu_ios")
    val bottomMenuIos: BottomMenuDto? = null,
    @SerializedName("bottom_menu_android")
    val bottomMenuAndroid: BottomMenuDto? = null,
    @SerializedName("header_menu")
    val headerMenu: HeaderMenuDto? = null,
    val eventBanners: List<EventBannerDto>? = null,
    val menu: MenuDto? = null,
    val barcode: BarcodeDto? = null,

    @SerializedName("offline_page")
    var htmlPlug : OfflinePageDto? = null,

    @SerializedName("offline_individual_page")
    var offlineIndividualPage : OfflineIndividualPageDto? = null
)
