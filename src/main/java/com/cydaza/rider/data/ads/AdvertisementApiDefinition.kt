package com.cydaza.rider.data.ads

import ads.api.AdvertisementImpressionApiModel
import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface AdvertisementApiDefinition {

    /** Records that an ad was shown; the rider's authorization goes with it when there is a session. */
    @POST("/rider/api/v1/advertisements/impressions")
    fun postImpression(
        @Header("Authorization") authorization: String?,
        @Body impression: AdvertisementImpressionApiModel,
    ): Completable
}
