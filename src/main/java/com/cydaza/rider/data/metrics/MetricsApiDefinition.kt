package com.cydaza.rider.data.metrics

import be0.b_2
import metricsapi.MetricsRequestApiModel
import retrofit2.http.Body
import retrofit2.http.POST

interface MetricsApiDefinition {

    /**
     * Sends the metrics request as the JSON body; no response model is declared.
     */
    @POST("/rider/api/app_metrics")
    fun sendMetrics(@Body request: MetricsRequestApiModel): b_2

}
