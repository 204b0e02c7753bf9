/*
 * Retrofit service that reads preferences for a region and saves them with a PUT, both answering
 * with a preference list in an ApiResponse.
 */
package com.cydaza.rider.data.preferences

import io.reactivex.Observable
import network.ApiResponse
import preferencesapi.PreferenceApiModel
import preferencesapi.SavePreferencesApiModel
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Query

/** The rider's ride preferences (music, air conditioning, calls, doors) for a region. */
interface PreferencesApiDefinition {
    /**
     * A null regionId leaves the region_id query parameter out of the URL.
     */
    @GET("/rider/api/v1/preferences")
    fun getPreferences(@Query("region_id") regionId: String?): Observable<ApiResponse<List<PreferenceApiModel>>>

    @PUT("/rider/api/v1/preferences")
    fun savePreferences(@Body body: SavePreferencesApiModel): Observable<ApiResponse<List<PreferenceApiModel>>>
}
