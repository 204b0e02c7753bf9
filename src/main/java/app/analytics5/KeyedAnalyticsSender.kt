/*
 * Contract for sending an analytics event tied to a caller-supplied key string.
 */
package app.analytics5

import io.reactivex.Completable

interface KeyedAnalyticsSender {
    fun sendEventWithKey(key: String, event: CydazaAnalyticsEvent): Completable
}
