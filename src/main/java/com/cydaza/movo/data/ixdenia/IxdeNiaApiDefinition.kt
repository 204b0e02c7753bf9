/*
 * Declares the wallet's four REST calls for Retrofit and the Gson models of their bodies. The
 * three reads return response envelopes whose data is one of the API models below. The recharge
 * posts a RechargeRequestApiModel and gets back only the balance. Each field's SerializedName
 * gives its snake_case JSON key, so renaming a Kotlin property leaves the wire format unchanged,
 * while changing an annotation does not.
 */
package com.cydaza.movo.data.ixdenia

import api.ApiResponse
import com.google.gson.annotations.SerializedName
import io.reactivex.Observable
import journey.JourneyPaymentInfo
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The asset-sharing wallet ("Kash") of the rider: movements, receipts, recharge options, recharges. */
interface IxdeNiaApiDefinition {

    /**
     * The leading slash makes Retrofit resolve the path from the host root and drop any path part
     * of the base URL; the same holds for every call here.
     */
    @GET("/asset-sharing/api/v1/wallet/movements")
    fun getMovements(@Query("page") page: Int): Observable<ApiResponse<WalletPageApiModel>>

    /**
     * The movement id fills the {id} segment, URL-encoded by Retrofit.
     */
    @GET("/asset-sharing/api/v1/wallet/movements/{id}/receipt")
    fun getReceipt(@Path("id") id: String): Observable<ApiResponse<ReceiptApiModel>>

    @GET("/asset-sharing/api/v1/wallet/recharge_options")
    fun getRechargeOptions(): Observable<ApiResponse<RechargeOptionsApiModel>>

    @POST("/asset-sharing/api/v1/wallet/recharge")
    fun recharge(@Body request: RechargeRequestApiModel): Observable<ApiResponse<RechargeResultApiModel>>
}

/**
 * expiry_date is the only nullable field in these models; IxdeNiaApiClient turns a null into an
 * empty string.
 */
data class WalletPageApiModel(
    @SerializedName("total_balance") val totalBalance: String,
    @SerializedName("expiry_date") val expiryDate: String?,
    @SerializedName("movements") val movements: List<MovementApiModel>,
    @SerializedName("current_page") val currentPage: Int,
    @SerializedName("total_pages") val totalPages: Int,
)

data class MovementApiModel(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String,
    @SerializedName("amount_formatted") val amountFormatted: String,
    @SerializedName("date") val date: String,
)

data class ReceiptApiModel(@SerializedName("url") val url: String)

data class RechargeOptionsApiModel(
    @SerializedName("balance") val balance: String,
    @SerializedName("options") val options: List<RechargeOptionApiModel>,
    @SerializedName("tos_url") val tosUrl: String,
)

data class RechargeOptionApiModel(
    @SerializedName("id") val id: String,
    @SerializedName("amount_formatted") val amountFormatted: String,
    @SerializedName("gift_text") val giftText: String,
    @SerializedName("price") val price: String,
    @SerializedName("total_message") val totalMessage: String,
)

/**
 * Gson serializes this as the POST body, and payment_info nests the whole JourneyPaymentInfo.
 */
data class RechargeRequestApiModel(
    @SerializedName("order_id") val orderId: String,
    @SerializedName("recharge_option_id") val rechargeOptionId: String,
    @SerializedName("payment_info") val paymentInfo: JourneyPaymentInfo,
)

data class RechargeResultApiModel(@SerializedName("balance") val balance: String)
