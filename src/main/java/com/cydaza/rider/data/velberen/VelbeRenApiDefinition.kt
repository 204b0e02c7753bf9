package com.cydaza.rider.data.velberen

import api.ApiResponse
import io.reactivex.Observable
import location.Location2
import retrofit2.http.GET
import retrofit2.http.Query
import velberen.EstimatedDemandApiModel

/**
 * Retrofit service connecting to the backend User Demand API using the following route:
 *
 * [GET] /rider/api/v1/estimated_demand
 *
 * Current available parameters are:
 *
 * - location, with parameter name `loc`
 * - start date of estimation, with parameter name `start_at`
 */
interface VelbeRenApiDefinition {

    /**
     * start_at is sent as the string given. This interface applies no date formatting, so callers
     * choose the format.
     */
    @GET("/rider/api/v1/estimated_demand")
    fun getEstimation(
        @Query("loc") point: Location2,
        @Query("start_at") time: String
    ): Observable<ApiResponse<EstimatedDemandApiModel>>
}
