/*
 * Implements the app navigator over three collaborators: the deep-link router, the activity
 * navigator, and the view-state store keyed by WebViewEvents.
 */
package appnavigation

import android.net.Uri
import app.navigation2.Navigator2
import app.navigation4.AppNavigator
import app.navigation5.DeeplinkRouter
import app.viewstate.ViewStateWriter
import app.webview2.WebViewEvents
import app.webview2.WebViewState
import com.cydaza.rider.web.WebActivity

/** Deep links go through the app's router; web links open in WebActivity, its state saved first. */
class AppNavigatorImpl(
    private val navigator: Navigator2,
    private val viewStateSaver: ViewStateWriter,
    private val appRouter: DeeplinkRouter
) : AppNavigator {

    override fun openDeepLink(deeplink: String) {
        // Uri.parse does not validate, so a malformed string still reaches the router.
        appRouter.routeInternally(Uri.parse(deeplink))
    }

    override fun openWebLink(link: String) {
        // The state must be saved before navigating so the web screen finds its url; the title
        // stays null and the page loads unauthenticated.
        viewStateSaver.saveState(WebViewEvents::class, WebViewState(url = link, title = null, authenticated = false))
        navigator.navigateTo(WebActivity::class.java)
    }
}
