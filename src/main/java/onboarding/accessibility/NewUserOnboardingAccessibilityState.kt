/*
 * Holds the screen state, which starts loading with an empty list; the presenter clears isLoading
 * on both success and failure.
 */
package onboarding.accessibility

import presentation.ViewState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class NewUserOnboardingAccessibilityState(
    val isLoading: Boolean = true,
    val accessibilityOptions: ImmutableList<NewUserOnboardingAccessibilityOptionUI> = persistentListOf()
) : ViewState
