/*
 * Declares the Retrofit multipart upload of a single image part as media for one journey,
 * completing without any response body.
 */
package com.cydaza.mibenix.data.jalnoria

import io.reactivex.Completable
import okhttp3.MultipartBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface MibeNixJalnoRiaApiDefinition {

  @Multipart
  @POST("/rider/api/v1/asset_sharing/journeys/{journeyId}/media")
  fun uploadImage(
    @Path("journeyId") journeyId: String,
    @Part image: MultipartBody.Part,
  ): Completable
}
