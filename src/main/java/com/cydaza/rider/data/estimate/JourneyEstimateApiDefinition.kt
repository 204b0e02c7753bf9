/*
 * Retrofit endpoint posting a journey estimation request under /rider-cp, with the price watcher
 * flags sent as query parameters.
 */
package com.cydaza.rider.data.estimate

import estimate.api.EstimationResponse
import estimate.api.JourneyEstimationRequest
import io.reactivex.Observable
import network.ApiResponse
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface JourneyEstimateApiDefinition {

    /**
     * priceWatcherPush is nullable, and a null value drops price_watcher_push from the URL; the
     * two allow flags are non-null and always appear.
     */
    @POST("/rider-cp/api/v3/journey/estimate")
    fun requestEstimationV3(
        @Body journeyEstimationRequestApiModel: JourneyEstimationRequest,
        @Query("price_watcher_push") priceWatcherPush: Boolean?,
        @Query("allow_price_watcher") allowPriceWatcher: Boolean,
        @Query("allow_price_watcher_v2") allowPriceWatcherV2: Boolean
    ): Observable<ApiResponse<EstimationResponse>>
}
