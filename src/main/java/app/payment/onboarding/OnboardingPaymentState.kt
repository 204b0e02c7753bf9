/*
 * Immutable view state for the onboarding payment screen. By default it is loading options, has no
 * user method and an empty option list, and hides the continue button. Later states are new
 * instances that replace it.
 */
package app.payment.onboarding

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import app.viewstate.ViewState

data class OnboardingPaymentState(
    val isLoadingOptions: Boolean = true,
    val showSteps: Boolean = false,
    val userPaymentMethod: OnboardingPaymentMethod? = null,
    val paymentMethodOptions: ImmutableList<OnboardingPaymentMethod> = persistentListOf(),
    val isContinueButtonVisible: Boolean = false,
) : ViewState {
    override fun toString() =
        "NewUserOnboardingPaymentState(isLoadingOptions=$isLoadingOptions, showSteps=$showSteps, userPaymentMethod=$userPaymentMethod, paymentMethodOptions=$paymentMethodOptions, isContinueButtonVisible=$isContinueButtonVisible)"
}
