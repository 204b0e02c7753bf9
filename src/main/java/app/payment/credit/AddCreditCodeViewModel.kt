/*
 * Drives the screen where a credit code is entered and claimed. Each edit stores the code and
 * enables the call to action only for non-blank input. Tapping claim shows loading, sends the
 * stored code to ClaimCreditSource, and on completion or error clears loading, logs an analytics
 * event and either opens the add-credit screen or shows the error with a help message.
 */
package app.payment.credit

import analytics3.AnalyticsTrackerBase
import credit.ClaimCreditSource
import app.credit.AddCreditCodeViewState
import io.reactivex.rxkotlin.subscribeBy
import rxextensions.ignoreDisposable
import app.threading.SchedulersProvider
import app.threading.applyCompletableScheduler
import viewmodel.BaseViewModel
import viewmodel.UiEvent

internal class AddCreditCodeViewModel(
    initialState: AddCreditCodeViewState = AddCreditCodeViewState(),
    private val claimCreditCode: ClaimCreditSource,
    private val threadScheduler: SchedulersProvider,
    private val addCreditCodeNavigator: WalletNavigator,
    private val analyticsService: AnalyticsTrackerBase
) : BaseViewModel<AddCreditCodeViewState, UiEvent>(initialState) {

    fun onCodeChanged(value: String) {
        updateState {
            // The error is cleared on every edit, so a failed claim's message goes away once the
            // user types again; for example "  " keeps ctaEnabled false.
            state.copy(code = value, ctaEnabled = value.isNotBlank(), error = null)
        }
    }

    fun onBackPressed() = addCreditCodeNavigator.goBack()

    fun onClaimTapped() {
        analyticsService.trackEvent(CreditAnalyticsEvent.AddCodeNextTapEvent)
        updateState { state.copy(isLoading = true) }

        // The code is read from state, which holds the value from the last onCodeChanged call. The
        // returned disposable is dropped through ignoreDisposable and is not kept by the view
        // model.
        claimCreditCode.claim(state.code)
            .applyCompletableScheduler(threadScheduler)
            .subscribeBy(
                onError = { onClaimError(it) },
                onComplete = { onClaimSuccess() }
            )
            .ignoreDisposable()
    }

    fun onLearnMoreTapped() {
        addCreditCodeNavigator.openHelpCenter()
    }

    private fun onClaimError(error: Throwable) {
        analyticsService.trackEvent(CreditAnalyticsEvent.AddCodeFailEvent)
        updateState {
            // error.message may be null, which leaves error null while the help message still
            // shows.
            state.copy(isLoading = false, error = error.message, showHelpMessage = true)
        }
    }

    fun onClaimSuccess() {
        analyticsService.trackEvent(CreditAnalyticsEvent.AddCodeSuccessEvent)
        updateState { state.copy(isLoading = false) }
        // Loading is cleared before navigating to the add-credit screen.
        addCreditCodeNavigator.openAddCredit()
    }

    fun trackScreenDismissed() = analyticsService.trackEvent(CreditAnalyticsEvent.AddCodeViewEvent)
}
