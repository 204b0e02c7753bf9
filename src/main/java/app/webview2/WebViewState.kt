/*
 * Carries what a web screen opens with: the URL, the title, whether cookies are fetched first, the
 * analytics events and the entry point.
 */
package app.webview2

import analytics3.AnalyticsEvent
import app.ui.TextResource
import app.viewstate.ViewState

data class WebViewState(
  val url: String,
  val title: TextResource?,
  val authenticated: Boolean,
  val eventOnOpen: AnalyticsEvent? = null,
  val eventOnClose: AnalyticsEvent? = null,
  val webAlertConfig: StabilityMarker? = null,
  val entrypoint: SupportEntryPoint? = null
) : ViewState
