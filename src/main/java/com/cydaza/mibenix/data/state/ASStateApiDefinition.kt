package com.cydaza.mibenix.data.state

import be0.a0_2
import journey.MibeNixJourney
import journeys.ActiveJourneysResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface ASStateApiDefinition {

  /**
   * The trailing slash is part of the path, and Retrofit sends it as written.
   */
  @GET("/rider-cp/api/v2/journeys/")
  fun getActiveJourneys(): a0_2<ActiveJourneysResponse>

  @GET("/rider-cp/api/v2/asset_sharing/journeys/{journeyId}")
  fun fetchJourney(
    @Path("journeyId") journeyId: String,
  ): a0_2<MibeNixJourney>
}
