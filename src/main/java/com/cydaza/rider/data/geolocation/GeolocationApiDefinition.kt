package com.cydaza.rider.data.geolocation

import api.ApiResponse
import io.reactivex.Completable
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/** The position of the request goes in the location header that every app request carries. */
interface GeolocationApiDefinition {

    @GET("rider/api/v1/geolocation/whitelisted_events")
    fun getWhitelistedEvents(): Observable<ApiResponse<List<String>>>

    @POST("rider/api/v1/geolocation/events")
    fun sendEvent(@Body event: Map<String, String>): Completable
}
