/*
 * Immutable welcome screen flags; each defaults to false, so an initial instance needs no
 * arguments.
 */
package auth.welcome

import mvi.ViewState

data class WelcomeState(
    val loading: Boolean = false,
    val googleSigninAvailable: Boolean = false,
    val canNavigateBack: Boolean = false,
    val showBigCandy: Boolean = false,
    val canAccessAdmin: Boolean = false,
) : ViewState
