/*
 * Sends analytics events through the resource, either as the bare Completable or with the
 * provider's schedulers applied. The scheduled variant is deprecated in favour of the direct one
 * and only wraps it, so both reach the resource in the same way.
 */
package app.analytics5

import app.threading.SchedulersProvider
import app.threading.applyCompletableScheduler
import io.reactivex.Completable

class CydazaAnalyticsScheduledSender(
    private val cydazaAnalyticsResource: CydazaAnalyticsResource,
    private val threadScheduler: SchedulersProvider
) : CydazaAnalyticsSender {
    @Deprecated(
        "use only in cases that losing an event is suitable",
        ReplaceWith("sendEventDirect")
    )
    override fun sendEventAsync(event: CydazaAnalyticsEvent): Completable {
        return sendEventDirect(event)
            .applyCompletableScheduler(threadScheduler)
    }

    override fun sendEventDirect(event: CydazaAnalyticsEvent): Completable {
        return cydazaAnalyticsResource.sendEvent(event)
    }
}
