/*
 * Pays the current debt with the chosen payment method through the payment repository, and sets
 * threading with the provided schedulers.
 */
package app.addpayment

import app.payment.PaymentRepository
import app.threading.SchedulersProvider
import app.threading.applyCompletableScheduler
import io.reactivex.Completable

class AddPaymentMethodUseCaseImpl(
    private val paymentResource: PaymentRepository,
    private val threadScheduler: SchedulersProvider,
) : AddPaymentMethodUseCase {

    /**
     * The Completable ends when the repository's payCurrentDebt call ends, and
     * applyCompletableScheduler applies the threading from threadScheduler.
     */
    override fun execute(paymentMethodId: String): Completable =
        paymentResource.payCurrentDebt(paymentMethodId).applyCompletableScheduler(threadScheduler)
}
