package com.cydaza.mibenix.data.termsofservice

import app.mibenix.termsofservice.AcceptTermsRequest
import be0.b_2
import retrofit2.http.Body
import retrofit2.http.POST

interface MibeNixTermsOfServiceApiDefinition {

  /**
   * The request object is converted into the POST body.
   */
  @POST("/rider/api/v1/asset_sharing/tos")
  fun acceptTermsOfUse(@Body request: AcceptTermsRequest): b_2
}
