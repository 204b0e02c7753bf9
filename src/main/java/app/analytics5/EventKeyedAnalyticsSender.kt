/*
 * Looks up a composite key in the tiered cache and, if the lookup fails, sends the event and then
 * stores the key. A successful lookup sends nothing. The key joins the caller's key and the event
 * name, so key "abc" with SHARE_LOCATION gives "abc-SHARE_LOCATION". The key is stored only after
 * the send completes, so a failed send stores no key.
 */
package app.analytics5

import app.threading.SchedulersProvider
import app.threading.applyCompletableScheduler
import cache.RxTieredCache
import com.cydaza.rider.domain.cabifyanalytics.CydazaAnalyticsEventKey
import io.reactivex.Completable
import io.reactivex.Observable
import rx.toCompletable

class EventKeyedAnalyticsSender(
    private val eventRepository: RxTieredCache<String, CydazaAnalyticsEventKey>,
    private val analyticsResource: CydazaAnalyticsResource,
    private val threadScheduler: SchedulersProvider
) : KeyedAnalyticsSender {
    override fun sendEventWithKey(key: String, event: CydazaAnalyticsEvent): Completable {

        return eventRepository
            .getReactive(buildEventKey(key, event.name))
            .onErrorResumeNext { _: Throwable -> storeEventKey(key, event) }
            .toCompletable()
            .applyCompletableScheduler(threadScheduler)
    }

    private fun buildEventKey(key: String, eventName: AnalyticsEventName): String {
        return "$key-${eventName.name}"
    }

    private fun storeEventKey(key: String, event: CydazaAnalyticsEvent): Observable<CydazaAnalyticsEventKey> {
        return analyticsResource.sendEvent(event)
            .andThen(eventRepository.putReactive(CydazaAnalyticsEventKey(buildEventKey(key, event.name))))
    }
}
