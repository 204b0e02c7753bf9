package paymentmethods

import be0.r_2

/** Removes one of the rider's payment methods and emits it. */
interface PaymentMethodsUseCase {
    fun execute(id: String): r_2<PaymentMethod>
}
