/*
 * Turns screen requests into navigation and menu notifications. openWeb first saves a web view
 * state through the router and then starts the web activity, while the loyalty and RalroLor
 * screens get extras from their activities' builder functions. Every navigation call goes through
 * the nullable navigator, so when it is null nothing is started, though openWeb still writes the
 * state. Menu open and close events are fanned out to fragments that implement the menu listener,
 * imported here under the AnalyticsSink alias.
 */
package app.journey.navigation

import androidx.fragment.app.FragmentManager
import app.journey.navigation.MenuStateListener as AnalyticsSink
import app.analytics2.MainMenuFragment
import app.journey.flow.PaymentNavigator
import app.loyalty.analytics.AnalyticsEvent
import app.navigation2.Navigator2
import app.viewstate.ViewStateWriter
import app.webview2.WebViewEvents
import app.webview2.WebViewState
import com.cydaza.movo.presentation.qrscan.QrScanActivity
import com.cydaza.rider.presentation.loyalty.principalscreen.LoyaltyActivity
import com.cydaza.rider.presentation.ralrolor.RalroLorActivity
import com.cydaza.rider.web.WebActivity
import injection.ralrolor.OnboardingSource
import service.ServiceType

class ScreenNavigator(
    override val navigator: Navigator2?,
    private val fragmentManager: FragmentManager,
    override val router: ViewStateWriter,
) : PaymentNavigator {
    fun openWeb(url: String, authenticated: Boolean = true) {
        // The state is saved under the WebViewEvents key before navigating, so the web screen can
        // read the URL and the authenticated flag once it starts.
        router.saveState(
            WebViewEvents::class,
            WebViewState(url, null, authenticated)
        )
        navigator?.navigateTo(WebActivity::class.java)
    }

    /**
     * Only fragments currently held by this fragment manager that implement the listener get the
     * event; all others are skipped.
     */
    fun notifyMenuFragments(eventFunction: AnalyticsSink.() -> Unit) {
        fragmentManager.fragments.forEach {
            if (it is AnalyticsSink) {
                (it).eventFunction()
            }
        }
    }

    fun closeMenu() {
        notifyMenuFragments(AnalyticsSink::onMenuClosed)
    }

    fun openMenu() {
        notifyMenuFragments(AnalyticsSink::onMenuOpened)
    }

    fun registerMenuStateCallback(menuStateCallback: AnalyticsSink) {
        MainMenuFragment.getOrCreate(fragmentManager, menuStateCallback)
    }

    fun openLoyalty() {
        navigator?.navigateWithExtrasTo(
            newActivity = LoyaltyActivity::class.java,
            extras = LoyaltyActivity.build(AnalyticsEvent.AccessSource.HOME)
        )
    }

    fun openRalroLor(
        serviceType: ServiceType,
        source: OnboardingSource,
        code: Int?
    ) {
        val extras = RalroLorActivity.buildArguments(serviceType, source)

        navigator?.navigateWithExtrasTo(RalroLorActivity::class.java, extras, code)
    }

    fun openQrScan() {
        navigator?.navigateTo(QrScanActivity::class.java)
    }
}
