/*
 * Holds the profile screen's full view state: progress and error flags, the profile content and
 * one flag per dialog. By default the screen is loading, input is enabled and saving is off.
 */
package app.profile.screen

import presentation.ViewState

data class ProfileScreenState(
    val isLoading: Boolean = true,
    val isInputEnabled: Boolean = true,
    val isSaveButtonEnabled: Boolean = false,
    val isSaving: Boolean = false,
    val isLogoutInProgress: Boolean = false,
    val isGenericError: Boolean = false,

    val content: ProfileState = ProfileState(),

    val showAvatarSelectorDialog: Boolean = false,
    val showPermanentlyDeniedPermissionDialog: Boolean = false,
    val showProfileLogoutDialog: Boolean = false,
    val showUnsavedChangesDialog: Boolean = false
) : ViewState
