package addpayment

import be0.a0_2
import be0.b_2
import be0.r_2
import paymentmethods.PaymentMethod
import paymentoptions.GatewayType

/** Adds a payment method: through a gateway's web page (its URL, then the confirmation) or directly. */
interface AddPaymentApi {
    fun fetchGatewayWebUrl(gateway: String): a0_2<String>

    fun confirmPaymentMethod(code: String, gateway: String, anchor: String, agreementId: String): b_2

    fun addPaymentMethod(gatewayType: GatewayType): r_2<PaymentMethod>
}
