/*
 * Routes a thrown login outcome by its AuthError subtype. Success goes to onSuccess, and a wrong
 * credential goes to its own callback when one is given. Every other case calls onFail with a
 * message, or with null for an unrecognised throwable.
 */
package authenticator

import com.cydaza.rider.domain.authenticator.model.AuthError
import com.cydaza.rider.domain.authenticator.model.AuthError.Success
import com.cydaza.rider.domain.authenticator.model.AuthError.WrongCredential
import com.cydaza.rider.domain.authenticator.model.AuthError.WrongLoginMethod

fun Throwable.foldLoginError(
    onSuccess: (Success) -> Unit,
    onWrongCredential: ((WrongCredential) -> Unit)?,
    onFail: (String?) -> Unit,
) = when(this) {
    is Success -> onSuccess(this)
    is WrongCredential -> when (onWrongCredential) {
        // Without a credential callback, the credential error's reason goes to onFail instead.
        null -> onFail(reason)
        else -> onWrongCredential(this)
    }
    is WrongLoginMethod -> onFail(errorMessage)
    is AuthError.Failure -> onFail(errorMessage)
    else -> onFail(null)
}
