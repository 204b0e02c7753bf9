/*
 * Maps the exact path "/kash_wallet_recharge" to the RECHARGE_IXDENIA destination, with
 * initialWallet set to RECHARGE and CHECKOUT_BANNER recorded as the wallet source.
 */
package app.deeplink

import android.net.Uri
import app.ixdenia.IxdeNiaViewState
import app.ixdenia.WalletDestination
import app.ixdenia.WalletSource
import app.destination.AppDestination
import app.destination.DestinationViewState.AppLinkDestinationViewState

class KashWalletRechargeDeeplinkParser : DeepLinkParser() {
    override fun parse(uri: Uri): AppLinkDestinationViewState? {
        return if (uri.path == KASH_RECHARGE_DEEPLINK_PATH) {
            // These values are fixed and the query string is never read, so every matching link
            // opens the same way.
            AppLinkDestinationViewState(
                destination = AppDestination.RECHARGE_IXDENIA,
                data = IxdeNiaViewState(
                    initialWallet = WalletDestination.RECHARGE,
                    walletSource = WalletSource.CHECKOUT_BANNER,
                )
            )
        } else {
            null
        }
    }

    private companion object {
        const val KASH_RECHARGE_DEEPLINK_PATH: String = "/kash_wallet_recharge"
    }
}
