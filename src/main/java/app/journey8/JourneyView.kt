/*
 * Default methods here connect PSD2 authentication to a journey. observeNordaVan registers a
 * callback on journeyStore that turns pending authentication states into analytics events tagged
 * with the journey id. subscribeToErrors listens to streamProvider's authentication errors on the
 * provided schedulers and passes PSD2 errors to onError. retryFromError restarts through
 * startJourney. The subscription is held in scaErrorsDisposeBag, which the implementer supplies.
 */
package app.journey8

import analytics3.AnalyticsTrackerBase as AnalyticsTracker
import app.journey.events.JourneyAuthenticationEvent
import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler
import payment.CategoryBarContract as AuthState
import io.reactivex.rxkotlin.subscribeBy
import disposal.addTo
import disposal.DisposeBag
import journey.NordaVan
import journey.NordaVanError
import journey3.ErrorFStreamSource
import logging.Logger
import psd2.Psd2Authenticator
import psd2.Psd2Callback

interface JourneyView {

    val streamProvider: ErrorFStreamSource

    val journeyStore: Psd2Authenticator

    val properties: AnalyticsTracker

    val scheduler: SchedulersProvider

    fun onError(error: NordaVanError.AuthenticationError.Psd2AuthenticationError)

    fun startJourney(nordaVan: NordaVan)

    val scaErrorsDisposeBag: DisposeBag

    /**
     * Retry restarts with the same NordaVan the error carries, so no new creation data is
     * built.
     */
    fun retryFromError(error: NordaVanError.AuthenticationError.Psd2AuthenticationError) {
        startJourney(error.nordaVan)
    }

    fun observeNordaVan(nordaVan: NordaVan) {
        // Every event carries nordaVan.id so analytics can tie authentication results to
        // this journey.
        journeyStore.setCallback(object : Psd2Callback {
            // Only Pending states produce events; each of the three callbacks ignores all other
            // states.
            override fun onSuccess(state: AuthState) {
                if (state is AuthState.Pending) {
                    properties.trackEvent(JourneyAuthenticationEvent.AuthenticationStepSuccessEvent(nordaVan.id, state))
                }
            }

            override fun onFailure(state: AuthState, message: String?) {
                if (state is AuthState.Pending) {
                    // A null failure message is tracked as an empty string.
                    properties.trackEvent(JourneyAuthenticationEvent.AuthenticationStepErrorEvent(nordaVan.id, state, message.orEmpty()))
                }
            }

            override fun onStateChanged(state: AuthState) {
                if (state is AuthState.Pending) {
                    properties.trackEvent(JourneyAuthenticationEvent.AuthenticationStepStartEvent(nordaVan.id, state))
                }
            }
        })
    }

    fun subscribeToErrors() {
        // Clears the bag before subscribing, so an earlier subscription held there is not kept
        // alongside the new one.
        scaErrorsDisposeBag.clear()
        streamProvider.stream
            .applyObservableScheduler(scheduler)
            .subscribeBy(
                onError = ::onStreamFailure,
                onNext = ::dispatchStreamItem
            )
            .addTo(scaErrorsDisposeBag)
    }

    /**
     * Stream failures are only logged; the Rx subscription ends and nothing here restarts it.
     */
    private fun onStreamFailure(e: Throwable) {
        Logger.of(this).error(e) { "Error getting SCA Errors" }
    }

    /**
     * Used as an expression, so the when must cover every AuthenticationError subtype; PSD2 errors
     * go to onError.
     */
    private fun dispatchStreamItem(error: NordaVanError.AuthenticationError) = when (error) {
        is NordaVanError.AuthenticationError.Psd2AuthenticationError -> onError(error)
    }
}
