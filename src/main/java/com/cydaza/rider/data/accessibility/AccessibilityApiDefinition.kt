/*
 * Retrofit API for the rider's accessibility options on one path. The GET returns the list wrapped
 * in ApiResponse. The PATCH sends one AccessibilityOptionRequest and completes with no body to
 * read.
 */
package com.cydaza.rider.data.accessibility

import api.AccessibilityOptionRequest
import api.ApiResponse
import com.cydaza.rider.domain.accessibility.model.AccessibilityOption
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH

interface AccessibilityApiDefinition {
    @GET("rider/api/user/accessibility_options")
    fun getAccessibilityOptions(): Single<ApiResponse<List<AccessibilityOption>>>

    @PATCH("rider/api/user/accessibility_options")
    fun updateAccessibilityOption(@Body request: AccessibilityOptionRequest): Completable
}
