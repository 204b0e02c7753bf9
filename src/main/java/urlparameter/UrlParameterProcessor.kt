package urlparameter

import android.net.Uri

/** How a page asks to be shown, through its URL's query parameters. */
sealed class WebViewParameter {
    /** hide_toolbar: whether the screen's toolbar is hidden. */
    data class Toolbar(val enabled: Boolean) : WebViewParameter()

    /** dom_storage: whether the page may use DOM storage. */
    data class DomStorage(val enabled: Boolean) : WebViewParameter()
}

/** The [WebViewParameter]s that a URL carries, in the order they appear. */
interface UrlParameterProcessor {
    fun parse(url: String): List<WebViewParameter>
}

class UrlParameterProcessorImpl : UrlParameterProcessor {
    override fun parse(url: String): List<WebViewParameter> {
        val uri = Uri.parse(url)
        if (uri.isOpaque) return emptyList()
        return uri.queryParameterNames.mapNotNull { name ->
            val enabled = uri.getQueryParameter(name).toBoolean()
            when (name) {
                HIDE_TOOLBAR -> WebViewParameter.Toolbar(enabled)
                DOM_STORAGE -> WebViewParameter.DomStorage(enabled)
                else -> null
            }
        }
    }

    private companion object {
        const val HIDE_TOOLBAR = "hide_toolbar"
        const val DOM_STORAGE = "dom_storage"
    }
}
