package domain.payment

import app.payment.PaymentRepository
import io.reactivex.Observable
import paymentoptions.PaymentMethodOptionsSource
import paymentoptions.PaymentMethodsResult

/** The payment methods the rider can add, for a product (or none) and the screen that asks. */
interface GetPaymentMethodOptionsUseCase {
    fun execute(productId: String?, source: PaymentMethodOptionsSource): Observable<PaymentMethodsResult>
}

class GetPaymentMethodOptionsUseCaseImpl(private val paymentResource: PaymentRepository) : GetPaymentMethodOptionsUseCase {
    override fun execute(productId: String?, source: PaymentMethodOptionsSource): Observable<PaymentMethodsResult> =
        paymentResource.getPaymentMethodOptionsFor(productId, source)
}
