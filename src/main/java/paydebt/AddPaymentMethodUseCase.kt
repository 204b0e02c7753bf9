package paydebt

import io.reactivex.Completable

/** Pays the rider's outstanding debt with one of their payment methods. */
interface AddPaymentMethodUseCase {
    fun execute(paymentMethodId: String): Completable
}
