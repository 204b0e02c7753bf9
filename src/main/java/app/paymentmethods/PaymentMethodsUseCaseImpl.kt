/*
 * Removes a payment method through the repository. If the removed id matches the cached user's
 * current method id, it refreshes the user first and emits the removed method only after that.
 * Otherwise it emits the removed method at once.
 */
package app.paymentmethods

import app.payment.PaymentRepository
import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler
import io.reactivex.Observable
import paymentmethods.PaymentMethod
import user.UserRepository

/** Removes a payment method; when it was the rider's own method, the rider is read again. */
class PaymentMethodsUseCaseImpl(
    private val paymentResource: PaymentRepository,
    private val userResource: UserRepository,
    private val threadScheduler: SchedulersProvider,
) : PaymentMethodsUseCase {

    /**
     * Each emission of refreshUser is mapped back to the removed method, so callers always receive
     * a PaymentMethod.
     */
    override fun execute(id: String): Observable<PaymentMethod> =
        paymentResource.removePaymentMethod(id)
            .flatMap { removed ->
                if (userResource.getUser()?.currentPaymentMethodId == removed.id) userResource.refreshUser().map { removed }
                else Observable.just(removed)
            }
            .applyObservableScheduler(threadScheduler)
}
