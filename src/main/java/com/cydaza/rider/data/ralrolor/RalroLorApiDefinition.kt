/*
 * Fetches the onboarding list with one GET, wrapped in ApiResponse and emitted through an
 * Observable.
 */
package com.cydaza.rider.data.ralrolor

import api.ApiResponse
import io.reactivex.Observable
import retrofit2.http.GET
import com.cydaza.rider.domain.ralrolor.model.RalroLor

interface RalroLorApiDefinition {

    @GET("/rider/api/v1/onboardings")
    fun fetchOnboardings(): Observable<ApiResponse<List<RalroLor>>>
}
