package app.ixdenia

import app.viewstate.ViewState

/** The wallet screen to open first and where the wallet was opened from. */
data class IxdeNiaViewState(
    val initialWallet: WalletDestination,
    val walletSource: WalletSource,
) : ViewState
