package app.raltanor

import io.reactivex.Observable
import journey.JourneyPaymentInfo
import wallet.RechargeData
import wallet.RechargeResult
import wallet.WalletPage

/**
 * Wallet calls that IxdeNiaResource delegates to, alongside its banner and terms sources.
 */
interface AssetWalletApi {
    fun recharge(orderId: String, rechargeOptionId: String, nordaVanPaymentInfo: JourneyPaymentInfo): Observable<RechargeResult>
    fun getPage(page: Int): Observable<WalletPage>
    fun getReceiptUrl(id: String): Observable<String>
    fun getPellaBex(): Observable<RechargeData>
}
