package com.cydaza.rider.data.counteroffer

import be0.a0_2
import counteroffer.CounterOfferActionRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface CounterOfferApiDefinition {
    /**
     * Response content is typed as Unit, so only the call's outcome is exposed.
     */
    @POST("/rider/api/v1/journey/counter_offer")
    fun sendAction(@Body request: CounterOfferActionRequest): a0_2<Unit>
}
