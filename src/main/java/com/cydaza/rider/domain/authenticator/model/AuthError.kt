package com.cydaza.rider.domain.authenticator.model

/** What the server asks the rider to give next. */
enum class AuthErrorType { MOBILE, VERIFICATION_CODE, EMAIL, EMAIL_CODE, PASSWORD, NAME, PHONE_NUMBER_VERIFICATION, UNKNOWN }

/** A signed-in rider: the tokens of the session and whether it came from a sign-up. */
data class AuthSession(
    val userId: String,
    val accessToken: String,
    val refreshToken: String,
    val flow: AuthenticatorFlow,
)

typealias AuthSuccess = AuthSession

/** Why a sign-in step did not end in a session. */
sealed class AuthError(message: String?) : Exception(message) {

    open fun preAuthorization(): PreAuthorization? = null

    /** The server needs one more value (errorType) before it can sign the rider in. */
    class StepRequired(
        val errorType: AuthErrorType,
        val flow: AuthenticatorFlow,
        val email: String? = null,
        val countdownSeconds: Long? = null,
        val fallbackPhoneCode: PhoneCodeInfo? = null,
        val pendingState: FieldType? = null,
        private val preAuthorization: PreAuthorization? = null,
        val userType: UserType? = null,
        val countryCode: String? = null,
        val phoneNumber: String? = null,
    ) : AuthError("missing ${errorType.name.lowercase()}") {
        fun pendingState() = pendingState
        override fun preAuthorization() = preAuthorization
        fun errorType() = errorType
        fun flow() = flow
        fun email() = email
        fun countdownSeconds() = countdownSeconds
        fun fallbackPhoneCode() = fallbackPhoneCode
        fun userType() = userType
        fun countryCode() = countryCode
        fun phoneNumber() = phoneNumber
    }

    /** A value the rider gave is wrong (the code, the password); reason is the server's message. */
    class WrongCredential(val reason: String?) : AuthError(reason)

    /** The step went through (used where results arrive as errors). */
    class Success : AuthError(null)

    /** The account exists but signs in another way (loginMethod). */
    class WrongLoginMethod(val loginMethod: LoginMethod, val errorMessage: String? = null) : AuthError(errorMessage)

    /** A step failed with the server's message. */
    open class Failure(val errorMessage: String?) : AuthError(errorMessage)

    /** The sign-in cannot go on; errorMessage is the server's message. */
    open class Terminal(errorMessage: String?) : Failure(errorMessage)
}
