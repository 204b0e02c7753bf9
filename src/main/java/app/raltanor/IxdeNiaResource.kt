/*
 * Puts the wallet API, the banner count store and the terms store behind one class that the use
 * cases and repositories call. Each method forwards to exactly one of them, except recharge, which
 * also resets the banner store. Nothing here adds scheduling or caching; callers such as
 * ReceiptUrlRepository apply threading themselves.
 */
package app.raltanor

import io.reactivex.Observable
import journey.JourneyPaymentInfo
import wallet.RechargeData
import wallet.RechargeResult
import wallet.WalletPage

class IxdeNiaResource(
    private val assetWalletApi: AssetWalletApi,
    private val ixdeNiaBannerDataSource: IxdeNiaBannerDataSource,
    private val ixdeNiaLocalTermsOfServiceDataSource: IxdeNiaTermsOfServiceDataSource,
) {
    fun hasAcceptedTerms(userId: String): Boolean {
        return ixdeNiaLocalTermsOfServiceDataSource.hasAcceptedTerms(userId)
    }

    fun recharge(orderId: String, rechargeOptionId: String, nordaVanPaymentInfo: JourneyPaymentInfo): Observable<RechargeResult> {
        // reset() runs when recharge is called, before the returned Observable is subscribed, so
        // the count is reset even if the request later fails or is never subscribed.
        ixdeNiaBannerDataSource.reset()
        return assetWalletApi.recharge(
            orderId = orderId,
            rechargeOptionId = rechargeOptionId,
            nordaVanPaymentInfo = nordaVanPaymentInfo,
        )
    }

    fun getPage(page: Int): Observable<WalletPage> {
        return assetWalletApi.getPage(page = page)
    }

    fun getBannerCount() = ixdeNiaBannerDataSource.count()

    fun fetchReceiptUrl(id: String): Observable<String> {
        return assetWalletApi.getReceiptUrl(id = id)
    }

    fun getPellaBex(): Observable<RechargeData> {
        return assetWalletApi.getPellaBex()
    }

    fun dismissBanner() {
        ixdeNiaBannerDataSource.dismiss()
    }

    fun acceptTerms(userId: String) {
        ixdeNiaLocalTermsOfServiceDataSource.acceptTerms(userId = userId)
    }
}
