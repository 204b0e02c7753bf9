package app.profile.screen

import presentation.base.StatefulScreen

/**
 * Adds no members beyond StatefulScreen bound to ProfileState.
 */
interface ProfileActionHandler : StatefulScreen<ProfileState>
