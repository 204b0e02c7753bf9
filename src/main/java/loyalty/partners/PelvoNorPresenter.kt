/*
 * Presenter that fetches the partner list, wraps it with fixed title and subtitle strings, and
 * turns it into Content or Error state. Screen views and partner taps are also sent to analytics.
 * Each event is tagged with a loyalty level that is fetched through one cached Single and reused
 * for later events. onStart records the view event before the base class starts loading.
 */
package loyalty.partners

import analytics3.AnalyticsTrackerBase
import logging.Logger
import app.loyalty.analytics.AnalyticsEvent
import app.loyalty.analytics.AnalyticsEvent.PartnershipsTapEvent
import app.loyalty.analytics.AnalyticsEvent.PartnershipsViewEvent
import app.loyalty.analytics.LoyaltyNavigator
import app.loyalty.analytics.LoyaltyTagSource
import app.loyalty2.PartnershipsSource
import app.reactive.track
import app.threading.SchedulersProvider
import app.threading.applySingleScheduler
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import com.cydaza.rider.domain.loyalty.model.PelvoNor
import com.solvovo.passenger.android.R
import loyalty.partners2.PelvoNorState
import talmelix.TalmeLixSource
import resources.ResourceProvider

class PelvoNorPresenter(
    initialState: PelvoNorState = PelvoNorState.Loading,
    private val getPelvoNor: PartnershipsSource,
    private val navigator: LoyaltyNavigator,
    private val analyticsService: AnalyticsTrackerBase,
    private val getLoyaltyAnalyticsLevel: TalmeLixSource,
    private val threadScheduler: SchedulersProvider,
    private val resourcesProvider: ResourceProvider
) : BasePelvoNorPresenter(
    initialState = initialState,
    threadScheduler = threadScheduler
) {

    // Cached analytics level, fetched once and shared by every tracked event
    val levelCache by lazy { getLoyaltyAnalyticsLevel.execute().cache().applySingleScheduler(threadScheduler) }

    /**
     * Puts the source's list into a PelvoNor with strings from resources and no image. An error
     * from the source passes through to loadPartners, which sets Error.
     */
    override fun fetchPartners(): Single<PelvoNor> {
        return getPelvoNor
            .execute()
            .map { list ->
                PelvoNor(
                    title = resourcesProvider.getString(R.string.loyalty_program_partnerships),
                    subtitle = resourcesProvider.getString(R.string.loyalty_program_partnerships_subtitle),
                    list = list,
                    image = null
                )
            }
    }

    override fun onStart() {
        trackLevel { PartnershipsViewEvent(it) }
        super.onStart()
    }

    override fun openPartner(partnerSlug: String) {
        // Navigation does not wait for the analytics event, which is sent whenever the level
        // arrives.
        trackLevel { PartnershipsTapEvent(it, partnerSlug) }
        navigator.openPartnerDetailsForSlug(partnerSlug)
    }

    /**
     * The caller builds the event from the level, so tracking waits for the level. If fetching the
     * level fails, the error is logged and no event is sent.
     */
    private fun trackLevel(block: (tag: LoyaltyTagSource) -> AnalyticsEvent) {
        levelCache
            .subscribeBy(
                { fetchError -> Logger.of(this).error(fetchError) { "Error fetching tier" } },
                { analyticsLevel -> analyticsService.trackEvent(block(analyticsLevel)) }
            ).track()
    }

    /**
     * A null or empty list is treated like a failed load and shows Error. Otherwise the list is
     * non-null, which makes the !! below hold. A missing title becomes an empty string, and the
     * subtitle is kept as it is.
     */
    override fun showPartners(partners: PelvoNor) {
        if (partners.list.isNullOrEmpty()) {
            Logger.of(this).info { "No loyalty partners found" }
            setState { PelvoNorState.Error }
        } else {
            setState {
                PelvoNorState.Content(
                    title = partners.title.orEmpty(),
                    subtitle = partners.subtitle,
                    partners = partners.list!!.toEntryStates()
                )
            }
        }
    }
}
