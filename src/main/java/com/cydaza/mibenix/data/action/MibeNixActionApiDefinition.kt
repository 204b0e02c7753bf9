/*
 * Declares the Retrofit call that posts a named action for one journey and completes without a
 * body.
 */
package com.cydaza.mibenix.data.action

import io.reactivex.Completable
import retrofit2.http.POST
import retrofit2.http.Path

interface MibeNixActionApiDefinition {

  @POST("/rider/api/v1/asset_sharing/journeys/{journey}/actions/{action}")
  fun sendAction(
    @Path("journey") journeyId: String,
    @Path("action") action: String,
  ): Completable
}
