package app.payment

import io.reactivex.Observable
import paymentoptions.PaymentMethodOptionsSource
import paymentoptions.PaymentMethodsResult

/**
 * The product id may be null; the filter is always required.
 */
interface PaymentMethodOptionsApi {

    /**
     * Get the supported payment methods for a given product id.
     */
    fun getPaymentMethodOptions(
            productId: String?,
            filter: PaymentMethodOptionsSource
    ): Observable<PaymentMethodsResult>

}
