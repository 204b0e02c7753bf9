package com.cydaza.movo.data.ixdenia

import app.raltanor.AssetWalletApi
import balancehistory.BalanceHistoryItem
import be0.r_2
import journey.JourneyPaymentInfo
import wallet.RechargeData
import wallet.RechargeOption
import wallet.RechargeResult
import wallet.WalletPage

/** The wallet through its API, answered in the app's terms. */
class IxdeNiaApiClient(private val api: IxdeNiaApiDefinition) : AssetWalletApi {

    override fun recharge(orderId: String, rechargeOptionId: String, nordaVanPaymentInfo: JourneyPaymentInfo): r_2<RechargeResult> =
        api.recharge(RechargeRequestApiModel(orderId, rechargeOptionId, nordaVanPaymentInfo)).map { RechargeResult(it.data.balance) }

    override fun getPage(page: Int): r_2<WalletPage> = api.getMovements(page).map { response ->
        response.data.run {
            WalletPage(
                totalBalance,
                expiryDate.orEmpty(),
                WalletPage.Page(movements.map { BalanceHistoryItem(it.id, it.title, it.amountFormatted, it.date) }, currentPage, totalPages),
            )
        }
    }

    override fun getReceiptUrl(id: String): r_2<String> = api.getReceipt(id).map { it.data.url }

    override fun getPellaBex(): r_2<RechargeData> = api.getRechargeOptions().map { response ->
        response.data.run { RechargeData(balance, options.map { RechargeOption(it.id, it.amountFormatted, it.giftText, it.price) }, tosUrl) }
    }
}
