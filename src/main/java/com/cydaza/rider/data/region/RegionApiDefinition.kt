/*
 * Looks up the region for a location, which is sent as the loc query parameter.
 */
package com.cydaza.rider.data.region

import app.route.api.RegionResponse
import geo.Location as Location2
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface RegionApiDefinition {

    /**
     * Without a leading slash, this path resolves against the base URL's own path.
     */
    @GET("api/region")
    fun getRegion(
        @Query("loc") location: Location2
    ): Observable<RegionResponse>
}
