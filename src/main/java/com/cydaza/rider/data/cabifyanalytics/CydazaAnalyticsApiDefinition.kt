/*
 * Internal Retrofit endpoint that posts one analytics event as the request body; the Completable
 * reports only success or failure.
 */
package com.cydaza.rider.data.cabifyanalytics

import app.analytics5.CydazaAnalyticsEvent as AnalyticsEvent
import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.POST

internal interface CydazaAnalyticsApiDefinition {

    @POST("/rider/api/v1/analytics")
    fun sendEvent(@Body analyticsEvent: AnalyticsEvent): Completable
}
