package cash

import addpayment.AddPaymentApi
import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler
import com.cydaza.rider.domain.user.DomainUser
import io.reactivex.Observable
import paymentoptions.GatewayType

/** Gives a rider with no payment method cash to pay with; tells whether cash was added. */
interface UpdateCashForUserUseCase {
    fun execute(user: DomainUser): Observable<Boolean>
}

/**
 * A rider who has no payment method and may add one gets cash added through the payment API;
 * anyone else is left as they are.
 */
class UpdateCashForUserUseCaseImpl(
    private val addPaymentApi: AddPaymentApi,
    private val threadScheduler: SchedulersProvider,
) : UpdateCashForUserUseCase {

    override fun execute(user: DomainUser): Observable<Boolean> =
        if (user.hasPaymentMethod || !user.canAddPaymentMethod) {
            Observable.just(false)
        } else {
            addPaymentApi.addPaymentMethod(GatewayType.CASH)
                .map { true }
                .applyObservableScheduler(threadScheduler)
        }
}
