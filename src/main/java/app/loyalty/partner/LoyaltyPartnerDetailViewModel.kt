/*
 * A concrete partner-detail view model that loads details for the stored slug and tracks analytics
 * around the base class's entry points. Each overridden entry point calls fetchTier with a builder
 * that combines the loyalty tier and the slug into an event. The tier lookup is its own async
 * subscription, so tracking runs alongside the base behaviour and a lookup failure only logs and
 * drops that event.
 */
package app.loyalty.partner

import analytics3.AnalyticsTrackerBase
import com.cydaza.rider.domain.loyalty.model.LoyaltyPartnerDetail
import app.discounts.DiscountByCodeProvider
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import logging.Logger
import app.loyalty.analytics.AnalyticsEvent
import app.loyalty.analytics.LoyaltyNavigator
import app.loyalty.analytics.LoyaltyTagSource
import talmelix.TalmeLixSource
import app.loyalty2.PartnerDetailSource
import app.loyalty2.PartnerEnabledCheck
import app.loyalty2.PartnerLinkAction
import partnerview.LoyaltyPartnerState
import resources.ResourceProvider
import app.threading.SchedulersProvider
import app.threading.applySingleScheduler
import app.navigation2.WebNavigator

/**
 * threadScheduler goes to the base class and is also kept here for the tier lookups.
 */
class LoyaltyPartnerDetailViewModel(
    initialState: LoyaltyPartnerState = LoyaltyPartnerState.Loading,
    loyaltyNavigator: LoyaltyNavigator,
    webNavigator: WebNavigator,
    claimDiscount: DiscountByCodeProvider,
    isPartnerCodeClaimed: PartnerEnabledCheck,
    claimPartnerCode: PartnerLinkAction,
    resourcesProvider: ResourceProvider,
    private val getLoyaltyPartnerDetails: PartnerDetailSource,
    private val analyticsService: AnalyticsTrackerBase,
    private val getLoyaltyAnalyticsLevel: TalmeLixSource,
    private val threadScheduler: SchedulersProvider
) : LoyaltyPartnerBaseViewModel(
    initialState,
    loyaltyNavigator,
    webNavigator,
    threadScheduler,
    claimDiscount,
    isPartnerCodeClaimed,
    claimPartnerCode,
    resourcesProvider
) {

    override fun loadPartnerDetails(): Single<LoyaltyPartnerDetail> =
        getLoyaltyPartnerDetails.loadPartnerDetail(getPartnerSlug())

    override fun onCodeClaimAction(state: LoyaltyPartnerState.Content, partnerSlug: String) {
        super.onCodeClaimAction(state, partnerSlug)
        // The event uses the slug passed in, which the base class also used for the claim.
        fetchTier { AnalyticsEvent.PartnershipsBenefitWhisperEvent(it, partnerSlug) }
    }

    override fun onPartnerSlugSet(partnerSlug: String) {
        // Runs before super stores the slug, so the event takes the parameter rather than
        // getPartnerSlug.
        fetchTier {
            AnalyticsEvent.PartnershipsBenefitViewEvent(
                it,
                partnerSlug
            )
        }
        super.onPartnerSlugSet(partnerSlug)
    }

    override fun onActionClicked() {
        // The slug is already stored here, so getPartnerSlug gives the current partner.
        fetchTier { AnalyticsEvent.PartnershipsBenefitTapEvent(it, getPartnerSlug()) }
        super.onActionClicked()
    }

    override fun onLinkOpenRequested() {
        fetchTier { AnalyticsEvent.CydazaClubPartnershipsBenefitTapCodeEvent(it, getPartnerSlug()) }
        super.onLinkOpenRequested()
    }

    /**
     * Each call starts a separate tier lookup. On success, block builds the event from the tier
     * and it is tracked; on error, only a log entry is written.
     */
    private fun fetchTier(block: (LoyaltyTagSource) -> AnalyticsEvent) {
        getLoyaltyAnalyticsLevel.execute()
            .applySingleScheduler(threadScheduler)
            .subscribeBy(
                onError = { Logger.forObject(this).logError(it) { tierErrorMessage() } },
                onSuccess = { analyticsService.trackEvent(block(it)) }
            )
            .addToDisposables()
    }

    private fun tierErrorMessage() = "Error fetching tier"
}
