/*
 * Read side of the authenticator state: one named field at a time, or the whole snapshot.
 */
package app.authentication

import com.cydaza.rider.domain.authenticator.model.AuthenticatorField
import com.cydaza.rider.domain.authenticator.model.AuthenticatorState

interface AuthenticatorStateReader {

	fun readField(field: AuthenticatorField): Any?

	fun execute(): AuthenticatorState

}
