/*
 * Implements PhoneVerificationApi on top of a nested Retrofit definition. One call submits a phone
 * number for validation, and the other submits the number with an SMS code. Both send the country
 * code with a plus prefix and adapt the Retrofit Completable through a model extension.
 */
package com.cydaza.rider.data.phoneverification

import io.reactivex.Completable

import phoneverificationdomain.PhoneVerificationApi

import retrofit2.http.Body
import retrofit2.http.POST

import phoneverificationmodel.PhoneVerificationRequest
import phoneverificationmodel.verifyCodeToCompletable
import phoneverificationmodel.verifyPhoneToCompletable

class PhoneVerificationApiClient internal constructor(private val api: PhoneVerificationApiDefinition) :
        PhoneVerificationApi {

    /**
     * The arguments are positional: number, prefixed country code, then code. For example, country
     * code 44 is sent as "+44".
     */
    override fun verifySmsCode(countryCode: String, phoneNumber: String, code: String): Completable =
            api.verifySMSCode(PhoneVerificationRequest(phoneNumber, "+$countryCode", code))
                    .verifyCodeToCompletable()

    override fun verifyPhoneNumber(countryCode: String, phoneNumber: String): Completable =
            api.verifyPhoneNumber(
                    PhoneVerificationRequest(
                            country_code = "+$countryCode",
                            mobile_number = phoneNumber
                    )
            ).verifyPhoneToCompletable()

    interface PhoneVerificationApiDefinition {
        // These paths lack a leading slash, so Retrofit resolves them relative to the base URL's
        // path.
        @POST("rider/api/user/mobile_verification/validate")
        fun verifyPhoneNumber(@Body phoneVerificationRequest: PhoneVerificationRequest): Completable

        @POST("rider/api/user/mobile_verification/verify")
        fun verifySMSCode(@Body phoneVerificationRequest: PhoneVerificationRequest): Completable
    }
}
