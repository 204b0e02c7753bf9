package paymentdata

import app.payment.PaymentMethodOptionsApi
import be0.r_2
import com.cydaza.rider.data.payment.PaymentMethodOptionsApiDefinition
import paymentapi.toDomain
import paymentoptions.PaymentMethodOptionsSource
import paymentoptions.PaymentMethodsResult

/** The payment method options through the options API. */
class PaymentMethodOptionsApiImpl(private val definition: PaymentMethodOptionsApiDefinition) : PaymentMethodOptionsApi {

    override fun getPaymentMethodOptions(productId: String?, filter: PaymentMethodOptionsSource): r_2<PaymentMethodsResult> =
        definition.getPaymentMethodOptions(productId.orEmpty(), filter.value).map { it.data.toDomain() }
}
