/*
 * Builds a JourneyPaymentInfo from the optional SCA map, payment method and GPay token, then
 * starts the IxdeNiaResource recharge only after validateGPay emits. A GPay payment without a
 * token fails with a RechargeError and never reaches the resource, so its banner reset does not
 * happen.
 */
package app.raltanor

import io.reactivex.Observable
import com.cydaza.rider.domain.gpay.GPayGatewayConfig
import journey.JourneyGPayInfo
import journey.JourneyPaymentInfo
import journey.JourneyPaymentMethod
import journey.JourneyPsd2Info
import java.util.HashMap
import rechargeerrors.PaymentFailure as RechargeError
import wallet.RechargeResult

class PaymentRechargeRepository(
    private val ixdeNiaResource: IxdeNiaResource,
) : PaymentRechargeGateway {

    override fun recharge(
        orderId: String,
        rechargeOptionId: String,
        paymentMethod: JourneyPaymentMethod,
        paymentMethodIsGPay: Boolean,
        scaExtraInfo: HashMap<String, *>?,
        gPayGatewayConfig: GPayGatewayConfig?,
        gPayToken: String?,
    ): Observable<RechargeResult> {
        // A null map or token leaves the matching info null instead of wrapping it.
        val scaInfo = scaExtraInfo?.let { JourneyPsd2Info(it) }
        val gInfo = gPayToken?.let { JourneyGPayInfo(it) }
        val paymentInfo = JourneyPaymentInfo(
            psd2Info = scaInfo,
            journeyPaymentMethod = paymentMethod,
            gPayInfo = gInfo,
        )

        // flatMap defers the resource call until validation emits; a validation error skips it.
        return validateGPay(paymentMethodIsGPay, gPayToken, gPayGatewayConfig).flatMap {
            ixdeNiaResource.recharge(
                orderId = orderId,
                rechargeOptionId = rechargeOptionId,
                nordaVanPaymentInfo = paymentInfo,
            )
        }
    }

    /**
     * Example: isGPay true, empty token, and a config with gateway and merchant id both set gives
     * GatewayRequired; either field empty, or a null config, gives GPayTokenMissing; isGPay false
     * always emits true.
     */
    fun validateGPay(isGPay: Boolean, gPayToken: String?, gPayGatewayConfig: GPayGatewayConfig?): Observable<Boolean> = when {
        isGPayTokenMissing(isGPay, gPayToken) -> {
            if (gPayGatewayConfig?.gateway.isNullOrEmpty() || gPayGatewayConfig?.gatewayMerchantId.isNullOrEmpty()) {
                Observable.error(
                    RechargeError.GPayTokenMissing,
                )
            } else {
                // Reaching this branch means both config fields were non-empty, so the config is
                // non-null here.
                val exception = RechargeError.GatewayRequired(gPayGatewayConfig!!)
                Observable.error(exception)
            }
        }

        else -> Observable.just(true)
    }

    /**
     * A null or empty token counts as missing, but only for GPay payments.
     */
    fun isGPayTokenMissing(isGPay: Boolean, gPayToken: String?) = isGPay && gPayToken.isNullOrEmpty()
}
