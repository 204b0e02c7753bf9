package com.cydaza.movo.data.asset

import api.ApiResponse
import be0.r_2
import com.cydaza.movo.domain.asset.Asset
import geo.Location
import retrofit2.http.GET
import retrofit2.http.Query

interface GetAssetsApiDefinition {
    /** The shared vehicles of one type free near loc in the asset-sharing region. */
    @GET("rider/api/v1/asset_sharing/assets")
    fun getAssets(
        @Query("loc") location: Location,
        @Query("region_id") regionId: String,
        @Query("type") type: String,
    ): r_2<ApiResponse<List<Asset>>>
}
