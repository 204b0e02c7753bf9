package phonecode

import com.cydaza.rider.domain.authenticator.model.PhoneCodeInfo
import io.reactivex.Single
import otp.WhatsAppOTPResource

/** Picks the channel the one-time code is sent through. */
interface ProviderSelector {
    fun execute(): Single<PhoneCodeInfo>
}

/** WhatsApp when its one-tap code is available on this device, SMS otherwise. */
class WhatsAppProviderSelector(private val resource: WhatsAppOTPResource) : ProviderSelector {
    override fun execute(): Single<PhoneCodeInfo> =
        resource.observeEnabled().map { enabled -> if (enabled) PhoneCodeInfo.WHATSAPP else PhoneCodeInfo.SMS }
}
