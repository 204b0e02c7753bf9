/*
 * Retrofit endpoint that fetches an authorization grant code as a single GrantCodeResponse.
 */
package com.cydaza.rider.data.authorization

import authmodel.GrantCodeResponse
import io.reactivex.Single
import retrofit2.http.GET

interface IAMGrantCodeApiDefinition {

    @GET("/rider/api/v1/authorization/grant-code")
    fun getGrantCode(): Single<GrantCodeResponse>
}
