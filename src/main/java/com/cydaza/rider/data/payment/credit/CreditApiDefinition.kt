package com.cydaza.rider.data.payment.credit

import be0.a0_2
import be0.b_2

import creditmodel.CreditEnabledRequest
import creditmodel.CreditStatus

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT

/**
 * All calls here share one credit resource path, read with GET and written with PUT.
 */
interface CreditApiDefinition {

    @GET("/rider/api/v1/credit")
    fun getCreditStatus(): a0_2<CreditStatus>

    @PUT("/rider/api/v1/credit")
    fun setCreditEnabled(@Body enabled: CreditEnabledRequest): b_2
}
