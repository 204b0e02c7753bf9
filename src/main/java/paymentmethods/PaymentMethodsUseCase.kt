package paymentmethods

import io.reactivex.Observable

/** Removes one of the rider's payment methods and emits it. */
interface PaymentMethodsUseCase {
    fun execute(id: String): Observable<PaymentMethod>
}
