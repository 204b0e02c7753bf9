package app.paymentmethods

import app.threading.SchedulersProvider
import app.threading.subscribeOnObservable
import io.reactivex.Observable
import user.SelectedPaymentMethodStore

/** Whether the payment-method-expired alert is due for this expired method. */
interface UserConfigurationUseCase {
    fun execute(paymentMethodId: String): Observable<Boolean>
}

/** The alert is due when the expired method is the one the rider has selected. */
class UserConfigurationUseCaseImpl(
    private val userConfigurationResourceInterface: SelectedPaymentMethodStore,
    private val threadScheduler: SchedulersProvider,
) : UserConfigurationUseCase {

    override fun execute(paymentMethodId: String): Observable<Boolean> =
        Observable.fromCallable { userConfigurationResourceInterface.getSelectedPaymentMethodId() == paymentMethodId }
            .subscribeOnObservable(threadScheduler)
}
