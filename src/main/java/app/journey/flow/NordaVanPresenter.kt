/*
 * Drives journey creation through JourneyCreator and reports the result. proceedCreateJourney
 * subscribes to the creator's observable on the provided schedulers. Each emitted Journey goes to
 * onJourneyCreated and then onJourneyIdResolved, which sends an accessibility options analytics
 * event. An error goes to onCreationError, which tracks only NordaVanError.
 * NordaVanPresenterDefaults exposes the same steps as functions that take the presenter, so other
 * code can call them on a presenter.
 */
package app.journey.flow

import analytics3.AnalyticsTrackerBase
import app.analytics5.CydazaAnalyticsEvent as RiderAnalyticsEvent
import app.analytics5.CydazaAnalyticsSender as RiderAnalyticsSender
import app.reactive.track
import app.journey.events.NordaVanEvent
import app.threading.SchedulersProvider
import app.threading.applyCompletableScheduler
import app.threading.applyObservableScheduler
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
     * Always passes a non-null NordaVan; calling proceedCreateJourney with null instead lets the
     * creator build one.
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

    /**
     * Null entries in the enabled features are dropped. A failed send is turned into completion by
     * onErrorComplete, so it never reaches an error path.
     */
    fun onJourneyIdResolved(journeyId: String) {
        RiderAnalyticsEvent.AccessibilityDeviceOptionsEvent(
            journeyId = journeyId,
            options = localizationResource().getEnabledFeatures().filterNotNull()
        )
            .let { journeyRepository.sendEventDirect(it).onErrorComplete() }
            .applyCompletableScheduler(scheduler)
            .subscribe()
            .track()
    }

    /**
     * What JourneyFlow's defaults run of a presenter. Without a NordaVan the creator builds it
     * from the journey being set up.
     */
    object NordaVanPresenterDefaults {
        fun createJourneyDefault(nordaVan: NordaVan?, nordaVanPresenter: NordaVanPresenter) =
            nordaVanPresenter.proceedCreateJourney(nordaVan)

        fun delegateProceedCreateJourney(nordaVan: NordaVan, nordaVanPresenter: NordaVanPresenter) =
            nordaVanPresenter.proceedCreateJourney(nordaVan)

        /**
         * Passes no NordaVan, so the creator builds it from the journey being set up.
         */
        fun finishJourney(nordaVanPresenter: NordaVanPresenter) = nordaVanPresenter.proceedCreateJourney()

        fun lorbeTra(nordaVanPresenter: NordaVanPresenter, journeyId: String) =
            nordaVanPresenter.onJourneyIdResolved(journeyId)

        fun acknowledgeJourney(nordaVanPresenter: NordaVanPresenter, journey: Journey) =
            nordaVanPresenter.onJourneyCreated(journey)

        /**
         * Repeats the check from onCreationError instead of calling it, so an overridden
         * onCreationError is not used here.
         */
        fun reportCreationError(nordaVanPresenter: NordaVanPresenter, error: Throwable) {
            if (error is NordaVanError) {
                nordaVanPresenter.properties.trackEvent(event = NordaVanEvent.NordaVanError(error))
            }
        }
    }

    /**
     * Runs once per emission: onJourneyCreated first, then onJourneyIdResolved with that journey's
     * id. The subscription is handed to track().
     */
    fun proceedCreateJourney(nordaVan: NordaVan? = null) {
        journeyCreator.createJourney(nordaVan)
            .applyObservableScheduler(scheduler)
            .subscribeBy(
                onError = { error -> onCreationError(error) },
                onNext = {
                    onJourneyCreated(it)
                    onJourneyIdResolved(it.id)
                }
            )
            .track()
    }
}
