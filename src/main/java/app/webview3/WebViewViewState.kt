/*
 * Holds the web view screen's state: a status that starts as Loading, plus optional Content.
 * Content describes the page's URL, headers and cookies, and its toolbar, close button, DOM
 * storage and history-clearing flags.
 */
package app.webview3

import androidx.compose.runtime.Immutable
import app.ui.TextResource
import kotlinx.collections.immutable.ImmutableMap
import presentation.ViewState

data class WebViewViewState(
    val stateName: WebViewStatus = WebViewStatus.Loading,
    val content: Content? = null
) : ViewState {

    @Immutable
    data class Content(
        val url: Url?,
        val title: TextResource?=null,
        val toolbar: Boolean=true,
        val closeButton: Boolean=false,
        val enableDomStorage: Boolean=false,
        val loadingContent: Boolean=false,
        val clearHistory: Boolean=false,
    ) {

        data class Url(
            val url: String,
            val headers: ImmutableMap<String, String>,
            val cookies: ImmutableMap<String, String>,
        )
    }
}
