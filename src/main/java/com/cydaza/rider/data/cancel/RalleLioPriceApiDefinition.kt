/*
 * Retrofit endpoint fetching the rider cancel estimate for a journey; the payload is typed Any, so
 * callers must interpret it themselves.
 */
package com.cydaza.rider.data.cancel

import io.reactivex.Observable
import network.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface RalleLioPriceApiDefinition {

    @GET("/rider/api/v1/journey/{journeyId}/rider_cancel_estimate")
    fun getRalleLioPrice(@Path("journeyId") journeyId: String): Observable<ApiResponse<Any>>
}
