package com.cydaza.rider.data.featureflag

import api.ApiResponse
import featureflagapi.FeatureFlagApiModel
import io.reactivex.Observable
import retrofit2.http.GET

interface FeatureFlagApiDefinition {

    /** The flags the backend sets for this app, each on or off. */
    @GET("/rider/api/v1/feature_flags")
    fun getFeatureFlags(): Observable<ApiResponse<List<FeatureFlagApiModel>>>
}
