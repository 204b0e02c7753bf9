/*
 * Maps a domain LoginMethod to its LoginMethodAction, attaching the given email or phone and
 * keeping each action's default label.
 */
package app.login.ui

import com.cydaza.rider.domain.authenticator.model.LoginMethod
import result.Result2

fun LoginMethod.toLoginMethodAction(emailOrPhone: Result2<String, String>): LoginMethodAction =
    when (this) {
        LoginMethod.CydazaCorporate -> LoginMethodAction.Corporate(emailOrPhone = emailOrPhone)
        LoginMethod.CydazaPrivate -> LoginMethodAction.Private(emailOrPhone = emailOrPhone)
        LoginMethod.Apple -> LoginMethodAction.Apple(emailOrPhone = emailOrPhone)
        LoginMethod.Google -> LoginMethodAction.Google(emailOrPhone = emailOrPhone)
        // Unknown has no action to offer, so mapping it throws IllegalStateException. Callers must
        // filter it out before calling.
        LoginMethod.Unknown -> throw IllegalStateException("Shouldn't reach this point. Can't convert unknown login method to a valid login type.")
    }
