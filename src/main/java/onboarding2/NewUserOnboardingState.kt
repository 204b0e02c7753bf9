/*
 * Stateless singleton passed to the onboarding view model as its base state.
 */
package onboarding2

import mvi.ViewState

data object NewUserOnboardingState : ViewState
