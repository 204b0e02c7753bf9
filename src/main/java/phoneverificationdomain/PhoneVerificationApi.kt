package phoneverificationdomain

import io.reactivex.Completable

/** Sends a verification code to a phone number and checks the code the user got. */
interface PhoneVerificationApi {
    fun verifySmsCode(countryCode: String, phoneNumber: String, code: String): Completable
    fun verifyPhoneNumber(countryCode: String, phoneNumber: String): Completable
}
