package rechargeerrors

import com.cydaza.rider.domain.gpay.GPayGatewayConfig
import payment.CategoryBarContract

/**
 * Why a wallet recharge was not made, as the confirmation reacts to it; PaymentRechargeRepository raises it under
 * the name RechargeError (wallet.RechargeError's two cases are GPayTokenMissing and GatewayRequired here).
 */
sealed class PaymentFailure : Exception() {
    /** The bank asks the rider to authenticate the payment first. */
    class Psd2Required(val state: CategoryBarContract.Pending) : PaymentFailure()

    /** The rider gave up the payment. */
    object Cancelled : PaymentFailure()

    /** The payment goes through Google Pay on this gateway. */
    class GatewayRequired(val config: GPayGatewayConfig) : PaymentFailure()

    /** Google Pay gave no token and no gateway is set up to take one. */
    object GPayTokenMissing : PaymentFailure()
}
