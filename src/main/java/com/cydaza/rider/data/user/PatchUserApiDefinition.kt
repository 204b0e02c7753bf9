/*
 * Both calls PATCH the same user route and differ only in body type; update also emits the
 * resulting user.
 */
package com.cydaza.rider.data.user

import io.reactivex.Completable
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.PATCH
import user.ChangePasswordData
import user.UpdateUserRequest
import user.UserApiModel

/**
 * Interface which bridges user profile data update api
 */
interface PatchUserApiDefinition {

    @PATCH("rider/api/user")
    fun update(@Body updateRequest: UpdateUserRequest): Observable<UserApiModel>

    /**
     * The Completable drops the response body, so the caller learns only whether the change
     * succeeded.
     */
    @PATCH("rider/api/user")
    fun changePassword(@Body changePasswordData: ChangePasswordData): Completable
}
