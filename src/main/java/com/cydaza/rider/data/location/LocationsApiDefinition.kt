/*
 * Declares Retrofit calls that resolve a place from a suggestion id or from coordinates, and that
 * list, add, update and delete the user's saved locations.
 */
package com.cydaza.rider.data.location

import app.location.mapper.LocationApiModel
import io.reactivex.Completable
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface LocationsApiDefinition {

    /**
     * These paths have no leading slash, so Retrofit appends them to the base URL's path instead
     * of the host root.
     */
    @GET("rider/api/places/location/{suggestionId}")
    fun getLocationForSuggestion(@Path("suggestionId") suggestionId: String): Observable<LocationApiModel>

    @GET("rider/api/places/location/by-coordinates")
    fun getLocationByCoordinate(@Query("lat") latitude: Double, @Query("lng") longitude: Double): Observable<LocationApiModel>

    @GET("rider/api/v1/user/locations")
    fun getUserLocations(): Observable<List<LocationApiModel>>

    @POST("rider/api/v1/user/locations")
    fun addUserLocation(@Body location: LocationApiModel): Observable<LocationApiModel>

    /**
     * Returns a Completable, so only success or failure is reported and any response body is
     * ignored.
     */
    @PATCH("rider/api/v1/user/locations/{id}")
    fun updateUserLocation(@Path("id") locationId: String, @Body location: LocationApiModel): Completable

    @DELETE("rider/api/v1/user/locations/{id}")
    fun deleteUserLocation(@Path("id") locationId: String): Observable<LocationApiModel>
}
