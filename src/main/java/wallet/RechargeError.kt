package wallet

import com.cydaza.rider.domain.gpay.GPayGatewayConfig

/** Why a wallet recharge can't be sent. */
sealed class RechargeError : Exception() {
    /** Google Pay gave no token and no gateway is set up to take one. */
    object GPayTokenMissing : RechargeError()

    /** Google Pay gave no token although its gateway is set up. */
    class InvalidGPayGateway(val config: GPayGatewayConfig?) : RechargeError()
}
