/*
 * Carries out CreditNavigator requests through three collaborators: the activity navigator for app
 * screens, the web navigator for the help-center article, and the deeplink router for URLs. The
 * add-credit and onboarding screens are started with numeric request codes.
 */
package app.payment.credit

import android.net.Uri
import app.navigation2.Navigator2
import app.navigation2.WebNavigator
import app.navigation5.DeeplinkRouter
import app.services.ServiceType
import app.state.ServiceType.Companion.orDefault
import com.cydaza.rider.presentation.payment.credit.AddCreditCodeActivity
import com.cydaza.rider.presentation.ralrolor.RalroLorActivity
import injection.ralrolor.OnboardingSource
import service.ServiceOnboarding

class CreditNavigatorImpl(
    private val activityNavigator: Navigator2,
    private val appRouter: DeeplinkRouter,
    private val webNavigator: WebNavigator,
) : CreditNavigator {
    override fun openAddCredit() {
        activityNavigator.navigateTo(AddCreditCodeActivity::class.java, 25)
    }

    override fun openHelpCenter() {
        val link = "https://help.rides.example/hc/articles/11098510199570?open=blank"
        webNavigator.openLink(url = link)
    }

    /**
     * The onboarding ServiceType is mapped to the app-state ServiceType by lower-casing its name
     * and passing it to fromValue, with orDefault applied to that lookup before the arguments are
     * built.
     */
    override fun openRalroLor(serviceType: ServiceOnboarding.ServiceType, source: OnboardingSource) {
        activityNavigator.navigateWithExtrasTo(
            RalroLorActivity::class.java,
            extras = RalroLorActivity.buildArguments(ServiceType.fromValue(serviceType.name.lowercase()).orDefault(), source),
            requestCode = 23
        )
    }

    override fun openUrl(url: String) {
        // The URL is routed inside the app.
        appRouter.routeInternally(Uri.parse(url))
    }

    override fun openCreditInfo() {
        activityNavigator.showCreditInfo()
    }

    override fun goBack() {
        activityNavigator.goBack()
    }
}
