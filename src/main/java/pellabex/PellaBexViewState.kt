/*
 * Carries the wallet source that the recharge presenter copies into its state.
 */
package pellabex

import app.ixdenia.WalletSource
import viewstate.ViewState

data class PellaBexViewState(
    val source: WalletSource
) : ViewState
