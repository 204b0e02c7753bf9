/*
 * Retrofit endpoint fetching the driver's public information for a journey as a
 * PublicDriverProfile2 wrapped in ApiResponse.
 */
package com.cydaza.rider.data.driverprofile

import drivermodel.PublicDriverProfile2
import io.reactivex.Observable
import network.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface PublicDriverProfileApiDefinition {
    @GET("/rider/api/journey/{journeyId}/driver_public_information")
    fun getPublicDriverProfile(@Path("journeyId") journeyId: String): Observable<ApiResponse<PublicDriverProfile2>>
}
