package app.paymentmethods

import app.payment.PaymentRepository
import app.threading.SchedulersProvider
import app.threading.subscribeOnObservable
import gpay.GPayResource
import io.reactivex.Observable
import paymentmethods.PaymentMethod
import paymentmethods.PaymentMethodType
import paymentoptions.GatewayType

/** The rider's payment methods for a use (the menu, a debt, or any). */
interface GetPaymentMethodsUseCase {
    fun execute(paymentMethodType: PaymentMethodType): Observable<List<PaymentMethod>>
}

/**
 * The payment methods the API lists for the use, with Google Pay among them only while this device
 * can pay with it (the session's Google Pay status says ready), answered on the main thread.
 */
class GooglePayUseCaseImpl(
    private val gPayResource: GPayResource,
    private val paymentResource: PaymentRepository,
    private val threadScheduler: SchedulersProvider,
) : GetPaymentMethodsUseCase {

    override fun execute(paymentMethodType: PaymentMethodType): Observable<List<PaymentMethod>> =
        paymentResource.getPaymentMethods(paymentMethodType.value.ifEmpty { null })
            .map { methods ->
                val gPayReady = gPayResource.getStatus()?.isReady() == true
                methods.filter { it.gatewayType != GatewayType.GPAY || gPayReady }
            }
            .subscribeOnObservable(threadScheduler)
            // Callers such as the debt screen's presenter hand the answer straight to their view.
            .observeOn(threadScheduler.getMainScheduler())
}
