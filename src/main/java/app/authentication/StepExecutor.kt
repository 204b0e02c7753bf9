/*
 * Submits an authentication step, with optional phone code info and field type, as a Completable;
 * execute adds a flag to request a resent one-time code.
 */
package app.authentication

import com.cydaza.rider.domain.authenticator.model.FieldType
import com.cydaza.rider.domain.authenticator.model.PhoneCodeInfo
import io.reactivex.Completable

interface StepExecutor {

    @Deprecated("Use execute instead")
    fun executeScheduled(codeProvider: PhoneCodeInfo? = null, step: FieldType? = null): Completable

    fun execute(codeProvider: PhoneCodeInfo? = null, step: FieldType? = null, requestResendOtp: Boolean = false): Completable
}
