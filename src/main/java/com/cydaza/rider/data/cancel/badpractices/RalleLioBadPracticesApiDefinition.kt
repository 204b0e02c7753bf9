/*
 * Retrofit endpoint running the rider cancel check for a journey, emitting an
 * ActionRequestedApiModel wrapped in ApiResponse.
 */
package com.cydaza.rider.data.cancel.badpractices

import app.actions2.ActionRequestedApiModel
import io.reactivex.Observable
import network.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface RalleLioBadPracticesApiDefinition {
    @GET("/rider/api/v2/journeys/{journeyId}/rider_cancel_check")
    fun getRalleLioBadPractices(@Path("journeyId") journeyId: String): Observable<ApiResponse<ActionRequestedApiModel>>
}
