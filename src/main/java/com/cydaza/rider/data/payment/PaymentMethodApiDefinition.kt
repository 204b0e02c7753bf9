package com.cydaza.rider.data.payment

import be0.b_2
import be0.r_2
import apiresponse.ApiResponse
import paymentapi.PaymentMethodApiModel
import paymentapi.PaymentMethodsApiModel
import debtapi.PaymentDebtPostApiModel
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PaymentMethodApiDefinition {

    /**
     * The argument is sent under the use_case query key, whatever its parameter name.
     */
    @GET("/rider/api/v2/payment_methods")
    fun getPaymentMethods(@Query("use_case") gateWayId: String): r_2<ApiResponse<PaymentMethodsApiModel>>

    @POST("/rider/api/v1/debt/collect")
    fun payCurrentDebt(@Body paymentDebtPost: PaymentDebtPostApiModel): b_2

    /**
     * The id goes in the path, and the response carries a payment method model.
     */
    @DELETE("/rider/api/v1/payment_methods/{id}")
    fun deletePaymentMethod(@Path("id") id: String): r_2<ApiResponse<PaymentMethodApiModel>>
}
