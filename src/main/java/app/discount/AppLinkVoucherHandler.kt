/*
 * Watches incoming app links and claims a voucher silently when a link points at /home and has a
 * promocode query parameter. The link is normalized first. The claim runs through the discount
 * provider on the schedulers from the schedulers provider. Whether it succeeds or fails, the
 * result goes only to analytics and the log, and nothing is shown to the user.
 */
package app.discount

import analytics3.AnalyticsTrackerBase
import app.discounts.DiscountByCodeProvider
import app.link.AppLinkState
import logging.Logger
import app.navigation5.AppLinkListener
import app.rx.retain
import app.threading.SchedulersProvider
import app.threading.applyCompletableScheduler
import com.cydaza.rider.data.discounts.DiscountException
import deeplink.UriNormalizer
import io.reactivex.rxkotlin.subscribeBy

class AppLinkVoucherHandler(
    private val claimDiscountUseCase: DiscountByCodeProvider,
    private val threadScheduler: SchedulersProvider,
    private val analyticsService: AnalyticsTrackerBase
) : AppLinkListener {

    /**
     * The handler ignores a link with no uri, a different path or no promocode parameter. The
     * autoclaim event is tracked before the claim starts.
     */
    override fun onAppLinkState(appLinkState: AppLinkState) {
        appLinkState.uri?.let { uri ->
            UriNormalizer.normalize(uri).let { normalizedUri ->
                normalizedUri
                    .takeIf { it.path == "/home" }
                    ?.let {
                        it.getQueryParameter("promocode")?.let { code ->
                            analyticsService.trackEvent(VoucherBuilderEvent.VoucherAutoclaimEvent(code))
                            (claimDiscountUseCase.findDiscount(code)
                                    .applyCompletableScheduler(threadScheduler)).subscribeBy({ handleClaimError(code, it) },
                                { handleClaimSuccess(code) }).retain()
                        }
                    }
            }
        }
    }

    private fun handleClaimError(code: String, throwable: Throwable) {
        ((throwable as? DiscountException)?.constraint).let {
            analyticsService.trackEvent(VoucherBuilderEvent.VoucherCodeAddEvent(code, it))
            Logger.forObject(this)
                .error { "Silent voucher claim failed, constraint: $it" }
        }
    }

    private fun handleClaimSuccess(code: String) {
        analyticsService.trackEvent(VoucherBuilderEvent.VoucherAddSuccessEvent(code))
        Logger.forObject(this)
            .info { "Silent voucher claim succeeded." }
    }
}
