/*
 * Declares web navigation: openLink takes only a URL, and openUrl requires only url, defaulting
 * every other parameter to null or false.
 */
package app.navigation2

import analytics3.AnalyticsEvent
import app.ui.TextResource
import app.webview2.StabilityMarker

interface WebNavigator {
    fun openLink(url: String)

    fun openUrl(title: TextResource? = null,
                url: String,
                authenticated: Boolean = false,
                eventOnOpen: AnalyticsEvent? = null,
                eventOnClose: AnalyticsEvent? = null,
                webAlertConfig: StabilityMarker? = null)
}
