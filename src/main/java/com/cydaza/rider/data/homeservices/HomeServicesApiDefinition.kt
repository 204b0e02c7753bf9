/*
 * Retrofit service fetching the home services for a location, passed as the loc query parameter,
 * as an Observable of ApiResponse.
 */
package com.cydaza.rider.data.homeservices

import api.ApiResponse
import homeservicesdata.HomeServiceApiModel
import io.reactivex.Observable
import location.Location2
import retrofit2.http.GET
import retrofit2.http.Query

interface HomeServicesApiDefinition {
    @GET("rider/api/v2/home_services")
    fun getHomeServices(@Query("loc") location: Location2): Observable<ApiResponse<List<HomeServiceApiModel>>>
}
