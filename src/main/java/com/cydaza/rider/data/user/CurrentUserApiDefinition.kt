package com.cydaza.rider.data.user

import io.reactivex.Observable
import retrofit2.http.GET
import user.UserApiModel

/**
 * Interface which bridges user fetch api
 */
interface CurrentUserApiDefinition {
    /**
     * No leading slash: resolved relative to the base URL's path.
     */
    @GET("rider/api/user")
    fun getRemoteAsync(): Observable<UserApiModel>
}
