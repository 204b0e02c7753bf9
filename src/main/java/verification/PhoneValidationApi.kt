package verification

import io.reactivex.Completable

/**
 * The phone check's two server steps over the phone verification API: send a code to a number,
 * and check the code the rider typed for that number.
 */
class PhoneValidationApi(private val phoneVerificationApi: PhoneVerificationApi) {

    fun sendCode(countryCode: String, phoneNumber: String): Completable =
        phoneVerificationApi.verifyPhoneNumber(countryCode, phoneNumber)

    fun checkCode(countryCode: String, phoneNumber: String, code: String): Completable =
        phoneVerificationApi.verifySmsCode(countryCode, phoneNumber, code)
}
