/*
 * Declares one Retrofit POST that sends app metrics as a request body, reporting only completion.
 */
package com.cydaza.rider.data.metrics

import io.reactivex.Completable
import metricsapi.MetricsRequestApiModel
import retrofit2.http.Body
import retrofit2.http.POST

interface MetricsApiDefinition {

    @POST("/rider/api/app_metrics")
    fun sendMetrics(@Body request: MetricsRequestApiModel): Completable

}
