/*
 * Declares the Retrofit call that posts a terms acceptance request body and completes without a
 * response body.
 */
package com.cydaza.mibenix.data.termsofservice

import app.mibenix.termsofservice.AcceptTermsRequest
import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.POST

interface MibeNixTermsOfServiceApiDefinition {

  @POST("/rider/api/v1/asset_sharing/tos")
  fun acceptTermsOfUse(@Body request: AcceptTermsRequest): Completable
}
