/*
 * Passes a masking request from the use case through the resource to the API. Each layer hands on
 * the number and the Observable unchanged.
 */
package phonemask

import io.reactivex.Observable

interface PhoneMaskApi {
    fun maskPhoneNumber(phoneNumber: String): Observable<String>
}

class PhoneMaskResource(private val api: PhoneMaskApi) {
    fun maskPhoneNumber(phoneNumber: String) = api.maskPhoneNumber(phoneNumber)
}

/** Gives the masked number to dial for a phone number. */
interface GetPhoneMasked {
    fun execute(phoneNumber: String): Observable<String>
}

class GetPhoneMaskedImpl(private val resource: PhoneMaskResource) : GetPhoneMasked {
    /**
     * Emits exactly what the API's Observable emits.
     */
    override fun execute(phoneNumber: String) = resource.maskPhoneNumber(phoneNumber)
}
