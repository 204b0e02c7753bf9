/*
 * Write side of the authenticator state: set one field asynchronously as a Completable, replace
 * the whole state, or reset it.
 */
package app.authentication

import com.cydaza.rider.domain.authenticator.model.AuthenticatorField
import com.cydaza.rider.domain.authenticator.model.AuthenticatorState
import io.reactivex.Completable

interface AuthenticatorStateWriter {

	fun writeField(field: AuthenticatorField, value: Any?): Completable
	fun writeState(state: AuthenticatorState)
	fun reset()
}
