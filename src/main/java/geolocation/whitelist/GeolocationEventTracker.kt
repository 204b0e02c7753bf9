/*
 * Forwards analytics events to the geolocation endpoint, but only those whose name is on the
 * whitelist. trackEvent fetches the whitelist through the use case and looks for an entry with the
 * same name. On a match it sends the event through the send use case, on the tracker's scheduler.
 * Any failure is logged along with the event name. identify and reset do nothing.
 */
package geolocation.whitelist

import analytics3.AnalyticsEvent
import analytics3.AnalyticsTracker
import app.threading.SchedulersProvider
import app.threading.applyCompletableScheduler
import io.reactivex.rxkotlin.subscribeBy
import com.cydaza.rider.domain.geolocation.GeolocationWhitelistedEvent
import disposables.addTo
import logging.logger

class GeolocationEventTracker(
    private val getWhitelistedGeolocationEventsUseCase: GetWhitelistedGeolocationEventsUseCase,
    private val sendGeolocationEventUseCase : SendGeolocationEventUseCase,
    private val threadScheduler: SchedulersProvider
) : AnalyticsTracker
{
    override fun trackEvent(event: AnalyticsEvent)
    {
        trackGeolocationEvent(event)
    }

    override fun identify(userId: String, email: String?)
    {
        /* Nothing to do */
    }

    override fun reset()
    {
        /* Nothing to do */
    }

    private fun trackGeolocationEvent(event: AnalyticsEvent)
    {
        val eventName = event.name

        // take(1) stops at the first entry whose name matches, so the event is sent at most once,
        // even when several entries or lists share the name. With no match, nothing is sent.
        getWhitelistedGeolocationEventsUseCase()
            .flatMapIterable { it }
            .filter { hasName(eventName,it) }
            .take(1)
            .flatMapCompletable { sendGeolocationEventUseCase.sendEvent(event) }
            .applyCompletableScheduler(threadScheduler)
            .subscribeBy(
                { error ->
                    onTrackingError(
                        eventName,
                        error
                    )
                },
                {}
            ).addTo()
    }

    private fun hasName(
        eventName: String,
        geolocationWhiteListedEvent: GeolocationWhitelistedEvent
    ): Boolean {
        return geolocationWhiteListedEvent.name == eventName
    }

    private fun onTrackingError(
        eventName: String,
        error: Throwable
    ) {
        this
            .logger()
            .logError(error) { buildErrorMessage(eventName, error) }
    }

    // For example, an event named "ride_start" failing with "timeout" gives "Tracking geolocation
    // event ride_start failed: timeout".
    private fun buildErrorMessage(
        eventName: String,
        error: Throwable
    ) = "Tracking geolocation event $eventName failed: ${error.message}"
}
