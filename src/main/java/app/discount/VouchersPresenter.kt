/*
 * Presenter for the vouchers screen. On attach it reads any pending app-link state and picks one
 * of three paths: claim the promo code automatically, pass the code to the list, or just show the
 * list. A claim shows loading and runs the discount lookup on the given schedulers. On either
 * outcome it tracks analytics, hides loading and shows the list before moving on. Data reaches the
 * next screen through the view-state and result-state writers, which are filled before that screen
 * is shown.
 */
package app.discount

import analytics3.AnalyticsTrackerBase
import app.destination.AppDestination
import app.destination.DestinationViewState.AppLinkDestinationViewState
import app.discounts.DiscountByCodeProvider
import app.navigation2.WebNavigator
import app.rx.retain
import app.support.events.SupportEvents
import app.support.events.SupportPlacement
import app.support.route.Route2
import app.support.route.SupportUrlBuilder
import app.threading.SchedulersProvider
import app.threading.applyCompletableScheduler
import app.viewstate.ViewStateReader
import app.viewstate.ViewStateWriter
import app.voucher.add.PermissionApi
import app.voucher.add.VouchersAddResult
import app.voucher.add.VouchersAddViewState
import com.cydaza.rider.data.discounts.DiscountException
import destinations.DiscountType
import navigation.di.Navigator as Navigator2
import presentation.base2.BasePresenter
import app.util.isNotNull
import scheduling.isNotNullOrBlank
import viewstate.StateWriter
import vouchers.list.VouchersListView
import vouchers.list.VouchersListViewState
import io.reactivex.rxkotlin.subscribeBy

class VouchersPresenter(
    private val navigator: VouchersNavigator,
    private val viewStateLoader: ViewStateReader,
    private val viewStateSaver: ViewStateWriter,
    private val claimVoucherUseCase: DiscountByCodeProvider,
    private val resultStateSaver: StateWriter,
    private val getHelpInAppUrlUseCase: SupportUrlBuilder,
    private val webNavigator: WebNavigator,
    private val analyticsService: AnalyticsTrackerBase,
    private val threadScheduler: SchedulersProvider,
    private val alliancesNavigator: Navigator2
) : BasePresenter<CollapsedTopBarContent>() {

    /**
     * With no view attached the loading indicator is skipped, but the claim still runs.
     */
    fun claimVoucher(code: String) {
        view?.showLoading()
        (claimVoucherUseCase.findDiscount(code)
                .applyCompletableScheduler(threadScheduler)).subscribeBy({ handleClaimFailure(it, code) },
            { handleClaimSuccess() }).retain()
    }

    private fun navigateToClaimedVouchers() {
        // Saves a Dismissed result under PermissionApi, then clears the container's back stack.
        resultStateSaver.saveState(PermissionApi::class, VouchersAddResult.Dismissed())
        navigator.clearBackStack()
    }

    private fun navigateToClaimFailed(code: String) {
        // Saves the failed code as the view state of the add screen, then shows that screen.
        viewStateSaver.saveState(PermissionApi::class, VouchersAddViewState(code))
        navigator.showVoucherFragment()
    }

    private fun handleClaimFailure(throwable: Throwable, code: String) {
        // Uses the DiscountException constraint first, then the throwable's message, and an empty
        // string if neither is set.
        val reason = (throwable as? DiscountException)?.constraint ?: throwable.message.orEmpty()
        analyticsService.trackEvent(VoucherEvent.AddCodeFailEvent(reason, autoClaim = true))
        view?.hideLoading()
        // The list is shown first so that the add screen, which is pushed onto the back stack
        // next, returns to the list on back.
        navigator.showDetailsFragment()
        navigateToClaimFailed(code)
    }

    private fun handleClaimSuccess() {
        analyticsService.trackEvent(VoucherEvent.AddCodeSuccessEvent(autoClaim = true))
        view?.hideLoading()
        navigator.showDetailsFragment()
        navigateToClaimedVouchers()
    }

    fun openAlliance(target: DiscountType) {
        analyticsService.trackEvent(VoucherEvent.PartnershipsBannerView)
        alliancesNavigator.navigate(target)
    }

    fun openHelpCenter() {
        analyticsService.trackEvent(SupportEvents.HelpTap(placement = SupportPlacement.VOUCHERS))
        webNavigator.openUrl(
            url = getHelpInAppUrlUseCase.buildUrl(Route2.DiscountNotAppliedRoute)
        )
    }

    override fun onAttachedHook() {
        // Continues only for a PROMOTIONS link whose data holds a non-blank promo code. Every
        // other state, including none, just shows the list.
        val state = viewStateLoader.consumeState(CollapsedTopBarContent::class) as AppLinkDestinationViewState?
        if (state?.destination == AppDestination.PROMOTIONS &&
            state.data.isNotNull() &&
            (state.data as PromoCodeArguments).promoCode.isNotNullOrBlank()) {
            when {
                (state.data.promoCode != null) -> when (state.data.autoClaim) {
                    // For example, a link with code SAVE10 and autoClaim true tracks the autoclaim
                    // event and claims SAVE10 at once. It ends on the list after a success, or on
                    // the add screen after a failure.
                    true -> {
                        analyticsService.trackEvent(
                            VoucherEvent.AutoclaimCodeEvent()
                        )
                        claimVoucher(state.data.promoCode)
                    }
                    else -> {
                        // When autoclaim is off, the code is handed to the list screen through its
                        // view state and is not claimed.
                        viewStateSaver.saveState(
                            VouchersListView::class,
                            VouchersListViewState(promoCode = state.data.promoCode)
                        )
                        navigator.showDetailsFragment()
                    }
                }
            }
        } else {
            navigator.showDetailsFragment()
        }
    }
}
