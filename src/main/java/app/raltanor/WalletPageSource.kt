package app.raltanor

import be0.r_2
import wallet.WalletPage

/**
 * Paged wallet access; the meaning of the page number is whatever AssetWalletApi.getPage accepts.
 */
interface WalletPageSource {
    fun getPage(page: Int): r_2<WalletPage>
}
