package app.analytics5

import be0.b_2

interface KeyedAnalyticsSender {
    /**
     * key scopes deduplication together with the event's name.
     */
    fun sendEventWithKey(key: String, event: CydazaAnalyticsEvent): b_2
}
