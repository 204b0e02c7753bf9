/*
 * Adapts the wallet's Retrofit interface to the AssetWalletApi the app calls. Each method makes
 * one request and maps the data of its response envelope into the app's wallet types. Only
 * recharge also rewrites errors.
 */
package com.cydaza.movo.data.ixdenia

import app.raltanor.AssetWalletApi
import balancehistory.BalanceHistoryItem
import com.cydaza.api.exception.CydazaServerException
import io.reactivex.Observable
import journey.JourneyPaymentInfo
import paymenterror.PaymentErrorMapper
import rechargeerrors.PaymentFailure
import wallet.RechargeData
import wallet.RechargeOption
import wallet.RechargeResult
import wallet.WalletPage

/** The wallet through its API, answered in the app's terms; a recharge the bank must authenticate first is refused with its step. */
class IxdeNiaApiClient(private val api: IxdeNiaApiDefinition) : AssetWalletApi {

    /**
     * The order id, the option id and the payment info go out in one request body; only the new
     * balance is kept from the reply.
     */
    override fun recharge(orderId: String, rechargeOptionId: String, nordaVanPaymentInfo: JourneyPaymentInfo): Observable<RechargeResult> =
        api.recharge(RechargeRequestApiModel(orderId, rechargeOptionId, nordaVanPaymentInfo)).map { RechargeResult(it.data.balance) }
            .onErrorResumeNext { error: Throwable ->
                val step = (CydazaServerException.from(error) as? CydazaServerException)?.let { PaymentErrorMapper.pendingStep(it.errorBody) }
                // Without a pending step the original error is re-emitted, not the converted
                // exception.
                Observable.error<RechargeResult>(step?.let { PaymentFailure.Psd2Required(it) } ?: error)
            }

    override fun getPage(page: Int): Observable<WalletPage> = api.getMovements(page).map { response ->
        response.data.run {
            // A missing expiry date becomes an empty string; movements are copied field by field,
            // and the current and total page numbers pass through exactly as the server sends
            // them.
            WalletPage(
                totalBalance,
                expiryDate.orEmpty(),
                WalletPage.Page(movements.map { BalanceHistoryItem(it.id, it.title, it.amountFormatted, it.date) }, currentPage, totalPages),
            )
        }
    }

    override fun getReceiptUrl(id: String): Observable<String> = api.getReceipt(id).map { it.data.url }

    /**
     * The balance and the terms link come back with the options in the same call; each option is
     * copied field by field.
     */
    override fun getPellaBex(): Observable<RechargeData> = api.getRechargeOptions().map { response ->
        response.data.run { RechargeData(balance, options.map { RechargeOption(it.id, it.amountFormatted, it.giftText, it.price, it.totalMessage) }, tosUrl) }
    }
}
