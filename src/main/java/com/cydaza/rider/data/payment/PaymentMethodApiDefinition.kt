/*
 * Declares Retrofit calls that list payment methods for a use case, pay the current debt and
 * delete a payment method by id.
 */
package com.cydaza.rider.data.payment

import io.reactivex.Completable
import io.reactivex.Observable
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
     * The gateWayId argument is sent as the use_case query parameter, not as a gateway id.
     */
    @GET("/rider/api/v2/payment_methods")
    fun getPaymentMethods(@Query("use_case") gateWayId: String): Observable<ApiResponse<PaymentMethodsApiModel>>

    @POST("/rider/api/v1/debt/collect")
    fun payCurrentDebt(@Body paymentDebtPost: PaymentDebtPostApiModel): Completable

    @DELETE("/rider/api/v1/payment_methods/{id}")
    fun deletePaymentMethod(@Path("id") id: String): Observable<ApiResponse<PaymentMethodApiModel>>
}
