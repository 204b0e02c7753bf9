/*
 * Declares the wallet screens' destinations as calls: a screen asks for a route, and an
 * implementation decides how to open it.
 */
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

    fun navigateToPayment()

    /**
     * IxdeNiaNavigatorImpl ignores all four arguments and clears the fragment back stack.
     */
    fun navigateToBalanceHistoryView(showSuccess: Boolean, paymentMethodId: String?, refresh: Boolean, source: WalletSource)

    fun navigateToWebUrl(url: String)

    /**
     * gPayGatewayConfig may be null; it travels with the other inputs into the confirmation
     * screen's saved state.
     */
    fun navigateToRechargeConfirmation(
        rechargeOption: RechargeOption,
        balance: String,
        paymentMethodUiModel: PaymentMethodUiModel,
        tosUrl: String,
        gPayGatewayConfig: GPayGatewayConfig?,
    )
}
