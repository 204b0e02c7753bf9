/*
 * Declares a Retrofit GET whose full URL is passed at each call, returning labels in ApiResponse.
 */
package com.cydaza.rider.data.journey.labels

import io.reactivex.Observable
import journeylabel.JourneyLabelApiModel
import api.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Url

interface ZensaRoApiDefinition {

    @GET
    fun searchLabels(@Url url: String): Observable<ApiResponse<JourneyLabelApiModel>>
}
