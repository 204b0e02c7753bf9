/*
 * Declares one Retrofit GET that fetches payment method options for a product id and filter type,
 * wrapped in ApiResponse.
 */
package com.cydaza.rider.data.payment

import io.reactivex.Observable
import apiresponse.ApiResponse
import paymentapi.PaymentMethodOptionsApiModel
import retrofit2.http.GET
import retrofit2.http.Query

interface PaymentMethodOptionsApiDefinition {

    @GET("/rider/api/v4/payment_method/options")
    fun getPaymentMethodOptions(@Query("product_id") productId: String,
                                @Query("filter_type") filter: String):
            Observable<ApiResponse<PaymentMethodOptionsApiModel>>
}
