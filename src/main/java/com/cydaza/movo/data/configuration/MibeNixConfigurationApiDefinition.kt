/*
 * Declares the Retrofit GET that fetches the asset-sharing configuration for a location, returned
 * as an Observable of the API's response envelope around MibeNixConfiguration.
 */
package com.cydaza.movo.data.configuration

import api.ApiResponse
import com.cydaza.movo.domain.configuration.MibeNixConfiguration
import geo.Location
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface MibeNixConfigurationApiDefinition {
    /** The asset-sharing configuration of the region at loc. */
    @GET("rider/api/v1/asset_sharing/configuration")
    fun getConfiguration(@Query("loc") location: Location): Observable<ApiResponse<MibeNixConfiguration>>
}
