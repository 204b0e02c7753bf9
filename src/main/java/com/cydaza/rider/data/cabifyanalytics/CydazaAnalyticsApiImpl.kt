package com.cydaza.rider.data.cabifyanalytics

import app.analytics5.CydazaAnalyticsApi
import app.analytics5.CydazaAnalyticsEvent
import be0.b_2

/** Posts each event, its name and data, to the backend's analytics endpoint. */
class CydazaAnalyticsApiImpl internal constructor(private val definition: CydazaAnalyticsApiDefinition) : CydazaAnalyticsApi {
    override fun sendEvent(cydazaAnalyticsEvent: CydazaAnalyticsEvent): b_2 = definition.sendEvent(cydazaAnalyticsEvent)
}
