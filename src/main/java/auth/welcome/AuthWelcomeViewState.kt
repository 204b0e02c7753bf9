/*
 * Carries the entry point that the welcome screen was opened from.
 */
package auth.welcome

import app.viewstate.ViewState
import authenticator.EntryPoint

data class AuthWelcomeViewState(
    val source: EntryPoint,
) : ViewState
