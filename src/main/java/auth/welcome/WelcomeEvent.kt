/*
 * Defines one-off welcome screen events; the only one shows a generic error.
 */
package auth.welcome

import mvi.UiEvent

sealed interface WelcomeEvent : UiEvent {
    data object ShowUnknownError : WelcomeEvent
}
