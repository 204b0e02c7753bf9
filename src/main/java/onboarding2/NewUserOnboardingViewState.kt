/*
 * Data read at onboarding start to choose the first step, defaulting to the welcome step.
 */
package onboarding2

import app.viewstate.ViewState

data class NewUserOnboardingViewState(
    val destination: OnboardingDestination = OnboardingDestination.WELCOME,
) : ViewState
