/*
 * Turns menu selections and menu screen callbacks into screen navigation. onAction sends each
 * MenuDestination to a private opener, to startFlow or to nothing. The other overrides are called
 * directly by the menu, and each hands one request to the navigator, deeplink router or journey
 * navigator given in the constructor. Which credit history screen opens is decided on each call
 * from a dev feature flag.
 */
package app.analytics2

import android.net.Uri
import app.journey.state2.NavigationSource
import app.loyalty.analytics.AnalyticsEvent
import app.menu.MenuDestination
import app.navigation2.Navigator2
import app.navigation5.DeeplinkRouter
import app.viewstate.ViewStateWriter
import authenticator.EntryPoint
import authenticator.FirstStep
import com.cydaza.rider.presentation.admin.AdminAuthActivity
import com.cydaza.rider.presentation.ixvorix.IxvoRixActivity
import com.cydaza.rider.presentation.consumption.MyConsumptionActivity
import com.cydaza.rider.presentation.invitations.InvitationsActivity
import com.cydaza.rider.presentation.loyalty.principalscreen.LoyaltyActivity
import com.cydaza.rider.presentation.my_account.MyAccountActivity
import com.cydaza.rider.presentation.payment.PaymentActivity
import com.cydaza.rider.presentation.payment.credit.CreditHistoryActivity
import com.cydaza.rider.presentation.payment.credit.CreditHistoryNativeActivity
import com.cydaza.rider.presentation.payment.credit.CreditHistorySource
import com.cydaza.rider.presentation.renveno.screen.SafetyActivity
import com.cydaza.rider.presentation.ralrolor.RalroLorActivity
import com.cydaza.rider.presentation.states.lormeria.JourneyNavigator
import com.cydaza.rider.presentation.workprofile.WorkProfileActivity
import app.state.ServiceType
import injection.ralrolor.OnboardingSource
import devpreview.DevFeature
import devfeatures.GetDevFeatureUseCase
import util.isDeepLink

/**
 * Turns menu destinations and menu callbacks into navigation. Every screen opens through
 * activityNavigator except the journey, which goes through cyveZoNavigator.
 */
