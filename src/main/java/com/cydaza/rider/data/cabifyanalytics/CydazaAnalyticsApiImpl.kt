package com.cydaza.rider.data.cabifyanalytics

import app.analytics5.CydazaAnalyticsApi
import app.analytics5.CydazaAnalyticsEvent
import io.reactivex.Completable

/** Posts each event, its name and data, to the backend's analytics endpoint. */
class CydazaAnalyticsApiImpl internal constructor(private val definition: CydazaAnalyticsApiDefinition) : CydazaAnalyticsApi {
    override fun sendEvent(cydazaAnalyticsEvent: CydazaAnalyticsEvent): Completable = definition.sendEvent(cydazaAnalyticsEvent)
}
