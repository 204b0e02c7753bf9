/*
 * Drives a loyalty discount claim screen by moving a ClaimViewState between Loading, Content and
 * Error, and by emitting one-off ClaimResult events. load shows Loading, fetches the discount info
 * and maps it to Content, or to Error on failure. claim acts only on an unclaimed Content state:
 * it records the tap, shows CLAIMING, runs the claim and then fetches the info again. It emits
 * ClaimSuccess with fresh content on success, or ClaimError and a return to UNCLAIMED on failure.
 * reload also fetches the analytics tier, which only feeds a view event.
 */
package loyalty.discount

import analytics3.AnalyticsTrackerBase
import app.loyalty.analytics.AnalyticsEvent
import app.loyalty.analytics.LoyaltyTagSource
import app.loyalty.claim.ClaimResult
import app.loyalty.claim.ClaimState
import app.loyalty.claim.ClaimViewState
import app.loyalty.claim.toUiData
import app.loyalty2.LoyaltyRefreshAction
import app.loyalty2.LoyaltyStatusSource
import app.threading.SchedulersProvider
import app.threading.applySingleScheduler
import io.reactivex.rxkotlin.subscribeBy
import destinations.LoyaltyDiscountInfo
import disposables.addTo
import app.reactive.track
import logging.Logger
import talmelix.TalmeLixSource
import viewmodel.BaseViewModel

class LoyaltyDiscountPresenter(
    initialState: ClaimViewState = ClaimViewState.Loading,
    private val getLoyaltyDiscount: LoyaltyStatusSource,
    private val claimLoyaltyDiscount: LoyaltyRefreshAction,
    private val analyticsService: AnalyticsTrackerBase,
    private val getLoyaltyAnalyticsLevel: TalmeLixSource,
    private val threadScheduler: SchedulersProvider
) : BaseViewModel<ClaimViewState, ClaimResult>(initialState) {

    /**
     * Loading is set first, so a reload from Content or Error also shows the loading view until
     * the fetch completes.
     */
    fun load() {
        setState(ClaimViewState.Loading)

        getLoyaltyDiscount.execute()
            .applySingleScheduler(threadScheduler)
            .subscribeBy(
                ::onLoadError,
                ::onLoadSuccess
            )
            .addTo(disposables)
    }

    fun reload() {
        fetchTier()
        load()
    }

    fun claim() {
        val state = currentState()
        // In Loading, Error or any non-UNCLAIMED state this does nothing, so a second tap while
        // CLAIMING cannot start another claim.
        if (state is ClaimViewState.Content && state.uiData.state == ClaimState.UNCLAIMED) {
            analyticsService.trackEvent(AnalyticsEvent.DiscountButtonTap)
            setState(state.copy(uiData = state.uiData.copy(state = ClaimState.CLAIMING)))
            // andThen runs the fetch only after the claim completes; if the claim fails, the fetch
            // is skipped and the error callback runs.
            claimLoyaltyDiscount.execute()
                .andThen(getLoyaltyDiscount.execute())
                .applySingleScheduler(threadScheduler)
                .subscribeBy(
                    { onClaimError(state, it) },
                    { onClaimSuccess(it) }
                )
                .addTo(disposables)
        }
    }

    /**
     * Unlike reload, retry does not fetch the tier, so no view event is sent.
     */
    fun retry() = load()

    /**
     * A failure here is only logged and never changes the screen state.
     */
    private fun fetchTier() {
        getLoyaltyAnalyticsLevel.execute()
            .applySingleScheduler(threadScheduler)
            .subscribeBy(
                ::onTierError,
                ::onTierLoaded
            ).track()
    }

    private fun onLoadError(error: Throwable) = setState(ClaimViewState.Error)

    private fun onLoadSuccess(discountInfo: LoyaltyDiscountInfo) {
        setState(ClaimViewState.Content(discountInfo.toUiData()))
    }

    private fun onClaimError(state: ClaimViewState, error: Throwable) {
        sendEvent(ClaimResult.ClaimError)
        // claim only passes a Content state, so the cast holds and the earlier uiData returns with
        // UNCLAIMED.
        setState((state as ClaimViewState.Content).copy(
            uiData = state.uiData.copy(state = ClaimState.UNCLAIMED)))
    }

    private fun onClaimSuccess(discountInfo: LoyaltyDiscountInfo) {
        sendEvent(ClaimResult.ClaimSuccess)
        // Content is rebuilt from the fetched info rather than from the local CLAIMING state.
        setState(ClaimViewState.Content(discountInfo.toUiData()))
    }

    private fun onTierError(error: Throwable) {
        Logger.forTarget(this).error(error) { "Error fetching tier " }
    }

    private fun onTierLoaded(tier: LoyaltyTagSource) {
        analyticsService.trackEvent(AnalyticsEvent.CydazaClubDiscountViewEvent(tier))
    }
}
