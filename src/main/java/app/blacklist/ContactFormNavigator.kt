/*
 * Opens the contact form by storing a web view state and then navigating to the web activity.
 */
package app.blacklist

import com.cydaza.rider.web.WebActivity
import app.navigation2.Navigator2
import app.ui.TextResource
import app.viewstate.ViewStateWriter
import app.webview2.WebViewEvents
import app.webview2.WebViewState

class ContactFormNavigator(
    private val activityNavigator: Navigator2?,
    private val viewStateSaver: ViewStateWriter
) {

    fun openContactForm(url: String, title: TextResource) {
        // The state is saved first, keyed by WebViewEvents and marked authenticated. If the
        // navigator is null, the state is still saved but no screen opens.
        viewStateSaver.saveState(
            WebViewEvents::class,
            WebViewState(url = url, title = title, authenticated = true)
        )
        activityNavigator?.navigateTo(WebActivity::class.java)
    }

}
