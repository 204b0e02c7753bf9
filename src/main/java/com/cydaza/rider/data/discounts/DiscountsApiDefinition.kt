/*
 * Retrofit endpoints for discounts: GET lists discounts wrapped in ApiResponse, and POST claims
 * one by sending a VoucherRequest, reporting only completion.
 */
package com.cydaza.rider.data.discounts

import discountmodel.DiscountList
import discountmodel.VoucherRequest
import io.reactivex.Completable
import io.reactivex.Single
import network.ApiResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface DiscountsApiDefinition {

    @GET("/rider/api/v1/discounts")
    fun getDiscounts(): Single<ApiResponse<DiscountList>>

    @POST("/rider/api/v1/discounts")
    fun claimDiscount(@Body voucher: VoucherRequest): Completable
}
