package com.cydaza.rider.data.journey

import api.ApiResponse
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The ride-hailing journey creation endpoint: the request a NordaVan becomes, answered with the
 * created journey.
 */
interface JourneyApiDefinition {

    @POST("/rider-cp/api/v2/journeys")
    fun createJourney(@Body request: NordaVanApiModel): Observable<ApiResponse<CreatedJourneyApiModel>>
}
