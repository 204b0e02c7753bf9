package domain.payment

import app.payment.PaymentRepository
import be0.r_2
import paymentoptions.PaymentMethodOptionsSource
import paymentoptions.PaymentMethodsResult

/** The payment methods the rider can add, for a product (or none) and the screen that asks. */
interface GetPaymentMethodOptionsUseCase {
    fun execute(productId: String?, source: PaymentMethodOptionsSource): r_2<PaymentMethodsResult>
}

class GetPaymentMethodOptionsUseCaseImpl(private val paymentResource: PaymentRepository) : GetPaymentMethodOptionsUseCase {
    override fun execute(productId: String?, source: PaymentMethodOptionsSource): r_2<PaymentMethodsResult> =
        paymentResource.getPaymentMethodOptionsFor(productId, source)
}
