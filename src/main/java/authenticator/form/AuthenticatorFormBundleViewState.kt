/*
 * Holds a serializable view state for an authenticator form: a required credential (an
 * AuthErrorType under an alias), a required flow, a nullable source, and an optional whisper that
 * defaults to null.
 */
package authenticator.form

import app.viewstate.ViewState
import authenticator.EntryPoint as AuthenticatorSource
import com.cydaza.rider.domain.authenticator.model.AuthErrorType as AuthenticatorCredential
import com.cydaza.rider.domain.authenticator.model.AuthenticatorFlow
import kotlinx.serialization.Serializable

@Serializable
data class AuthenticatorFormBundleViewState(
    val credential: AuthenticatorCredential,
    val flow: AuthenticatorFlow,
    val source: AuthenticatorSource?,
    val whisper: String? = null,
) : ViewState
