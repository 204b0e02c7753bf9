/*
 * Declares Retrofit reads of the active journeys and of one asset-sharing journey by identifier,
 * each delivered as a single value.
 */
package com.cydaza.mibenix.data.state

import io.reactivex.Single
import journey.MibeNixJourney
import journeys.ActiveJourneysResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface ASStateApiDefinition {

  @GET("/rider-cp/api/v2/journeys/")
  fun getActiveJourneys(): Single<ActiveJourneysResponse>

  @GET("/rider-cp/api/v2/asset_sharing/journeys/{journeyId}")
  fun fetchJourney(
    @Path("journeyId") journeyId: String,
  ): Single<MibeNixJourney>
}
