package app.voucher.add

import analytics3.AnalyticsTrackerBase
import app.discount.VoucherEvent
import app.discount.VouchersNavigator
import app.discounts.DiscountByCodeProvider
import app.navigation2.WebNavigator
import app.rx.subscribeBy
import app.support.route.Route2
import app.support.route.SupportUrlBuilder
import app.threading.SchedulersProvider
import app.threading.applyCompletableScheduler
import app.viewstate.ViewStateReader
import com.cydaza.rider.data.discounts.DiscountException
import presentation.base2.BasePresenter
import viewstate.StateWriter

/**
 * The add-a-code screen: the code typed is claimed; a claimed code takes the rider back to the
 * vouchers list with a Dismissed result, a refused one shows the server's reason and offers help.
 * The screen's button calls are named the other way round from their effect: showAddCodeButton
 * disables the add button and showHelpButton hides the help one.
 */
class VouchersAddPresenter(
    private val vouchersNavigator: VouchersNavigator,
    private val claimVoucherUseCase: DiscountByCodeProvider,
    private val resultStateSaver: StateWriter,
    private val viewStateLoader: ViewStateReader,
    private val getHelpInAppUrlUseCase: SupportUrlBuilder,
    private val webNavigator: WebNavigator,
    private val analyticsService: AnalyticsTrackerBase,
    private val threadScheduler: SchedulersProvider,
) : BasePresenter<PermissionApi>() {

    override fun onAttachedHook() {
        super.onAttachedHook()
        val code = viewStateLoader.consumeState<VouchersAddViewState>(PermissionApi::class)?.code
        view?.setCode(code)
        view?.showHelpButton()
        onCodeChanged(code.orEmpty())
    }

    fun onCodeChanged(code: String) {
        if (code.isBlank()) view?.showAddCodeButton() else view?.hideAddCodeButton()
    }

    fun applyVoucherCode(code: String) {
        analyticsService.trackEvent(VoucherEvent.AddCodeAddTapEvent())
        view?.hideKeyboard()
        view?.showLoading()
        subscriptions.add(
            claimVoucherUseCase.findDiscount(code.trim())
                .applyCompletableScheduler(threadScheduler)
                .subscribeBy(onError = ::onClaimFailed, onComplete = ::onClaimed)
        )
    }

    fun onHelpClicked() {
        webNavigator.openUrl(url = getHelpInAppUrlUseCase.buildUrl(Route2.DiscountNotAppliedRoute))
    }

    private fun onClaimed() {
        analyticsService.trackEvent(VoucherEvent.AddCodeSuccessEvent())
        view?.hideLoading()
        resultStateSaver.saveState(PermissionApi::class, VouchersAddResult.Dismissed())
        vouchersNavigator.clearBackStack()
    }

    private fun onClaimFailed(throwable: Throwable) {
        val reason = (throwable as? DiscountException)?.constraint ?: throwable.message.orEmpty()
        analyticsService.trackEvent(VoucherEvent.AddCodeFailEvent(reason))
        view?.hideLoading()
        view?.showError(throwable.message.orEmpty())
        view?.hideHelpButton()
    }
}
