/*
 * Retrofit interface with one call that GETs the config from the server root.
 */
package com.solvivel.demobitrix.data.remote

import com.solvivel.demobitrix.data.remote.dto.ConfigDto
import retrofit2.Call
import retrofit2.http.GET

interface MainAppTestApi {
    @GET("/")
    fun getConfig(): Call<ConfigDto>
}
