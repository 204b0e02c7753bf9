package app.profile.screen

import presentation.base.StatefulScreen

/**
 * Adds no members beyond StatefulScreen.
 */
interface ProfileActionHandler : StatefulScreen
