package addpayment

import app.payment.PaymentRepository
import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler
import io.reactivex.Observable
import paymentmethods.PaymentMethod
import paymentoptions.GatewayType
import user.UserRepository

/** Adds a payment method that needs no form (cash, a point of sale): the rider is read again, with the method now theirs. */
interface PaymentDataUseCase {
    fun add(gatewayType: GatewayType): Observable<PaymentMethod>
}

class PaymentDataUseCaseImpl(
    private val paymentResource: PaymentRepository,
    private val userResource: UserRepository,
    private val threadScheduler: SchedulersProvider,
) : PaymentDataUseCase {

    override fun add(gatewayType: GatewayType): Observable<PaymentMethod> =
        paymentResource.getPaymentMethodByGateway(gatewayType)
            .flatMap { added -> userResource.refreshUser().map { added } }
            .applyObservableScheduler(threadScheduler)
}
