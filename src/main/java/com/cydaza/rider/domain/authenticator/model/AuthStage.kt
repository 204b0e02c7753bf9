/*
 * Lists the screens a sign-in can show next as one sealed hierarchy, so a when over AuthStage
 * covers every case without an else. Stages that need data carry it as data-class values, such as
 * the flow, the phone number or the code channel. Stages that need none are singletons.
 */
package com.cydaza.rider.domain.authenticator.model

/** The kind of account a sign-in step is for. */
enum class UserType { PERSONAL, CORPORATE }

/**
 * AuthProcess is another name for AuthenticatorMode, not a new type, so values pass between the
 * two freely.
 */
typealias AuthProcess = AuthenticatorMode

/** The screen the sign-in shows next. */
sealed class AuthStage {
    data class PhoneCode(val provider: PhoneCodeInfo) : AuthStage()
    data class Email(val flow: AuthenticatorFlow, val email: String?) : AuthStage()
    /**
     * Stages with no data are objects, so each is a single instance and is compared by identity.
     */
    object Social : AuthStage()
    data class VerificationCode(
        val flow: AuthenticatorFlow,
        val countryCode: String,
        val phoneNumber: String,
        val countdownSeconds: Long,
        val userType: UserType?,
        val phoneCodeProvider: PhoneCodeInfo,
    ) : AuthStage()
    data class EmailCode(val flow: AuthenticatorFlow, val userType: UserType?) : AuthStage()
    data class Password(val email: String?, val flow: AuthenticatorFlow, val userType: UserType?) : AuthStage()
    data class Name(val flow: AuthenticatorFlow) : AuthStage()
    /**
     * All five values are nullable. Callers must give the first three, even as null, and may leave
     * authUrl and verificationId out.
     */
    data class PhoneNumberVerification(
        val countryCode: String?,
        val phoneNumber: String?,
        val fallbackPhoneCode: PhoneCodeInfo?,
        val authUrl: String? = null,
        val verificationId: String? = null,
    ) : AuthStage()
    object Idle : AuthStage()
    object AccountFetch : AuthStage()
    object NewPassword : AuthStage()
    object Recovery : AuthStage()
}
