/*
 * Presents the vouchers list: on each resume it first handles any result left under the
 * add-voucher key, then loads discounts. Loading first consumes a saved list view state, which can
 * mark the view short-lived or finish straight away with a promo code. It then zips the discounts
 * with the alliances navigation target into one pair for showDiscounts. Closing or finishing saves
 * the promo code, if there is one, and navigates to the voucher fragment.
 */
package vouchers.list

import analytics3.AnalyticsTrackerBase
import app.discount.DiscountUI
import app.discount.VoucherEvent
import app.discount.VouchersNavigator
import app.discount.toDiscountUI
import app.discounts.GetDiscountsUseCase
import app.loyalty2.AlliesNavigationSource
import app.threading.SchedulersProvider
import app.threading.applySingleScheduler
import app.viewstate.ViewStateReader
import app.viewstate.ViewStateWriter
import app.voucher.add.VouchersAddResult
import app.voucher.add.PermissionApi as VouchersAddResultKey
import app.voucher.add.VouchersAddViewState
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import connectivity.Reachability
import destinations.DiscountType
import disposables.addTo
import logging.logger
import navigation.di.Navigator as Navigator2
import presentation.base.TtlState
import presentation.base2.BasePresenter
import tracking.DiscountsEvent
import tracking.DiscountsOrigin
import viewstate.StateReader
import kotlinx.collections.immutable.toImmutableList

class VouchersListPresenter(
    private val navigator: VouchersNavigator,
    private val viewStateLoader: ViewStateReader,
    private val viewStateSaver: ViewStateWriter,
    private val resultStateLoader: StateReader,
    private val analyticsService: AnalyticsTrackerBase,
    private val getDiscounts: GetDiscountsUseCase,
    private val getAlliancesNavigationTarget: AlliesNavigationSource,
    private val alliancesNavigator: Navigator2,
    private val threadScheduler: SchedulersProvider,
    reachability: Reachability
) : BasePresenter<VouchersListView>() {

    init {
        setReachability(reachability)
    }

    override fun onResume2() {
        super.onResume2()
        handleRestoredResult()
        loadDiscounts()
    }

    override fun retryLoad() {
        loadDiscounts()
    }

    override fun onAttachedHook() {
        super.onAttachedHook()
        analyticsService.trackEvent(VoucherEvent.VouchersViewEvent())
    }

    private fun handleRestoredResult() {
        val vouchersAddResult: VouchersAddResult? = resultStateLoader.consumeState(VouchersAddResultKey::class)

        // A Dismissed result shows the error state; any other result, or none, is ignored.
        when (vouchersAddResult) {
            is VouchersAddResult.Dismissed -> {
                view?.showErrorState()
            }
            else -> Unit
        }
    }

    fun loadDiscounts() {
        // The saved state is read before the request starts; if it carries a promo code the screen
        // finishes, yet the discounts request below still runs.
        val viewState: VouchersListViewState? = viewStateLoader.consumeState(VouchersListView::class)
        viewState?.let {
            // A null or zero count leaves the view state unchanged; for example, 3 vouchers switch
            // the view to a short-lived state.
            it.vouchersCount?.let { count ->
                if (count > 0) {
                    view?.state = TtlState.ShortLivedState()
                }
            }
            it.promoCode?.let { code -> finishWithPromoCode(code) }
        }
        // Both sources must succeed; if either fails, the error branch sets the empty state and
        // logs, and no discounts are shown.
        Single.zip(
            getDiscounts.execute().map { discounts -> discounts.map { discount -> discount.toDiscountUI() } },
            getAlliancesNavigationTarget.execute(),
            ::Pair
        )
            .applySingleScheduler(threadScheduler)
            .subscribeBy({
                view?.state = TtlState.EmptyState()
                logger().e(cause = it) { "loadFromStateIfAny: error fetching discounts" }
            }, {
                showDiscounts(it.first, it.second)
            }).addTo(subscriptions)
    }

    fun onCloseClicked() {
        analyticsService.trackEvent(VoucherEvent.AddCodeTapEvent())
        finishWithPromoCode()
    }

    /**
     * A non-null code is saved under VouchersAddResultKey before navigating; null skips the save
     * but still hides loading and navigates.
     */
    fun finishWithPromoCode(withCode: String? = null) {
        if (withCode != null) {
            viewStateSaver.saveState(VouchersAddResultKey::class, VouchersAddViewState(withCode))
        }
        view?.hideLoading()
        navigator.showVoucherFragment()
    }

    fun showDiscounts(discounts: List<DiscountUI>, alliancesNavTarget: DiscountType) {
        // With no discounts only the alliances target is shown, plus the empty state when that
        // target has a benefit; the view state and analytics stay unchanged here.
        if (discounts.isEmpty()) {
            view?.showAlliancesTarget(alliancesNavTarget)
            if (alliancesNavTarget.hasBenefit) {
                view?.showEmptyState()
            }
        } else {
            view?.renderDiscounts(DiscountsState(discounts.toImmutableList(), alliancesNavTarget))
            // Only a non-empty list marks the view long-lived and sends the discounts view event.
            view?.state = TtlState.LongLivedState()
            // Show discount tab analytics
            analyticsService.trackEvent(DiscountsEvent.DiscountsViewEvent(DiscountsOrigin.Vouchers))
            // Show discount tab
            view?.showDiscountsContent()
        }
    }

    fun onAllianceClicked(target: DiscountType) {
        analyticsService.trackEvent(VoucherEvent.PartnershipsBannerView)
        alliancesNavigator.navigate(target)
    }

}
