/*
 * Declares the Retrofit endpoints that read the rider's credit status and turn credit use on or
 * off, both at one path.
 */
package com.cydaza.rider.data.payment.credit


import creditmodel.CreditEnabledRequest
import creditmodel.CreditStatus

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT

interface CreditApiDefinition {

    @GET("/rider/api/v1/credit")
    fun getCreditStatus(): Single<CreditStatus>

    @PUT("/rider/api/v1/credit")
    fun setCreditEnabled(@Body enabled: CreditEnabledRequest): Completable
}
