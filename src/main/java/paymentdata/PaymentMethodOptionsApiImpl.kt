/*
 * Adapts the options API definition to PaymentMethodOptionsApi.
 */
package paymentdata

import app.payment.PaymentMethodOptionsApi
import com.cydaza.rider.data.payment.PaymentMethodOptionsApiDefinition
import io.reactivex.Observable
import paymentapi.toDomain
import paymentoptions.PaymentMethodOptionsSource
import paymentoptions.PaymentMethodsResult

/** The payment method options through the options API. */
class PaymentMethodOptionsApiImpl(private val definition: PaymentMethodOptionsApiDefinition) : PaymentMethodOptionsApi {

    override fun getPaymentMethodOptions(productId: String?, filter: PaymentMethodOptionsSource): Observable<PaymentMethodsResult> =
        definition.getPaymentMethodOptions(productId.orEmpty(), filter.value).map { it.data.toDomain() }
}
