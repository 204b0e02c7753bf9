package app.paymentmethods

import app.threading.SchedulersProvider
import app.threading.subscribeOnFlowable
import be0.r_2
import user.SelectedPaymentMethodStore

/** Whether the payment-method-expired alert is due for this expired method. */
interface UserConfigurationUseCase {
    fun execute(paymentMethodId: String): r_2<Boolean>
}

/** The alert is due when the expired method is the one the rider has selected. */
class UserConfigurationUseCaseImpl(
    private val userConfigurationResourceInterface: SelectedPaymentMethodStore,
    private val threadScheduler: SchedulersProvider,
) : UserConfigurationUseCase {

    override fun execute(paymentMethodId: String): r_2<Boolean> =
        r_2.fromCallable { userConfigurationResourceInterface.getSelectedPaymentMethodId() == paymentMethodId }
            .subscribeOnFlowable(threadScheduler)
}
