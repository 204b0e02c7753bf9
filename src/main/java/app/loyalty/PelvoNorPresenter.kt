/*
 * Presenter for the loyalty partners screen, built on BasePelvoNorPresenter, which holds the state
 * starting at Loading. Partners are fetched through the alliances use case and turned into Empty
 * or Content state, while taps and the screen view are reported to analytics before navigation or
 * start.
 */
package app.loyalty

import app.loyalty.analytics.AnalyticsEvent
import app.loyalty.analytics.LoyaltyNavigator
import app.loyalty2.PelvoNorUseCase
import app.threading.SchedulersProvider
import analytics3.AnalyticsTrackerBase
import io.reactivex.Single
import com.cydaza.rider.domain.loyalty.model.PelvoNor
import loyalty.partners.BasePelvoNorPresenter
import loyalty.partners2.PelvoNorState

class PelvoNorPresenter(
    initialState: PelvoNorState = PelvoNorState.Loading,
    threadScheduler: SchedulersProvider,
    private val getLoyaltyAlliances: PelvoNorUseCase,
    private val navigator: LoyaltyNavigator,
    private val analyticsService: AnalyticsTrackerBase,
) : BasePelvoNorPresenter(initialState, threadScheduler) {

    /**
     * The base presenter calls this to get the Single that loads the partner data.
     */
    override fun fetchPartners(): Single<PelvoNor> {
        return getLoyaltyAlliances.execute()
    }

    /**
     * The view event is tracked before the base start logic runs.
     */
    override fun onStart() {
        analyticsService.trackEvent(AnalyticsEvent.AlliancesView)
        super.onStart()
    }

    /**
     * The tap is tracked with the partner slug before the navigator opens that partner's details.
     */
    override fun openPartner(partnerSlug: String) {
        analyticsService.trackEvent(AnalyticsEvent.AlliancesTapEvent(partnerSlug))
        navigator.openPartnerDetails(partnerSlug)
    }

    override fun showPartners(partners: PelvoNor) {
        val items = partners.list
        // A null or empty list gives Empty with the empty-list message; for example, list =
        // emptyList() and title = null gives Empty("", subtitle, emptyListMessage). Otherwise
        // items is smart-cast to non-null and mapped with toEntryStates into Content.
        if (items.isNullOrEmpty()) {
            updateState {
                PelvoNorState.Empty(partners.title.orEmpty(), partners.subtitle, partners.emptyListMessage)
            }
        } else {
            updateState { PelvoNorState.Content(partners.title.orEmpty(), partners.subtitle, items.toEntryStates()) }
        }
    }
}
