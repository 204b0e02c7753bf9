package com.cydaza.rider.data.auction

import io.reactivex.Completable
import retrofit2.http.POST
import retrofit2.http.Path

/** The auction endpoints: a journey requested with a bid closes its price auction once created. */
interface AuctionApiDefinition {

    @POST("rider/api/v1/auctions/{journey_id}/complete")
    fun completeAuction(@Path("journey_id") journeyId: String): Completable
}