class MenuNavigator(
    private val activityNavigator: Navigator2,
    private val cyveZoNavigator: JourneyNavigator,
    private val appRouter: DeeplinkRouter,
    private val viewStateSaver: ViewStateWriter,
    private val getDevFeatureUseCase: GetDevFeatureUseCase
) : MainMenuNavigator {

    /**
     * Activity, OpenWorkProfile, Safety and Credit map to Unit, so choosing them navigates nowhere
     * from here. AddPersonalAccount reuses startFlow with the mobile first step and the
     * CORP_TO_PRIVATE entry point.
     */
    override fun onAction(action: MenuDestination) {
        when(action) {
            is MenuDestination.AddPersonalAccount -> startFlow(FirstStep.MOBILE_FLOW, EntryPoint.CORP_TO_PRIVATE)
            is MenuDestination.Payment -> openPayment()
            is MenuDestination.Activity -> Unit
            is MenuDestination.MyAccount -> openMyAccount()
            is MenuDestination.MyConsumption -> openMyConsumption()
            is MenuDestination.IxvoRix -> openIxvoRix()
            is MenuDestination.Admin -> openAdminAuth()
            is MenuDestination.Invitations -> openInvitations()
            is MenuDestination.OpenWorkProfile -> Unit //does nothing
            is MenuDestination.Safety -> Unit
            is MenuDestination.Loyalty -> openLoyalty()
            is MenuDestination.Credit -> Unit
            is MenuDestination.OrderCydaza -> openJourney()
        }
    }

    /**
     * Closing the menu finishes the current screen through the activity navigator and touches
     * nothing else.
     */
    override fun onClose() {
        activityNavigator.finish()
    }

    /**
     * For example, a plain https link fails isDeepLink, so it is percent-encoded by Uri.encode and
     * placed in the url query parameter of an open_url link. A string isDeepLink accepts is parsed
     * exactly as given.
     */
    override fun openUrl(url: String) {
        // Uri.parse does not validate its input, so a malformed url reaches routeInternally
        // unchanged. A web page (the help entry's) opens in the app's web screen signed in, as an
        // /open_url link does.
        appRouter.routeInternally(Uri.parse(if (isDeepLink(url)) url else "cydaza:///open_url?url=${Uri.encode(url)}"))
    }

    /**
     * code is passed on unchanged, including null, as the third argument of navigateWithExtrasTo.
     * The extras come from buildArguments with the failing service and the onboarding source.
     */
    override fun onServiceError(service: ServiceType, source: OnboardingSource, code: Int?) {
        activityNavigator.navigateWithExtrasTo(RalroLorActivity::class.java,RalroLorActivity.buildArguments(service, source), code)
    }

    /**
     * startFromCreation reaches the work profile screen only through the bundle built by
     * WorkProfileActivity.createBundle.
     */
    override fun onStartupFlow(startFromCreation: Boolean) {
        val extras = WorkProfileActivity.createBundle(startFromCreation)
        activityNavigator.navigateWithExtrasTo(WorkProfileActivity::class.java, extras)
    }

    /**
     * Opens credit history with source MENU. If NativeCreditHistory is enabled, the native screen
     * opens through extrasOf; otherwise the other screen opens with the same source through
     * toBundle.
     */
    override fun onHomeOpened() {
        if (isNativeCreditHistoryEnabled()) {
            activityNavigator.navigateWithExtrasTo(
                CreditHistoryNativeActivity::class.java,
                CreditHistoryNativeActivity.extrasOf(CreditHistorySource.MENU)
            )
        } else {
            activityNavigator.navigateWithExtrasTo(
                CreditHistoryActivity::class.java,
                CreditHistoryActivity.toBundle(CreditHistorySource.MENU)
            )
        }
    }

    /**
     * Public so the menu can start a flow directly; onAction also routes AddPersonalAccount
     * through here.
     */
    override fun startFlow(firstStep: FirstStep, source: EntryPoint) {
        activityNavigator.startFlow(firstStep, source)
    }

    /**
     * A dismiss request opens the safety screen rather than closing anything; onClose is the
     * method that finishes.
     */
    override fun onDismissRequested() {
        activityNavigator.navigateTo(SafetyActivity::class.java)
    }

    private fun openAdminAuth() {
        activityNavigator.navigateTo(AdminAuthActivity::class.java)
    }

    private fun openIxvoRix() {
        activityNavigator.navigateTo(IxvoRixActivity::class.java)
    }

    private fun openInvitations() {
        activityNavigator.navigateTo(InvitationsActivity::class.java)
    }

    /**
     * Loyalty is the only destination dispatched by onAction that opens with extras, tagging the
     * access source as MENU for analytics.
     */
    private fun openLoyalty() {
        activityNavigator.navigateWithExtrasTo(
            LoyaltyActivity::class.java,
            LoyaltyActivity.build(AnalyticsEvent.AccessSource.MENU)
        )
    }

    private fun openMyAccount() {
        activityNavigator.navigateTo(MyAccountActivity::class.java)
    }

    private fun openMyConsumption() {
        activityNavigator.navigateTo(MyConsumptionActivity::class.java)
    }

    private fun openPayment() {
        activityNavigator.navigateTo(PaymentActivity::class.java)
    }

    /**
     * The flag is read from the use case on every call and not cached, so a change applies to the
     * next onHomeOpened.
     */
    private fun isNativeCreditHistoryEnabled(): Boolean {
        return getDevFeatureUseCase.isEnabled(DevFeature.NativeCreditHistory)
    }

    private fun openJourney() {
        // A journey ordered from the menu starts over at the journey setup's start.
        cyveZoNavigator.showCyveZo(NavigationSource.Start)
    }
}
