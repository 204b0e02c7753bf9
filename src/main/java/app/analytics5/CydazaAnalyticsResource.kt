/*
 * Thin pass-through that forwards each analytics event to the analytics API unchanged.
 */
package app.analytics5

class CydazaAnalyticsResource(
    private val cydazaAnalyticsApi: CydazaAnalyticsApi
) {
    fun sendEvent(cydazaAnalyticsEvent: CydazaAnalyticsEvent) = cydazaAnalyticsApi.sendEvent(cydazaAnalyticsEvent)
}
