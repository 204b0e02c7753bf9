/*
 * Values handed to this screen on entry: recharge outcome, payment method, and source.
 */
package app.balance

import app.ixdenia.WalletSource
import app.viewstate.ViewState

internal data class BalanceHistoryViewState(
    val recharged: Boolean,
    val rechargedPaymentMethod: String?,
    val source: WalletSource
) : ViewState
