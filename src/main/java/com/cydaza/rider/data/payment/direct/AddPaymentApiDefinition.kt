/*
 * Declares the Retrofit endpoints of the add-payment flow. They fetch a gateway redirect URL,
 * confirm a method with code, gateway, anchor and agreement id, and create a method by gateway
 * type.
 */
package com.cydaza.rider.data.payment.direct

import io.reactivex.Single
import io.reactivex.Completable
import io.reactivex.Observable

import apimodel.ApiResponse

import paymentmethodmodel.PaymentMethodsResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

import addpaymentmodel.ConfirmPaymentMethodRequest
import addpaymentmodel.GatewayWebUrlResponse

internal interface AddPaymentApiDefinition {

    /**
     * Both values are query parameters, and callers that omit anchor send "action".
     */
    @GET("/rider/api/v1/payment_methods/new")
    fun getGatewayWebUrl(
        @Query("mobile_anchor") anchor: String = "action",
        @Query("gateway_type") gateway: String
    ): Single<GatewayWebUrlResponse>

    @PUT("/rider/api/v1/payment_methods/confirm")
    fun confirmPaymentMethod(@Body request: ConfirmPaymentMethodRequest): Completable

    /**
     * Uses a v2 path, unlike the v1 endpoints above, and the whole enveloped response is emitted.
     */
    @POST("/rider/api/v2/payment_methods/create")
    fun addPaymentMethod(@Body addPaymentMethod: Map<String, String>):
        Observable<ApiResponse<PaymentMethodsResponse>>
}
