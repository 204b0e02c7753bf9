/*
 * Screen state holding the page URL and an optional title.
 */
package app.webview2

import app.ui.TextResource
import app.viewstate.ViewState

data class PublicWebViewState(val url: String, val title: TextResource?) : ViewState
