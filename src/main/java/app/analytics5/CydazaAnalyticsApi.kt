package app.analytics5

import be0.b_2

interface CydazaAnalyticsApi {
    /**
     * Sends one analytics event.
     */
    fun sendEvent(cydazaAnalyticsEvent: CydazaAnalyticsEvent): b_2
}
