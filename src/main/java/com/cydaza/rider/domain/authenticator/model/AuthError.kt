package com.cydaza.rider.domain.authenticator.model

import com.cydaza.rider.domain.authorization.model.OAuthAuthorization
import com.cydaza.rider.domain.user.DomainUser
import user.Session

/** What the server asks the rider to give next. */
enum class AuthErrorType { MOBILE, VERIFICATION_CODE, EMAIL, EMAIL_CODE, PASSWORD, NAME, PHONE_NUMBER_VERIFICATION, UNKNOWN }

/**
 * A signed-in rider: the user, the session's tokens, whether it came from a sign-up (flow), what the
 * server still asks of the account (pending) and the sign-in's source (type).
 */
data class AuthSession(
    val user: DomainUser,
    val authorization: OAuthAuthorization,
    val flow: AuthenticatorFlow,
    val pending: List<PendingAction> = emptyList(),
    val type: String? = null,
) {
    val userId: String get() = user.id
    val accessToken: String get() = authorization.accessToken
}

typealias AuthSuccess = AuthSession
typealias AuthSessionData = AuthSession

/** What the server still asks of a signed-in account. */
enum class PendingAction { UPDATE_MOBILE }

/** Where the app goes once the rider is signed in. */
enum class NextStep { SIGN_UP, UPDATE_PHONE, NONE }

typealias AuthenticatorResultType = NextStep

/** The signed-in result the authenticator acts on: the session, the next step, the code's channel and the previous source. */
data class CodeState(
    val session: Session,
    val type: NextStep,
    val codeChannel: PhoneCodeInfo,
    val previousSource: String?,
)

typealias AuthenticatorResult = CodeState

/**
 * Why a sign-in step did not end in a session. Screens tell four kinds apart: a refused value
 * (FieldError), a state of the sign-in that asks for more (StatusError), one they handle without
 * showing anything (SilentError), and the rest (GenericError).
 */
sealed class AuthError(message: String?) : Exception(message) {

    open fun preAuthorization(): PreAuthorization? = null

    /** A value the rider gave (field) was refused; errorMessage and errorCode are the server's. */
    open class FieldError(val field: AuthenticatorField, val errorMessage: String, val errorCode: String) : AuthError(errorMessage)

    /** The sign-in stands at status and needs more from the rider (phoneNumber is the number in use). */
    open class StatusError(val status: AuthErrorType, val phoneNumber: String?) : AuthError("missing ${status.name.lowercase()}")

    open class SilentError(message: String?) : AuthError(message)

    open class GenericError(message: String?) : AuthError(message)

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
        phoneNumber: String? = null,
    ) : Success(errorType, phoneNumber) {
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
    class WrongCredential(val reason: String?, field: AuthenticatorField = AuthenticatorField.UNKNOWN) :
        FieldError(field, reason.orEmpty(), "wrong_credential")

    /** The step went through and the sign-in goes on at status (a code to enter, a value to give): no error to show. */
    open class Success(status: AuthErrorType = AuthErrorType.UNKNOWN, phoneNumber: String? = null) : StatusError(status, phoneNumber)

    /** The account exists but signs in another way (loginMethod). */
    class WrongLoginMethod(val loginMethod: LoginMethod, val errorMessage: String? = null) : SilentError(errorMessage)

    /** A step failed with the server's message. */
    open class Failure(val errorMessage: String?) : GenericError(errorMessage)

    /** The sign-in cannot go on; errorMessage is the server's message. */
    open class Terminal(errorMessage: String?) : Failure(errorMessage)
}
