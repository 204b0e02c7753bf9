package app.analytics5

import be0.b_2

/**
 * Prefer sendEventDirect. sendEventAsync is deprecated.
 */
interface CydazaAnalyticsSender {
    @Deprecated(
        "use only in cases that losing an event is suitable",
        ReplaceWith("sendEventDirect")
    )
    fun sendEventAsync(event: CydazaAnalyticsEvent): b_2
    fun sendEventDirect(event: CydazaAnalyticsEvent): b_2
}
