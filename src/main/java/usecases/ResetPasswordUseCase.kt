/*
 * Resets the password with the recovery code, and turns the server's field errors into an
 * InvalidFieldsException.
 */
package usecases

import com.cydaza.rider.data.passwordrecovery.PasswordRecoveryApiDefinition
import com.cydaza.rider.data.passwordrecovery.ResetPasswordApiRequest
import com.cydaza.rider.data.passwordrecovery.recoveryFieldErrors
import credentials.InvalidFieldsException
import credentials.ResetPasswordParams
import credentials.ValidationError
import credentials.ValidationField
import io.reactivex.Completable

/** Sets the new password with the recovery code; a refused password fails with InvalidFieldsException. */
class ResetPasswordUseCase(private val api: PasswordRecoveryApiDefinition) {

    /**
     * Sends the email, code and new password; a success completes with no value.
     */
    fun execute(params: ResetPasswordParams): Completable =
        api.resetPassword(ResetPasswordApiRequest(params.email, params.recoveryCode, params.newPassword))
            .onErrorResumeNext { error: Throwable ->
                val errors = error.recoveryFieldErrors()
                // An error without field errors passes through unchanged. Otherwise field names
                // are matched to ValidationField keys exactly, so case matters here, unlike in the
                // recovery email. Names that match none are dropped, and only the message is kept.
                Completable.error(
                    if (errors == null) error
                    else InvalidFieldsException(errors.mapNotNull { (field, message) ->
                        ValidationField.values().firstOrNull { it.key == field }?.let { it to ValidationError(message) }
                    }.toMap())
                )
            }
}
