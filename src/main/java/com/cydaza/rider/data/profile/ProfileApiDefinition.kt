/*
 * Retrofit service fetching the user profile, wrapped in an ApiResponse, as an Observable.
 */
package com.cydaza.rider.data.profile

import api.ApiResponse
import api.ProfileApiModel
import io.reactivex.Observable
import retrofit2.http.GET

interface ProfileApiDefinition {
    @GET("rider/api/user/profile")
    fun getProfile(): Observable<ApiResponse<ProfileApiModel>>
}
