/*
 * Implements WebNavigator on top of Navigator2. openLink passes the URL straight to
 * openExternalLink. openUrl packs its arguments into a WebViewState, saves it under the
 * WebViewEvents class, and only then starts WebActivity.
 */
package app.navigation2

import analytics3.AnalyticsEvent
import app.ui.TextResource
import app.viewstate.ViewStateWriter
import app.webview2.StabilityMarker
import app.webview2.WebViewEvents
import app.webview2.WebViewState
import com.cydaza.rider.web.WebActivity

internal open class ActivityWebNavigator(private val activityNavigator: Navigator2,
                                         private val viewStateSaver: ViewStateWriter) : WebNavigator {
    override fun openLink(url: String) {
        activityNavigator.openExternalLink(url)
    }

    override fun openUrl(title: TextResource?,
                         url: String,
                         authenticated: Boolean,
                         eventOnOpen: AnalyticsEvent?,
                         eventOnClose: AnalyticsEvent?,
                         webAlertConfig: StabilityMarker?) {
        val viewState = WebViewState(url, title, authenticated, eventOnOpen, eventOnClose, webAlertConfig)
        // The state is written before navigateTo, so it is already stored when WebActivity is
        // launched, and whatever reads it must use the same class key.
        viewStateSaver.saveState(WebViewEvents::class, viewState)
        activityNavigator.navigateTo(WebActivity::class.java)
    }
}
