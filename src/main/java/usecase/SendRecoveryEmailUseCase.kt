/*
 * Sends a password recovery email request, and turns the server's field errors into a
 * ValidationException keyed by form field.
 */
package usecase

import com.cydaza.rider.data.passwordrecovery.PasswordRecoveryApiDefinition
import com.cydaza.rider.data.passwordrecovery.RecoveryEmailApiRequest
import com.cydaza.rider.data.passwordrecovery.recoveryFieldErrors
import io.reactivex.Single
import recoveryemail.FieldError
import recoveryemail.FormField
import recoveryemail.RecoveryEmailRequest
import recoveryemail.RecoveryEmailResult
import recoveryemail.ValidationException

/** Sends the password recovery email (with its code); a refused email fails with ValidationException. */
class SendRecoveryEmailUseCase(private val api: PasswordRecoveryApiDefinition) {

    /**
     * Copies the request's email, organization and referrer into the API body, and maps a success
     * to its status.
     */
    fun execute(request: RecoveryEmailRequest): Single<RecoveryEmailResult> =
        api.sendRecoveryEmail(RecoveryEmailApiRequest(request.emailAddress, request.organizationId, request.referrer))
            .map { RecoveryEmailResult(it.status) }
            .onErrorResumeNext { error: Throwable ->
                val errors = error.recoveryFieldErrors()
                // An error that carries no field errors passes through unchanged. Otherwise each
                // field name is matched to a FormField name ignoring case, and names that match
                // none are dropped, so the exception's map can be empty.
                Single.error(
                    if (errors == null) error
                    else ValidationException(errors.mapNotNull { (field, message) ->
                        FormField.values().firstOrNull { it.name.equals(field, true) }?.let { it to FieldError(message, field) }
                    }.toMap())
                )
            }
}
