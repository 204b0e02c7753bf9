package com.cydaza.rider.data.authorization

import authmodel.GrantCodeResponse
import be0.a0_2
import retrofit2.http.GET

/**
 * Parameterless GET; the body is parsed as GrantCodeResponse.
 */
interface IAMGrantCodeApiDefinition {

    @GET("/rider/api/v1/authorization/grant-code")
    fun getGrantCode(): a0_2<GrantCodeResponse>
}
