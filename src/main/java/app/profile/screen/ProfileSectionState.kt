/*
 * Models the profile section's UI state, whose only variant is an empty one.
 */
package app.profile.screen

import viewstate.UiState

sealed class ProfileSectionState : UiState {
    object EmptyProfileSectionState : ProfileSectionState()
}
