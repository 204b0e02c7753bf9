/*
 * Contract between a login screen and its logic: the screen collects LoginViewState from a Flow
 * and forwards taps, errors and lifecycle events.
 */
package authenticator

import result.Result2
import com.cydaza.rider.domain.authenticator.model.AuthError
import kotlinx.coroutines.flow.Flow

interface LoginView {
    fun observeState(): Flow<LoginViewState>

    /**
     * Both source values default to empty strings when the caller has none to pass.
     */
    fun onLoginWithGoogleTap(previousSource: String = "", previousScreen: String = "")

    fun onSignupTap()

    fun onDestroy()

    fun onPause()

    fun onBackPressed()

    fun showError(error: AuthError.WrongLoginMethod, emailOrPhone: Result2<String, String>)

    /**
     * Four states, each a data object with no payload.
     */
    sealed interface LoginViewState {
        data object ShowContent : LoginViewState

        data object ShowError : LoginViewState

        data object ShowNavigationError : LoginViewState

        data object ShowLoading : LoginViewState
    }
}
