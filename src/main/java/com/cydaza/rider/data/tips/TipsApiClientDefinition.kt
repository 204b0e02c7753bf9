/*
 * Sets or submits a tip for a journey and fetches that journey's tip options. The tip writes
 * return Completable, so only success or failure reaches the caller.
 */
package com.cydaza.rider.data.tips

import api.ApiResponse
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import tipoptions.TipOptionApiModel
import tips.PostTipRequest
import tips.PutTipRequest

interface TipsApiClientDefinition {

    /**
     * PUT on the unversioned tip route, carrying a PutTipRequest body.
     */
    @PUT("/rider/api/journeys/{journeyId}/tip")
    fun setTip(
        @Path("journeyId") journeyId: String,
        @Body putTip: PutTipRequest
    ): Completable

    /**
     * Differs from setTip in HTTP method, route version and body type.
     */
    @POST("/rider/api/v1/journeys/{journeyId}/tip")
    fun postTip(
        @Path("journeyId") journeyId: String,
        @Body postTip: PostTipRequest
    ): Completable

    /**
     * The Single emits one wrapped list of options, or an error.
     */
    @GET("/rider/api/v1/journeys/{journeyId}/tip/options")
    fun getTipOptions(
        @Path("journeyId") journeyId: String
    ): Single<ApiResponse<List<TipOptionApiModel>>>
}
