package app.journey.flow

import analytics3.AnalyticsTrackerBase
import app.analytics5.RiderAnalyticsEvent
import app.analytics5.RiderAnalyticsSender
import app.disposables.track
import app.journey.events.NordaVanEvent
import app.threading.SchedulersProvider
import app.threading.applyCompletableScheduler
import app.threading.applyFlowableScheduler
import com.cydaza.rider.domain.journey.Journey
import io.reactivex.rxkotlin.subscribeBy
import journey.NordaVan
import journey.NordaVanError
import journey3.JourneyCreator
import localization.LocalizationResource

interface NordaVanPresenter {
    val journeyCreator: JourneyCreator
    val journeyRepository: RiderAnalyticsSender
    val scheduler: SchedulersProvider
    val properties: AnalyticsTrackerBase
    fun localizationResource(): LocalizationResource

    /**
     * Always passes a non-null creation, unlike a direct proceedCreateJourney() call.
     */
    fun createJourney(nordaVan: NordaVan) {
        proceedCreateJourney(nordaVan)
    }

    fun onCreationError(error: Throwable) {
        // Only NordaVanError is tracked; any other Throwable is dropped without a trace.
        if (error is NordaVanError) {
            properties.trackEvent(
                event = NordaVanEvent.NordaVanError(error)
            )
        }
    }

    fun onJourneyCreated(journey: Journey) {
        // Default no-op, override if some action is needed
    }

    fun onJourneyIdResolved(journeyId: String) {
        // Sends the accessibility mode tied to this journey id.
        RiderAnalyticsEvent.AccessibilityDeviceOptionsEvent(
            journeyId = journeyId,
            accessibilityMode = localizationResource().getAccessibilityMode()
        )
            .let { journeyRepository.sendEventDirect(it).onErrorComplete() }
            .applyCompletableScheduler(scheduler)
            .subscribe()
            .track()
    }

    fun proceedCreateJourney(nordaVan: NordaVan? = null) {
        journeyCreator.createJourney(nordaVan)
            .applyFlowableScheduler(scheduler)
            .subscribeBy(
                onError = { error -> onCreationError(error) },
                onSuccess = {
                    onJourneyCreated(it)
                    onJourneyIdResolved(it.id)
                }
            )
            .track()
    }
}
