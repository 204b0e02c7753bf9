/*
 * Immutable snapshot of everything the recharge screen draws; PellaBexScreen only reads it.
 */
package pellabex

import app.ixdenia.WalletSource
import com.cydaza.rider.domain.gpay.GPayGatewayConfig
import app.viewstate.ViewState
import recharge.RechargeOption

/**
 * A null pellaBex makes PellaBexView show skeleton rows, and a null paymentMethods gives an empty
 * sheet.
 */
data class PellaBexState(
    val currentBalance: String = "",
    val pellaBex: List<RechargeOption>? = null,
    val paymentMethods: List<PaymentMethodUIModel>? = null,
    val paymentMethodsLoading: Boolean = false,
    val isLoading: Boolean = false,
    val continueButtonState: ContinueButtonState = ContinueButtonState.DISABLED,
    val source: WalletSource = WalletSource.MENU_BALANCE,
    val tosUrl: String = "",
    val gPayGatewayConfig: GPayGatewayConfig? = null
) : ViewState
