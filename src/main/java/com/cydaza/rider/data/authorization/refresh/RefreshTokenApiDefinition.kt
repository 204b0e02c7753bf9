/*
 * Retrofit endpoint that posts a refresh body to obtain new tokens, returning a single
 * RefreshTokenResponse wrapped in ApiResponse.
 */
package com.cydaza.rider.data.authorization.refresh

import authmodel.RefreshTokenResponse
import authrequest.RefreshAuthorizationBody
import io.reactivex.Single
import network.ApiResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface RefreshTokenApiDefinition {
    /**
     * The caller supplies the whole Authorization header value, which is sent with the JSON body.
     */
    @POST("/rider/api/user/refresh_token")
    fun refreshAuthorization(
        @Header("Authorization") authToken: String,
        @Body authorization: RefreshAuthorizationBody
    ): Single<ApiResponse<RefreshTokenResponse>>
}
