/*
 * Contract for sending analytics events, offering a deprecated scheduled variant and a direct
 * variant.
 */
package app.analytics5

import io.reactivex.Completable

interface CydazaAnalyticsSender {
    @Deprecated(
        "use only in cases that losing an event is suitable",
        ReplaceWith("sendEventDirect")
    )
    fun sendEventAsync(event: CydazaAnalyticsEvent): Completable
    fun sendEventDirect(event: CydazaAnalyticsEvent): Completable
}
