package com.cydaza.rider.data.pricedrop

import io.reactivex.Completable
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Retrofit service of the price-drop alert: the rider asks to be told when the price of an
 * estimate's product group drops. No file of the first commit names its route; this is the
 * plainest one for the names:
 *
 * [POST] /rider-cp/api/v1/groups/{group_id}/price_drop
 */
interface PriceDropApiClientDefinition {

    @POST("/rider-cp/api/v1/groups/{group_id}/price_drop")
    fun setPriceDropAlert(@Path("group_id") groupId: String): Completable
}
