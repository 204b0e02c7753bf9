/*
 * Reads and changes journey state on the rider-cp routes. It offers a v3 GET for one journey and a
 * v3 GET for all active states. Two v2 PUTs apply a named action to a journey.
 */
package com.cydaza.rider.data.state

import api.ApiResponse
import io.reactivex.Completable
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import rider.state.ActiveStatesApiModel
import rider.state.StateApiModel
import rider.state.WaitApiModel

interface RHStateApiDefinition {

    @GET("/rider-cp/api/v3/journeys/{journeyId}/state")
    fun getState(
        @Path("journeyId") journeyId: String
    ): Observable<ApiResponse<StateApiModel>>

    /**
     * The Boolean is sent as the include_guest_rider_journeys query value, true or false.
     */
    @GET("/rider-cp/api/v3/states/active")
    fun getActiveJourneyStates(
        @Query("include_guest_rider_journeys") includeRalnoRioJourneys: Boolean
    ): Observable<ApiResponse<ActiveStatesApiModel>>

    /**
     * The caller picks the transition through the action segment, which Retrofit URL-encodes by
     * default, so a slash cannot add path segments.
     */
    @PUT("/rider-cp/api/v2/journeys/{journeyId}/{action}")
    fun update(
        @Path("journeyId") journeyId: String,
        @Path("action") action: String
    ): Completable

    /**
     * Same route as update, plus a WaitApiModel body; the Completable reports only success or
     * failure and drops any response body.
     */
    @PUT("/rider-cp/api/v2/journeys/{journeyId}/{action}")
    fun updateKeepSearching(
        @Path("journeyId") journeyId: String,
        @Path("action") action: String,
        @Body waitSeconds: WaitApiModel
    ): Completable
}
