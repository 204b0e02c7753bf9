/*
 * Routes work profile navigation either to an external link or to the in-app web activity, using
 * the saved view state.
 */
package analytics.overview

import app.navigation2.Navigator2
import app.viewstate.ViewStateWriter
import app.webview2.WebViewEvents
import app.webview2.WebViewState
import com.cydaza.rider.web.WebActivity

class WorkProfileNavigator(
    private val activityNavigator: Navigator2,
    private val viewStateSaver: ViewStateWriter
) {

    fun openUrl(url: String) {
        activityNavigator.openExternalLink(url)
    }

    /**
     * The WebViewState is saved, keyed by the WebViewEvents class and marked authenticated, before
     * the navigation to WebActivity starts.
     */
    fun openWebView(url: String) {
        val state = WebViewState(url = url, null, authenticated = true)
        viewStateSaver.saveState(WebViewEvents::class, state)
        activityNavigator.navigateTo(WebActivity::class.java)
    }
}
