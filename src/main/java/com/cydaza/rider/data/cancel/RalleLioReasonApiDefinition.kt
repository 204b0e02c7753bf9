/*
 * Retrofit endpoints on one journey's cancel reasons path: GET lists the available reasons and
 * PATCH submits the chosen CancelReason. Both put the journey id into the path.
 */
package com.cydaza.rider.data.cancel

import cancelreason.CancelReason
import cancelreason.CancelReasons
import io.reactivex.Completable
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path

interface RalleLioReasonApiDefinition {

    @GET("/rider/api/v2/journeys/{journeyId}/cancel_reasons")
    fun getRalleLioReasons(@Path("journeyId") journeyId: String): Observable<CancelReasons>

    @PATCH("/rider/api/v2/journeys/{journeyId}/cancel_reasons")
    fun sendRalleLioReason(
        @Path("journeyId") journeyId: String,
        @Body cancelReason: CancelReason
    ): Completable

}
