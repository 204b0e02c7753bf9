/*
 * Executable that clears the state held by the injected AuthStateResource.
 */
package app.authentication

import app.auth.AuthStateResource

class AuthenticatorResetAction(
        private val authenticatorResource: AuthStateResource
) : Executable {

    override fun execute() {
        authenticatorResource.clear()
    }
}
