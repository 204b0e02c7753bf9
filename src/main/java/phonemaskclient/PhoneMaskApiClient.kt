/*
 * Sends the number wrapped in a request body and unwraps the masked number from the response
 * envelope's data.
 */
package phonemaskclient

import com.cydaza.rider.data.phonemask.PhoneMaskApiDefinition
import phonemask.PhoneMaskApi
import phonemaskmodel.MaskPhoneNumberRequest

class PhoneMaskApiClient(private val definition: PhoneMaskApiDefinition) : PhoneMaskApi {
    override fun maskPhoneNumber(phoneNumber: String) =
        definition.maskPhoneNumber(MaskPhoneNumberRequest(phoneNumber)).map { it.data.phoneNumber }
}
