/*
 * Retrofit endpoint posting a counter offer action; the Single emits Unit, so no response data is
 * exposed.
 */
package com.cydaza.rider.data.counteroffer

import counteroffer.CounterOfferActionRequest
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface CounterOfferApiDefinition {
    @POST("/rider/api/v1/journey/counter_offer")
    fun sendAction(@Body request: CounterOfferActionRequest): Single<Unit>
}
