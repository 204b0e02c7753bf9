/*
 * Declares Retrofit calls that apply an action to a journey through a path segment and return the
 * updated journey, either plainly or with a transition error acknowledgement, plus the call that
 * books an asset.
 */
package com.cydaza.mibenix.data.state

import io.reactivex.Single
import journey.MibeNixBooking
import journey.MibeNixJourney
import network.model.ApiResponse
import payment.BookAnAssetRequest
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ASStateActionApiDefinition {

  @PUT("/rider-cp/api/v2/asset_sharing/journeys/{journeyId}/{action}")
  fun performAction(
    @Path("journeyId") journeyId: String,
    @Path("action") action: String,
  ): Single<MibeNixJourney>

  /**
   * Uses the same endpoint as performAction, with the acknowledgement key added as the
   * transition_error_ack query parameter.
   */
  @PUT("/rider-cp/api/v2/asset_sharing/journeys/{journeyId}/{action}")
  fun performActionWithAck(
    @Path("journeyId") journeyId: String,
    @Path("action") action: String,
    @Query("transition_error_ack") dismissableAckKey: String,
  ): Single<MibeNixJourney>

  /**
   * Booking uses the v4 journeys path and gets its result wrapped in ApiResponse, unlike the bare
   * journeys returned above.
   */
  @POST("/rider-cp/api/v4/asset_sharing/journeys")
  fun bookAnAsset(
    @Body bookAnAssetRequest: BookAnAssetRequest,
  ): Single<ApiResponse<MibeNixBooking>>
}
