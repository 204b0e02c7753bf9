/*
 * Retrofit calls for the signed-in rider's ads: one reads the ads for a placement and trip, the
 * other records that an ad was shown. Neither method takes an Authorization parameter.
 */
package com.cydaza.rider.data.ads

import ads.api.AdvertisementApiModel
import ads.api.AdvertisementImpressionApiModel
import api.ApiResponse
import io.reactivex.Completable
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The signed-in rider's ads (the session's client adds the authorization). */
interface PrivateAdvertisementApiDefinition {

    /**
     * Retrofit leaves out any query parameter passed as null, so only the known parts of the
     * origin and destination reach the request.
     */
    @GET("/rider/api/v1/advertisements")
    fun getAds(
        @Query("placement") placement: String?,
        @Query("origin") origin: String?,
        @Query("origin_location_id") originLocationId: String?,
        @Query("destination") destination: String?,
        @Query("destination_location_id") destinationLocationId: String?,
        @Query("destination_name") destinationName: String?,
        @Query("destination_address") destinationAddress: String?,
    ): Observable<ApiResponse<AdvertisementApiModel>>

    /**
     * Posts to the same path as the public API's postImpression, but without the Authorization
     * header argument.
     */
    @POST("/rider/api/v1/advertisements/impressions")
    fun postImpression(@Body impression: AdvertisementImpressionApiModel): Completable
}
