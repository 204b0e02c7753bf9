package com.cydaza.rider.data.invitations

import be0.r_2
import network.ApiResponse
import remote.UserInvitationsApiModel
import retrofit2.http.GET

interface InvitationsApiDefinition {

    @GET("/rider/api/v1/invitations")
    fun getInvitations(): r_2<ApiResponse<UserInvitationsApiModel>>
}
