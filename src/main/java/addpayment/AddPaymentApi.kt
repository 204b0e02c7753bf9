package addpayment

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import paymentmethods.PaymentMethod
import paymentoptions.GatewayType

/** Adds a payment method: through a gateway's web page (its URL, then the confirmation) or directly. */
interface AddPaymentApi {
    fun fetchGatewayWebUrl(gateway: String): Single<String>

    fun confirmPaymentMethod(code: String, gateway: String, anchor: String, agreementId: String): Completable

    fun addPaymentMethod(gatewayType: GatewayType): Observable<PaymentMethod>
}
