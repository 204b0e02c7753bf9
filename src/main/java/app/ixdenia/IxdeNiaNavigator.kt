package app.ixdenia

import com.cydaza.rider.domain.gpay.GPayGatewayConfig
import pellabex.PaymentMethodUiModel
import recharge.RechargeOption

/** Where the wallet screens lead. */
interface IxdeNiaNavigator {
    fun goBack()

    fun navigateToRalroLor()

    fun navigateToRecharge(source: WalletSource)

    fun navigateToReceipt(url: String)

    fun navigateToAddPaymentMethod()

    fun navigateToRechargeConfirmation(
        rechargeOption: RechargeOption,
        balance: String,
        paymentMethodUiModel: PaymentMethodUiModel,
        tosUrl: String,
        gPayGatewayConfig: GPayGatewayConfig?,
    )
}
