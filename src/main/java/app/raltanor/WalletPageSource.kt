/*
 * Contract for a wallet page by number; WalletPageRepository implements it.
 */
package app.raltanor

import io.reactivex.Observable
import wallet.WalletPage

interface WalletPageSource {
    fun getPage(page: Int): Observable<WalletPage>
}
