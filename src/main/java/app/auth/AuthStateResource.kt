/*
 * Holds one AuthenticatorState in a volatile field. Every setter goes through update, which builds
 * a changed copy under the lock and swaps it in, so a reader sees a whole state object. saveState
 * and clear replace the state directly without taking the lock.
 */
package app.auth

import com.cydaza.rider.domain.authenticator.model.AuthenticatorMode
import com.cydaza.rider.domain.authenticator.model.AuthenticatorState
import com.cydaza.rider.domain.authenticator.model.FieldType
import com.cydaza.rider.domain.authenticator.model.PowResult
import com.cydaza.rider.domain.authenticator.model.PreAuthorization

/** The sign-in state of this app run, kept in memory; each setter replaces one value. */
class AuthStateResource {

    /**
     * Volatile, so a state written on one thread is visible to reads on another thread without
     * taking the lock.
     */
    @Volatile
    private var state = AuthenticatorState()

    /**
     * Returns the current object. A later setter swaps in a new copy instead of changing the
     * object a caller already holds.
     */
    fun currentState(): AuthenticatorState = state
    fun current(): AuthenticatorState = state
    fun saveState(newState: AuthenticatorState) { state = newState }
    fun clear() { state = AuthenticatorState() }

    /**
     * Synchronized, so two setters on different threads can't both copy the same old state, which
     * would make one change overwrite the other.
     */
    @Synchronized
    private fun update(change: AuthenticatorState.() -> AuthenticatorState) { state = state.change() }

    fun setMobileCountryPrefix(value: String?) = update { copy(mobileCountryPrefix = value) }
    fun setMobileNumber(value: String?) = update { copy(mobileNumber = value) }
    fun setCountry(value: String?) = update { copy(country = value) }
    fun setVerificationCode(value: String?) = update { copy(verificationCode = value) }
    fun setEmail(value: String?) = update { copy(email = value) }
    fun setEmailCode(value: String?) = update { copy(emailCode = value) }
    fun setPassword(value: String?) = update { copy(password = value) }
    fun setFirstName(value: String?) = update { copy(firstName = value) }
    fun setLastName(value: String?) = update { copy(lastName = value) }
    fun setPasswordRecoveryCode(value: String?) = update { copy(passwordRecoveryCode = value) }
    fun setPasswordRecoveryEmail(value: String?) = update { copy(passwordRecoveryEmail = value) }
    fun setMode(value: AuthenticatorMode) = update { copy(mode = value) }
    fun setPowResult(value: PowResult?) = update { copy(powResult = value) }
    fun setPreAuth(value: PreAuthorization?) = update { copy(preAuth = value) }
    /**
     * Writes preAuth through setPreAuth, so both names change the same field.
     */
    fun setPreAuthorization(value: PreAuthorization?) = setPreAuth(value)
    fun setSocialToken(value: String?) = update { copy(socialToken = value) }
    fun setAvatarUrl(value: String?) = update { copy(avatarUrl = value) }
    fun setPhoneNumberVerificationId(value: String?) = update { copy(phoneNumberVerificationId = value) }
    /**
     * Writes the pendingPow field.
     */
    fun setPendingState(value: FieldType?) = update { copy(pendingPow = value) }
}
