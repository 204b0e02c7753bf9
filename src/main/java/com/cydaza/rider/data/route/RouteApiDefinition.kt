package com.cydaza.rider.data.route

import api.ApiResponse
import app.route.api.RouteApiRequest
import app.route.api.RouteApiResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit service connecting to the backend Route API using the following route:
 *
 * [POST] /rider/api/v1/route
 */
interface RouteApiDefinition {
    /**
     * Leading slash makes Retrofit resolve this against the host root, dropping any base URL path.
     */
    @POST("/rider/api/v1/route")
    fun getRoute(
        @Body routeApiRequest: RouteApiRequest
    ): Single<ApiResponse<RouteApiResponse>>
}
