/*
 * Queries places by text and location for autocomplete, or by location alone for predictions. Both
 * return the same wrapped SuggestionApiModel.
 */
package com.cydaza.rider.data.suggestion

import api.ApiResponse
import io.reactivex.Observable
import location.Location2
import retrofit2.http.GET
import retrofit2.http.Query
import suggestion.SuggestionApiModel

interface SuggestionsApiDefinition {
    /**
     * Retrofit omits null query values, so a null moreResults leaves more_results out of the URL
     * entirely.
     */
    @GET("/rider/api/places/autocomplete")
    fun getSuggestions(
        @Query("q") query: String,
        @Query("loc") location: Location2,
        @Query("more_results") moreResults: Boolean?
    ): Observable<ApiResponse<SuggestionApiModel>>

    @GET("/rider/api/v2/places/predict")
    fun getPredictions(
        @Query("loc") location: Location2
    ): Observable<ApiResponse<SuggestionApiModel>>
}
