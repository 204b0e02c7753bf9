/*
 * Creates and updates the work profile from key-value maps, and loads and validates the
 * fiscal-data form for an invoice address. It also pages through invoices and fetches the receipt
 * link for one invoice. Validation posts a filled BillingForm and receives a BillingForm back.
 */
package com.cydaza.rider.data.workprofile

import api.ApiResponse
import billing.BillingForm
import invoices.InvoicesApiModel
import invoices.ReceiptUrlApiModel
import io.reactivex.Completable
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Interface which bridges work profile data operations.
 */
interface WorkProfileApiDefinition {

    /**
     * The map is sent as the body as given, and its values may be null.
     */
    @POST("/rider/api/user/work_profile")
    fun createWorkProfile(@Body values: Map<String, String?>): Completable

    @PATCH("/rider/api/user/work_profile")
    fun updateWorkProfile(@Body values: Map<String, String?>): Completable

    @GET("/rider/api/user/work_profile/forms/{invoice_address_id}")
    fun getFiscalDataForm(@Path("invoice_address_id") invoiceAddressId: String): Observable<ApiResponse<BillingForm>>

    /**
     * Same path as getFiscalDataForm, but this one POSTs the filled form.
     */
    @POST("/rider/api/user/work_profile/forms/{invoice_address_id}")
    fun validateFiscalDataForm(@Path("invoice_address_id") invoiceAddressId: String, @Body form: BillingForm): Observable<ApiResponse<BillingForm>>

    /**
     * For example, page=2 and per=20 request .../invoices?page=2&per=20.
     */
    @GET("/rider/api/v1/user/work_profile/invoices")
    fun getInvoices(@Query("page") page: Int, @Query("per") per: Int): Observable<ApiResponse<InvoicesApiModel>>

    /**
     * Unlike the other routes here, this path is relative, so it resolves against the base URL's
     * path.
     */
    @GET("rider/api/v1/user/work_profile/invoices/{invoice_id}/download")
    fun getReceiptUrl(@Path("invoice_id") id: String): Observable<ApiResponse<ReceiptUrlApiModel>>
}
