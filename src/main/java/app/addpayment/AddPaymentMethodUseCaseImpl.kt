package app.addpayment

import app.payment.PaymentRepository
import app.threading.SchedulersProvider
import app.threading.applyCompletableScheduler
import be0.b_2

class AddPaymentMethodUseCaseImpl(
    private val paymentResource: PaymentRepository,
    private val threadScheduler: SchedulersProvider,
) : AddPaymentMethodUseCase {

    override fun execute(paymentMethodId: String): b_2 =
        paymentResource.payCurrentDebt(paymentMethodId).applyCompletableScheduler(threadScheduler)
}
