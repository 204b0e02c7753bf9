/*
 * Declares one Retrofit POST that registers a tokenized credit card request and returns the
 * created payment method wrapped in ApiResponse.
 */
package com.cydaza.rider.data.payment.card

import io.reactivex.Observable
import apiresponse.ApiResponse
import paymentapi.PaymentMethodApiModel
import cardapi.CreditCardRegisterRequestApiModel
import retrofit2.http.Body
import retrofit2.http.POST

interface CreditCardApiDefinition {

    @POST("/rider/api/v2/payment_methods/create")
    fun registerCreditCard(@Body creditCardRegisterRequestApiModel: CreditCardRegisterRequestApiModel): Observable<ApiResponse<PaymentMethodApiModel>>
}
