/*
 * Contract for starting a recharge from separate payment pieces; PaymentRechargeRepository
 * assembles them into JourneyPaymentInfo and checks GPay input.
 */
package app.raltanor

import io.reactivex.Observable
import com.cydaza.rider.domain.gpay.GPayGatewayConfig
import journey.JourneyPaymentMethod
import java.util.HashMap
import wallet.RechargeResult

interface PaymentRechargeGateway {
    fun recharge(
        orderId: String,
        rechargeOptionId: String,
        paymentMethod: JourneyPaymentMethod,
        paymentMethodIsGPay: Boolean,
        scaExtraInfo: HashMap<String, *>?,
        gPayGatewayConfig: GPayGatewayConfig?,
        gPayToken: String?,
    ): Observable<RechargeResult>
}
