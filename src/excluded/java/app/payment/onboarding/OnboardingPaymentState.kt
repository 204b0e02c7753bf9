package app.payment.onboarding

import app.collections.ImmutableList
import app.collections.ImmutableListFactory
import app.viewstate.ViewState

/**
 * Starts in the loading state with no options, no selected method and the continue button hidden.
 */
data class OnboardingPaymentState(
    val isLoadingOptions: Boolean = true,
    val showSteps: Boolean = false,
    val userPaymentMethod: OnboardingPaymentMethod? = null,
    val paymentMethodOptions: ImmutableList<OnboardingPaymentMethod> = ImmutableListFactory.empty(),
    val isContinueButtonVisible: Boolean = false,
) : ViewState {
    override fun toString() =
        "NewUserOnboardingPaymentState(isLoadingOptions=$isLoadingOptions, showSteps=$showSteps, userPaymentMethod=$userPaymentMethod, paymentMethodOptions=$paymentMethodOptions, isContinueButtonVisible=$isContinueButtonVisible)"
}
