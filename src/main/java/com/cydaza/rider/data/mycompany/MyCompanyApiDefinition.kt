/*
 * Declares the Retrofit calls for a company account: reading and editing its info form, paging its
 * invoices and fetching their download links, reading and editing billing emails, user statistics
 * and lists, and reading, patching and activating single users. Reads return Observables of
 * ApiResponse, while every PATCH returns a Completable.
 */
package com.cydaza.rider.data.mycompany

import io.reactivex.Completable
import io.reactivex.Observable
import companyapi.BillingInfoApiModel
import companyapi.BillingEmailsUpdateApiModel
import companyapi.NordaNiaApiModel
import companyapi.MyCompanyActivateUserApiModel
import companyapi.MyCompanyInfoUpdateApiModel
import invoices.ReceiptUrlApiModel
import companyapi.MyCompanyUserDataFormApiModel as UserDataFormApiModel
import companyapi.UserNotificationsApiModel
import companyapi.MyCompanyUserSectionApiModel as UserSectionApiModel
import companyapi.MyCompanyUserStatsApiModel as UserStatsApiModel
import apiresponse.ApiResponse
import billingform.BillingForm
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Internal, so only code in the same module can reference it.
 */
internal interface MyCompanyApiDefinition {

    @GET("/rider/api/v1/user/micro/account/form")
    fun getMyCompanyInfo(): Observable<ApiResponse<BillingForm>>

    /**
     * Paged by page number and page size, sent as page and per.
     */
    @GET("/rider/api/v1/user/micro/invoices")
    fun getMyCompanyNordaNia(@Query("page") page: Int, @Query("per") per: Int): Observable<ApiResponse<NordaNiaApiModel>>

    @GET("/rider/api/v1/user/micro/billing")
    fun getMyCompanyBilling(): Observable<ApiResponse<BillingInfoApiModel>>

    @PATCH("/rider/api/v1/user/micro/billing")
    fun editMyCompanyBillingEmails(@Body emails: BillingEmailsUpdateApiModel): Completable

    @GET("/rider/api/v1/user/micro/users/stats")
    fun getMyCompanyUserStats(): Observable<ApiResponse<UserStatsApiModel>>

    /**
     * The state goes into the path here, while the user section call below sends it as a query
     * parameter.
     */
    @GET("/rider/api/v1/user/micro/users/stats/{state}")
    fun getMyCompanyNotifications(@Path("state") state: String): Observable<ApiResponse<UserNotificationsApiModel>>

    @GET("/rider/api/v1/user/micro/users")
    fun getMyCompanyUserSection(@Query("state") state: String): Observable<ApiResponse<UserSectionApiModel>>

    /**
     * Returns the same BillingForm model as the company info form call above, but for one user.
     */
    @GET("/rider/api/v1/user/micro/users/{user_id}")
    fun getUserDataForm(@Path("user_id") userId: String): Observable<ApiResponse<BillingForm>>

    /**
     * Unlike the other paths here, this one has no leading slash, so Retrofit resolves it relative
     * to the base URL's path.
     */
    @GET("rider/api/v1/user/micro/invoices/{invoice_id}/download")
    fun getReceiptUrl(@Path("invoice_id") id: String): Observable<ApiResponse<ReceiptUrlApiModel>>

    @PATCH("/rider/api/v1/user/micro/users/{user_id}/state")
    fun activateUser(@Path("user_id") userId: String,
                     @Body myCompanyActivateUserApiModel:
                     MyCompanyActivateUserApiModel): Completable

    @PATCH("/rider/api/v1/user/micro/account")
    fun editMyCompanyInfo(@Body myCompanyInfoUpdateApiModel:
                          MyCompanyInfoUpdateApiModel): Completable

    @PATCH("/rider/api/v1/user/micro/users/{user_id}")
    fun patchUserDataForm(@Path("user_id") userId: String,
                          @Body myCompanyUserDataFormApiModel:
                          UserDataFormApiModel): Completable

}
