/*
 * Picks the first onboarding step from state handed over through a ViewStateReader, and sends back
 * presses to the navigator. The handed-over state is read lazily, at most once per view model, and
 * falls back to the welcome step.
 */
package onboarding2

import app.viewstate.ViewStateReader
import viewmodel.BaseViewModel

class NewUserOnboardingViewModel(
    private val viewStateLoader: ViewStateReader,
    private val activityNavigator: OnboardingNavigator
) : BaseViewModel<NewUserOnboardingState, Any>(NewUserOnboardingState) {

    val initialViewState by lazy { loadInitialViewState() }

    fun navigateToDestination() {
        // The when covers every OnboardingDestination entry with no else branch, so each new entry
        // needs its own branch here.
        when (initialViewState.destination) {
            OnboardingDestination.WELCOME -> activityNavigator.showWelcomeStep()
            OnboardingDestination.PAYMENT_METHODS -> activityNavigator.showPaymentMethodsStep()
            OnboardingDestination.ACCESSIBILITY -> activityNavigator.showAccessibilityStep()
        }
    }

    fun onBackPressed() {
        activityNavigator.goBack()
    }

    /**
     * When consumeState returns null, the default constructor supplies destination WELCOME.
     */
    private fun loadInitialViewState(): NewUserOnboardingViewState =
        viewStateLoader.consumeState(NewUserOnboardingKey::class) ?: NewUserOnboardingViewState()
}
