package com.cydaza.rider.domain.authenticator.model

/** The proof of work the server asked for: the hash found and the nonce that gives it. */
data class PowResult(val hash: String, val nonce: Int)

/** The server's proof-of-work challenge, answered by the next submit. */
data class PreAuthorization(val challenge: String, val difficulty: Int) {
    fun challenge() = challenge
    fun difficulty() = difficulty
}

typealias PreAuth = PreAuthorization

/** What the rider has entered so far in the sign-in, and what the server asked for last. */
data class AuthenticatorState(
    val mobileNumber: String? = null,
    val mobileCountryPrefix: String? = null,
    val country: String? = null,
    val verificationCode: String? = null,
    val email: String? = null,
    val emailCode: String? = null,
    val password: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val passwordRecoveryCode: String? = null,
    val passwordRecoveryEmail: String? = null,
    val mode: AuthenticatorMode = AuthenticatorMode.Mobile,
    val powResult: PowResult? = null,
    val preAuth: PreAuthorization? = null,
    val socialToken: String? = null,
    val avatarUrl: String? = null,
    val phoneNumberVerificationId: String? = null,
    /** The step the server asked for last that needs proof of work before it is sent again. */
    val pendingPow: FieldType? = null,
) {
    /** The channel the one-time code goes through. */
    val loginContext: PhoneCodeInfo get() = PhoneCodeInfo.SMS

    /** The way of signing in the rider picked last. */
    fun currentMethod(): AuthenticatorMode? = mode
    fun preAuthorization() = preAuth
    fun pendingPow() = pendingPow
    fun requiresPow() = pendingPow != null
    fun email() = email
    fun password() = password
    /** The phone number with its prefix, e.g. "+34600000001", when both are known. */
    fun mobile() = if (mobileCountryPrefix != null && mobileNumber != null) mobileCountryPrefix + mobileNumber else null
    fun countryCode() = mobileCountryPrefix
    fun phoneNumber() = mobileNumber
    val phoneNumber: String? get() = mobileNumber
    /** The email the password recovery goes to: the one typed on the recovery screen, else the sign-in's. */
    val recoveryEmail: String? get() = passwordRecoveryEmail ?: email
    val recoveryCode: String? get() = passwordRecoveryCode
}
