/*
 * Lists the vehicles around a location, optionally limited to one product.
 */
package com.cydaza.rider.data.taxi

import api.ApiResponse
import io.reactivex.Observable
import location.Location2
import retrofit2.http.GET
import retrofit2.http.Query
import vehicles.SurroundingVehicleApiModel

interface TaxiRequestDefinition {
    /**
     * A null productId leaves product_id out of the query; the relative path resolves against the
     * base URL's path.
     */
    @GET("rider/api/v2/taxis/available")
    fun getSurroundingVehicles(
            @Query("loc") location: Location2,
            @Query("product_id") productId: String?
    ): Observable<ApiResponse<List<SurroundingVehicleApiModel>>>
}
