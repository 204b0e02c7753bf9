/*
 * Builds one authentication step from the authenticator state, an optional phone code source, an
 * optional field type and a flag for resending the one-time password. The result is a Single of
 * Result2, typed by AuthError and AuthSuccess.
 */
package app.codeentry


import com.cydaza.rider.domain.authenticator.model.AuthError
import com.cydaza.rider.domain.authenticator.model.AuthSuccess
import com.cydaza.rider.domain.authenticator.model.AuthenticatorState
import com.cydaza.rider.domain.authenticator.model.FieldType
import com.cydaza.rider.domain.authenticator.model.PhoneCodeInfo

import io.reactivex.Single
import result.Result2

interface VerificationStepFactory {

    fun createStep(
        state: AuthenticatorState,
        codeProvider: PhoneCodeInfo?,
        step: FieldType?,
        requestResendOtp: Boolean,
    ): Single<Result2<AuthError, AuthSuccess>>
}
