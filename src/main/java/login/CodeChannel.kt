package login

import com.cydaza.rider.domain.authenticator.model.LoginMethod

/** Why a social sign-in gave no account. */
sealed class CodeChannel {
    /** The account signs in with another method, validLoginMethod. */
    data class WrongSignInMethod(val validLoginMethod: LoginMethod) : CodeChannel()

    /** The provider refused, with its status code. */
    data class SocialProviderFailed(val errorCode: Int?) : CodeChannel()

    /** The provider gave no email or no token; email is what it gave. */
    data class EmailOrTokenMissing(val email: String?) : CodeChannel()

    data object UserCanceled : CodeChannel()

    class UnknownFailure : CodeChannel()
}
