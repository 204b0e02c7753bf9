/*
 * Holds everything the recharge confirmation shows as one value, with a default for each field.
 * Accessor functions expose several fields under the names the screen uses.
 */
package app.analytics.authentication

import app.ixdenia.WalletSource
import com.cydaza.rider.domain.gpay.GPayGatewayConfig

/**
 * The confirmation screen's state, in the order ConfirmRechargeViewModel.refreshViewState copies
 * it positionally; the screen reads it through the accessors below.
 */
data class RechargeConfirmationState(
    val amount: String = "",
    val currency: String = "",
    val bonus: String = "",
    val discount: String = "",
    val currentBalance: String = "",
    val total: String = "",
    val paymentMethodId: String? = null,
    val paymentMethodIcon: String = "",
    val paymentMethodName: String = "",
    val isGPay: Boolean = false,
    val rechargeOptionId: String = "",
    val isConfirming: Boolean = false,
    val paymentMethodType: String = "",
    val isError: Boolean = false,
    val tosUrl: String = "",
    val source: WalletSource = WalletSource.MENU_BALANCE,
    val isTermsAndConditionsAccepted: Boolean = false,
    val gPayGatewayConfig: GPayGatewayConfig? = null,
    val email: String = "",
) {
    /**
     * The isError property's getter already takes that JVM name, so the function is renamed to
     * hasError to avoid a clash.
     */
    @JvmName("hasError")
    fun isError() = isError
    /**
     * Returns amount, not total. finalBalance below is the one that returns total.
     */
    fun totalPrice() = amount
    fun bonus() = bonus
    fun actualBalance() = currentBalance
    fun finalBalance() = total
    /**
     * True exactly when the terms have been accepted.
     */
    fun isTosHidden() = isTermsAndConditionsAccepted
    fun tosValue() = tosUrl
    fun continueValue() = rechargeOptionId
    /**
     * Disabled for as long as a confirmation is in progress.
     */
    fun isEnabled() = !isConfirming
}
