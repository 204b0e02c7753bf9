/*
 * Screen state holding the first step, entry point and an optional prefilled email, cc and phone
 * number.
 */
package authenticator

import app.viewstate.ViewState

data class AuthenticatorViewState(
    val firstStep: FirstStep,
    val source: EntryPoint,
    val email: String? = null,
    val cc: String? = null,
    val phoneNumber: String? = null,
) : ViewState
