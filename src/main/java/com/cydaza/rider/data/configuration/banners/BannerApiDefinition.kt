/*
 * Retrofit endpoint fetching banners for a Location, which Retrofit turns into the loc query value
 * through its string conversion.
 */
package com.cydaza.rider.data.configuration.banners

import app.banner.api.BannerApiModel as Banner
import domain.Location
import io.reactivex.Single
import network.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface BannerApiDefinition {
    @GET("/rider/api/v1/configuration/banners")
    fun getBanners(@Query("loc") location: Location): Single<ApiResponse<List<Banner>>>
}
