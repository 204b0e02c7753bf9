package com.cydaza.movo.data.asset

import api.ApiResponse
import com.cydaza.movo.domain.asset.Asset
import geo.Location
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface GetAssetsApiDefinition {
    /** The shared vehicles of one type free near loc in the asset-sharing region. */
    @GET("rider/api/v1/asset_sharing/assets")
    fun getAssets(
        @Query("loc") location: Location,
        @Query("region_id") regionId: String,
        @Query("type") type: String,
    ): Observable<ApiResponse<List<Asset>>>
}
