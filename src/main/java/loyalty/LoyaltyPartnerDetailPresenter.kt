/*
 * Loads a loyalty partner's detail and records an analytics event when a payment-methods link is
 * opened. Every constructor dependency except the detail gateway, the tracker and the link parser
 * is passed on to LoyaltyPartnerBaseViewModel. This subclass supplies how details are fetched,
 * keyed by the base's partner slug, and adds tracking after the base opens a link.
 */
package loyalty

import android.net.Uri
import analytics3.AnalyticsTrackerBase
import app.deeplink.DeepLinkParser
import app.discounts.DiscountByCodeProvider
import app.loyalty.analytics.AnalyticsEvent
import app.loyalty.analytics.LoyaltyNavigator
import app.loyalty.partner.LoyaltyPartnerBaseViewModel
import app.loyalty2.LoyaltyPartnerDetailGateway
import app.loyalty2.PartnerEnabledCheck
import app.loyalty2.PartnerLinkAction
import app.navigation2.WebNavigator
import app.threading.SchedulersProvider
import io.reactivex.Single
import com.cydaza.rider.domain.loyalty.model.LoyaltyPartnerDetail
import resources.ResourceProvider
import partnerview.LoyaltyPartnerState

class LoyaltyPartnerDetailPresenter(
    initialState: LoyaltyPartnerState = LoyaltyPartnerState.Loading,
    loyaltyNavigator: LoyaltyNavigator,
    webNavigator: WebNavigator,
    claimDiscount: DiscountByCodeProvider,
    threadScheduler: SchedulersProvider,
    isPartnerClaimedCode: PartnerEnabledCheck,
    claimPartnerCode: PartnerLinkAction,
    resourcesProvider: ResourceProvider,
    private val getLoyaltyAllianceDetails: LoyaltyPartnerDetailGateway,
    private val analyticsService: AnalyticsTrackerBase,
    private val paymentMethodsURLParser: DeepLinkParser
) : LoyaltyPartnerBaseViewModel(
    initialState,
    loyaltyNavigator,
    webNavigator,
    threadScheduler,
    claimDiscount,
    isPartnerClaimedCode,
    claimPartnerCode,
    resourcesProvider
) {

    /**
     * A link counts as a payment-methods link when the deep-link parser returns a non-null result
     * for its Uri. Any other link, including one the parser maps to null, is not tracked.
     */
    fun String.isPaymentMethodsLink() = paymentMethodsURLParser.parse(Uri.parse(this)) != null

    override fun loadPartnerDetails(): Single<LoyaltyPartnerDetail> = getLoyaltyAllianceDetails.fetchPartnerDetail(getPartnerSlug())

    /**
     * The base behavior runs first and its result is returned unchanged. The event is sent only
     * afterwards, so tracking never alters what opening a link returns.
     */
    override fun openLink(link: String) = super.openLink(link).also {
        if(link.isPaymentMethodsLink()) analyticsService.trackEvent(AnalyticsEvent.AlliancesSelectPaymentMethod)
    }
}
