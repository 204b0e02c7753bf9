package app.raltanor

import be0.r_2
import journey.JourneyPaymentInfo
import wallet.RechargeData
import wallet.RechargeResult
import wallet.WalletPage

/**
 * Wallet calls that IxdeNiaResource delegates to, alongside its banner and terms sources.
 */
interface AssetWalletApi {
    fun recharge(orderId: String, rechargeOptionId: String, nordaVanPaymentInfo: JourneyPaymentInfo): r_2<RechargeResult>
    fun getPage(page: Int): r_2<WalletPage>
    fun getReceiptUrl(id: String): r_2<String>
    fun getPellaBex(): r_2<RechargeData>
}
