package paydebt

import be0.b_2

/** Pays the rider's outstanding debt with one of their payment methods. */
interface AddPaymentMethodUseCase {
    fun execute(paymentMethodId: String): b_2
}
