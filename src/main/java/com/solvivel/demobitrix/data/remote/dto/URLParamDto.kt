/*
 * Holds the value Gson reads from the JSON key mainapp_pwa; it stays null when the key is absent.
 */
package com.solvivel.demobitrix.data.remote.dto

import com.google.gson.annotations.SerializedName

data class URLParamDto(
    @SerializedName("mainapp_pwa")
    val mainappPwa: String? = null
)
