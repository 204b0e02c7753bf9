package com.cydaza.rider.data.safety.settings

import io.reactivex.Single
import retrofit2.http.GET
import safetysettings.SafetySettingsStatusApiModel

/**
 * Retrofit service connecting to the Safety Settings Status API using the following route:
 *
 * [GET] /rider/v1/safety/status
 */
interface SafetySettingsStatusApiDefinition {

    /**
     * Not wrapped in ApiResponse, so the body decodes directly into SafetySettingsStatusApiModel.
     */
    @GET("/rider/v1/safety/status")
    fun getSafetySettingsStatus(): Single<SafetySettingsStatusApiModel>
}
