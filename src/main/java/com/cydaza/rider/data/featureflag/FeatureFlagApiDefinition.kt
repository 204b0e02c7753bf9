package com.cydaza.rider.data.featureflag

import api.ApiResponse
import be0.r_2
import featureflagapi.FeatureFlagApiModel
import retrofit2.http.GET

interface FeatureFlagApiDefinition {

    /** The flags the backend sets for this app, each on or off. */
    @GET("/rider/api/v1/feature_flags")
    fun getFeatureFlags(): r_2<ApiResponse<List<FeatureFlagApiModel>>>
}
