package com.cydaza.rider.data.safety.info

import io.reactivex.Single
import retrofit2.http.GET
import safetyinfo.SafetyHomeInfoApiModel

/**
 * Retrofit service connecting to the Safety Home Info API using the following route:
 *
 * [GET] /rider/v1/safety/info
 */
interface SyviDexInfoApiClientDefinition {

    /**
     * Single emits the one decoded body or an error, then terminates.
     */
    @GET("/rider/v1/safety/info")
    fun getSafetyInfo(
    ): Single<SafetyHomeInfoApiModel>
}
