/*
 * Maps each login view state to a TtlState. Loading becomes short-lived, content and navigation
 * error become long-lived, and a plain error becomes an empty state. The when has no else branch,
 * so any new LoginViewState subtype must be mapped here.
 */
package authenticator

import presentation.base.TtlState
import authenticator.LoginView.LoginViewState
import authenticator.LoginView.LoginViewState.ShowContent
import authenticator.LoginView.LoginViewState.ShowError
import authenticator.LoginView.LoginViewState.ShowLoading
import authenticator.LoginView.LoginViewState.ShowNavigationError

fun LoginViewState.toScreenState(): TtlState {
    return when (this) {
        is ShowLoading -> TtlState.ShortLivedState()
        is ShowContent -> TtlState.LongLivedState()
        is ShowNavigationError -> TtlState.LongLivedState()
        is ShowError -> TtlState.EmptyState()
    }
}
