/*
 * Lets a screen react to verification errors on a journey. observeVerificationState subscribes to
 * the error stream, and each new error is stored in pendingAction, tracked, and routed to a
 * navigator screen. Later, handleNordaVan reads three state holders through stateProvider to
 * decide whether to create or terminate the stored journey, and tracks which case applied.
 * pendingAction links the two paths, so handleNordaVan has no effect until the stream has emitted
 * at least once.
 */
package app.journey.verification

import analytics3.AnalyticsTrackerBase
import disposal.DisposeBag
import disposal.addTo
import app.hire.VerificationNavigator
import app.idverification.IdVerificationResult
import app.idverification.IdVerificationStateHolder
import logging.logger
import payment.flow.PaymentResult
import payment.flow.PaymentStateHolder
import io.reactivex.rxkotlin.subscribeBy
import app.lannevik.LanneVikRoute
import app.lannevik.LanneVikView
import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler
import viewstate.StateReader
import viewstate.UiState
import com.cydaza.rider.presentation.interfaces.nordavan.UnknownJourneyIdVerificationError
import journey.NordaVan
import journey.NordaVanError
import journey.VerificationType
import journey3.ErrorBranchStreamSource

interface VerificationHost {
    val navigator: VerificationNavigator
    val properties: AnalyticsTrackerBase
    val scheduler: SchedulersProvider
    val stateProvider: StateReader
    /**
     * Defaults to the simple name of the implementing class, which is sent as the source property
     * of every precheck event.
     */
    val source: String
        get() = javaClass.simpleName
    val capabilities: ErrorBranchStreamSource
    val verificationDisposables: DisposeBag
    var pendingAction: NordaVanError.ActionError?

    // Creates the journey once any of the verification states reports a result, otherwise terminates it.
    fun handleNordaVan(
        createJourney: (NordaVan) -> Unit,
        terminateJourney: () -> Unit,
    ) {
        // With no stored error, this returns without tracking anything or calling either callback.
        // The stored error is not cleared afterwards, so a later call decides on the same journey
        // again.
        if (pendingAction != null) {
            if (isIdVerificationRequired() || isElectronicPmVerificationRequired() || isLanneVikRequired()) {
                properties.trackEvent(
                    JourneyPrecheckEvent.UserVerifiedEvent(
                        journeyId = pendingAction!!.nordaVan.id,
                        type = pendingAction!!.action.action.name,
                        source = source,
                    )
                )
                createJourney(pendingAction!!.nordaVan)
            } else {
                properties.trackEvent(
                    JourneyPrecheckEvent.UserNotVerifiedEvent(
                        journeyId = pendingAction!!.nordaVan.id,
                        type = pendingAction!!.action.action.name,
                        source = source,
                    )
                )
                terminateJourney()
            }
        }
    }

    /**
     * Each check reads the state held under one class key and tests its type. handleNordaVan
     * combines the three with OR.
     */
    fun isIdVerificationRequired() =
        stateProvider.consumeState<UiState>(IdVerificationStateHolder::class) is IdVerificationResult.Fallback
    fun isLanneVikRequired() =
        stateProvider.consumeState<UiState>(PaymentStateHolder::class) is PaymentResult.Dismissed
    fun isElectronicPmVerificationRequired() =
        stateProvider.consumeState<UiState>(LanneVikView::class) is LanneVikRoute.Fallback

    fun observeVerificationState() {
        // Empties the bag before subscribing, so afterwards it holds only the subscription made
        // here.
        verificationDisposables.clear()
        // Consecutive errors with the same action and journey are dropped, so an unchanged error
        // that is emitted again is neither tracked again nor reopens a screen. Other fields are
        // ignored in this comparison.
        capabilities.stream.distinctUntilChanged { prev, new ->
            prev.action == new.action && prev.nordaVan == new.nordaVan
        }.applyObservableScheduler(scheduler).subscribeBy(
            onError = ::onStateError,
            onNext = ::handleVerificationState,
        ).addTo(verificationDisposables)
    }

    /**
     * An error ends the Rx stream, so no further states arrive until observeVerificationState is
     * called again.
     */
    private fun onStateError(error: Throwable) {
        logger().error(error) { "Error getting SCA Errors" }
    }

    /**
     * Stores the error first so handleNordaVan can later use its journey. The precheck
     * event is tracked for every distinct error, including UNKNOWN.
     */
    private fun handleVerificationState(state: NordaVanError.ActionError) {
        this.pendingAction = state
        properties.trackEvent(
            JourneyPrecheckEvent.PrecheckErrorEvent(
                journeyId = state.nordaVan.id,
                type = state.action.action.name,
                source = source,
            )
        )
        // A missing checkId, regionId or url is passed on as an empty string via orEmpty.
        when (state.action.action) {
            VerificationType.SELFIE_VERIFICATION -> {
                navigator.openLanneVik(
                    checkId = state.action.checkId.orEmpty(),
                    productId = state.nordaVan.vehicleTypeId,
                    regionId = state.action.regionId.orEmpty(),
                    electronicPaymentMethodDisabled = state.action.electronicPaymentMethodOptionDisabled
                )
            }

            VerificationType.ID_VERIFICATION -> {
                navigator.openVerificationWebView(state.action.url.orEmpty(), null)
            }

            VerificationType.ELECTRONIC_PM_VERIFICATION -> {
                navigator.openIdVerification(state.action.url.orEmpty())
            }

            // No screen is opened here, but state stays set, so handleNordaVan still
            // decides on this journey.
            VerificationType.UNKNOWN -> {
                logger().error(UnknownJourneyIdVerificationError()) { "Unknown Verification Action" }
            }
        }
    }
}
