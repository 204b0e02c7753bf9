/*
 * Immutable state for the recharge confirmation screen, holding the chosen option, balance text,
 * payment method, wallet source, terms URL and optional Google Pay config.
 */
package app.analytics.authentication

import app.ixdenia.WalletSource
import com.cydaza.rider.domain.gpay.GPayGatewayConfig
import pellabex.PaymentMethodUiModel
import app.viewstate.ViewState
import recharge.RechargeOption

data class RechargeConfirmationViewState(
    val rechargeOption: RechargeOption,
    val currentBalance: String,
    val paymentMethod: PaymentMethodUiModel,
    val source: WalletSource,
    val tosUrl: String,
    val gPayGatewayConfig: GPayGatewayConfig?,
) : ViewState
