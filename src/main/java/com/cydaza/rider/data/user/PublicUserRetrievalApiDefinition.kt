/*
 * Fetches the user from rider/api/user, passing the caller's token as the Authorization header.
 */
package com.cydaza.rider.data.user

import api.ApiResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header
import user.UserApiModel as PublicUserApiModel

/**
 * Interface which bridges public user request API
 */
interface PublicUserRetrievalApiDefinition {
    /**
     * The header value is sent exactly as given, so any scheme prefix must already be part of
     * authToken.
     */
    @GET("rider/api/user")
    fun getUser(@Header("Authorization") authToken: String): Single<ApiResponse<PublicUserApiModel>>
}
