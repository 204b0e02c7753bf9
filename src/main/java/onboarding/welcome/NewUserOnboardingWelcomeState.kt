/*
 * Holds the onboarding welcome screen's state as one immutable data class implementing ViewState.
 */
package onboarding.welcome

import presentation.ViewState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Defaults give an empty screen: no avatar, blank name, no steps and both dialogs hidden.
 */
data class NewUserOnboardingWelcomeState(
    val isLatam: Boolean = false,
    val isLoadingAvatar: Boolean = false,
    val avatarUrl: String? = null,
    val userName: String = "",
    val steps: ImmutableList<NewUserOnboardingWelcomeStep> = persistentListOf(),
    val showAvatarSelectorDialog: Boolean = false,
    val showPermanentlyDeniedPermissionDialog: Boolean = false,
) : ViewState
