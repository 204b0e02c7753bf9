package app.codeentry

import be0.a0_2

import app.auth.AuthError
import app.auth.AuthSuccess
import app.auth.AuthenticatorState
import app.auth.FieldType
import app.auth.PhoneCodeInfo

import app.result.Result2

interface VerificationStepFactory {

    /**
     * Builds the next authentication step, yielding either an AuthError or an AuthSuccess.
     */
    fun createStep(
        state: AuthenticatorState,
        codeProvider: PhoneCodeInfo,
        step: FieldType?,
        requestResendOtp: Boolean,
    ): a0_2<Result2<AuthError, AuthSuccess>>
}
