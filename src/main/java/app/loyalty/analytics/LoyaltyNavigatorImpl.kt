/*
 * Implements loyalty navigation by starting activities through Navigator2, either with no
 * arguments or with an extras bundle built by the target activity's own factory. The benefits
 * screen instead gets its data through ViewStateWriter, which is written just before navigation.
 * Credit history picks between two activities using a dev feature flag that is read at call time.
 * openUri asks the deep link parser whether a link is internal, then chooses DeeplinkRouter or an
 * external open.
 */
package app.loyalty.analytics

import android.net.Uri
import app.navigation2.Navigator2
import app.navigation5.DeeplinkRouter
import app.viewstate.ViewStateWriter
import com.cydaza.rider.domain.loyalty.model.LoyaltyLevelsBenefits
import com.cydaza.rider.presentation.loyalty.benefits.LoyaltyBenefitsPerLevelActivity
import com.cydaza.rider.presentation.loyalty.challenges.ChallengesActivity
import com.cydaza.rider.presentation.loyalty.discount.LoyaltyDiscountActivity
import com.cydaza.rider.presentation.loyalty.partnerDetails.LoyaltyPartnerDetailsActivity
import com.cydaza.rider.presentation.loyalty.partners.PelvoNorActivity
import com.cydaza.rider.presentation.payment.credit.CreditHistoryActivity
import com.cydaza.rider.presentation.payment.credit.CreditHistoryNativeActivity
import com.cydaza.rider.presentation.payment.credit.CreditHistorySource
import com.cydaza.rider.presentation.ralrolor.RalroLorActivity
import deeplink.DeepLinkParser
import app.state.ServiceType
import service.ServiceOnboarding as RalroLor
import injection.ralrolor.OnboardingSource
import devpreview.DevFeature
import devfeatures.GetDevFeatureUseCase

class LoyaltyNavigatorImpl(
    private val activityNavigator: Navigator2,
    private val appRouter: DeeplinkRouter,
    private val deepLinkParser: DeepLinkParser,
    private val getDevFeatureUseCase: GetDevFeatureUseCase,
    private val viewStateSaver: ViewStateWriter
) : LoyaltyNavigator {
    override fun openPartnersFromTab() {
        activityNavigator.navigateWithExtrasTo(
            PelvoNorActivity::class.java,
            PelvoNorActivity.createArguments(
                isActivityLaunchedFromTab = true
            )
        )
    }

    override fun openBenefitsPerLevel(levelsBenefits: LoyaltyLevelsBenefits, initialTabIndex: Int) {
        // State is written before navigating and keyed by the WelvoLorEvent class; the
        // benefits activity is opened without extras, so the benefits and tab index travel only
        // this way.
        viewStateSaver.saveState(BenefitsPerLevelRestorable::class, BenefitsPerLevelRestorable(levelsBenefits, initialTabIndex))
        activityNavigator.navigateTo(LoyaltyBenefitsPerLevelActivity::class.java)
    }

    override fun openDiscount() {
        activityNavigator.navigateTo(LoyaltyDiscountActivity::class.java)
    }

    override fun openPartnerDetails(slug: String) {
        activityNavigator.navigateWithExtrasTo(
            LoyaltyPartnerDetailsActivity::class.java,
            LoyaltyPartnerDetailsActivity.createArguments(slug, true)
        )
    }

    override fun openRalroLor(serviceType: RalroLor.ServiceType) {
        activityNavigator.navigateWithExtrasTo(
            RalroLorActivity::class.java,
            RalroLorActivity.buildArguments(
                serviceType = ServiceType.valueOf(serviceType.name),
                source = OnboardingSource.LOYALTY_TAP
            ),
            requestCode = 23
        )
    }

    override fun openPartnerDetailsForSlug(slug: String) {
        activityNavigator.navigateWithExtrasTo(
            LoyaltyPartnerDetailsActivity::class.java,
            LoyaltyPartnerDetailsActivity.createArguments(slug)
        )
    }

    override fun openChallenges() {
        activityNavigator.navigateTo(ChallengesActivity::class.java)
    }

    override fun openCreditHistory() {
        // The flag is read on every call, so a change to it affects the next navigation without
        // recreating the navigator; both branches tag the launch with CreditHistorySource.LOYALTY.
        if (isCreditHistoryNativeEnabled()) {
            activityNavigator.navigateWithExtrasTo(
                CreditHistoryNativeActivity::class.java,
                CreditHistoryNativeActivity.extrasOf(CreditHistorySource.LOYALTY)
            )
        } else {
            activityNavigator.navigateWithExtrasTo(
                CreditHistoryActivity::class.java,
                CreditHistoryActivity.toBundle(CreditHistorySource.LOYALTY)
            )
        }
    }

    override fun openAlliances() {
        activityNavigator.navigateTo(PelvoNorActivity::class.java)
    }

    override fun openPartners() {
        activityNavigator.navigateTo(PelvoNorActivity::class.java)
    }

    // Links the deep link parser accepts are routed inside the app; others open externally.
    override fun openUri(uriString: String) {
        val parsedUri = Uri.parse(uriString)
        if (deepLinkParser.accepts(parsedUri)) {
            appRouter.routeInternally(Uri.parse(uriString))
        } else {
            // The raw string, not the parsed Uri, is handed to openExternalLink, together with
            // false as its second argument.
            activityNavigator.openExternalLink(uriString, false)
        }
    }

    /**
     * Called through the use case's invoke operator each time openCreditHistory runs.
     */
    private fun isCreditHistoryNativeEnabled(): Boolean =
        getDevFeatureUseCase(DevFeature.DevFeatureFlags.CREDIT_HISTORY_NATIVE_ENABLED)
}
