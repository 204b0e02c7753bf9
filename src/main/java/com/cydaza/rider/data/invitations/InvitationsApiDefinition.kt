/*
 * Retrofit service fetching the invitations model wrapped in an ApiResponse, as an Observable.
 */
package com.cydaza.rider.data.invitations

import io.reactivex.Observable
import network.ApiResponse
import remote.UserInvitationsApiModel
import retrofit2.http.GET

interface InvitationsApiDefinition {

    @GET("/rider/api/v1/invitations")
    fun getInvitations(): Observable<ApiResponse<UserInvitationsApiModel>>
}
