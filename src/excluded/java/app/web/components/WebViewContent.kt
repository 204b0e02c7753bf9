/*
 * Shows a web page inside a Compose screen by hosting one remembered WebView, which WebViewContent
 * builds, wires up through setupWebView and hands to WebAndroidView. The state object drives
 * everything. A new url triggers a cookie wipe, optional cookie setup and a load, and its flags
 * switch the toolbar, progress bar, DOM storage and history clearing. Back presses from the system
 * or the toolbar first walk the WebView's history, and call onCloseClick only when there is
 * nothing to go back to.
 */
package app.web.components

import android.net.Uri
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.theme.AppTheme
import app.toolbar.Toolbar
import app.ui.progress.IndeterminateProgressIndicator
import app.webview2.setupWebView
import app.webview3.WebViewState
import app.webview3.WebViewState.WebViewContent.WebViewUrl

/**
 * Lays out an optional toolbar, an optional progress bar and the WebView in a column, re-reading
 * content on each recomposition so that flag changes take effect then.
 */
@Composable
fun WebViewContent(
    content: WebViewState.WebViewContent,
    onCloseClick: () -> Unit,
    onPageStart: (String) -> Unit,
    onPageFinish: () -> Unit,
    onWebViewError: () -> Unit,
    shouldOverrideUrlLoading: (String) -> Boolean,
    onShowFileChooser: (ValueCallback<Array<Uri>>, WebChromeClient.FileChooserParams) -> Unit,
    onHistoryClear: () -> Unit
) {
    val ctx = LocalContext.current

    Column(modifier = Modifier.fillMaxSize()) {
        // remember without keys keeps a single WebView while this composable stays composed, so
        // the wrapped callbacks below are the ones from the first composition and later lambdas
        // are not picked up.
        val webView = remember {
            WebView(ctx).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                setupWebView(
                    webView = this,
                    onPageStart = { url -> onPageStart(url) },
                    onPageFinish = { onPageFinish() },
                    onError = { onWebViewError() },
                    shouldOverrideUrlLoading = { url -> shouldOverrideUrlLoading(url) },
                    fileChooser = { callback, params -> onShowFileChooser(callback, params) },
                )
                onWebViewReady()
            }
        }

        // This runs during composition rather than in an effect, so the history is cleared again
        // on every recomposition while the flag stays true.
        if (content.isClearHistory) {
            webView.clearHistory()
            onHistoryClear()
        }

        // Keyed on the flag, so the setting is applied once at start and again only when the value
        // flips, for example from false to true.
        LaunchedEffect(key1 = content.isEnableDomStorage) {
            with(webView.settings) {
                domStorageEnabled = content.isEnableDomStorage
            }
        }

        if (content.isToolbar) {
            Toolbar(
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("wv_header_view"),
                title = content.title?.resolve(ctx).orEmpty(),
                titleTrailingSpace = 4.dp,
                navigationIcon = {
                    when {
                        // The close icon calls onCloseClick directly, while the back arrow goes
                        // through onBackPressed and steps back in page history first.
                        content.isCloseButton ->
                            closeButton(onCloseClick)

                        else -> backButton {
                            onBackPressed(
                                webView = webView,
                                default = onCloseClick
                            )
                        }
                    }
                }
            )
        }

        if (content.isLoadingContent) {
            IndeterminateProgressIndicator(
                progressColor = AppTheme.colors.progressColor(),
                trackColor = AppTheme.colors.trackColor(),
                modifier = Modifier.testTag("wv_web_view_progress")
            )
        }

        WebAndroidView(
            view = webView,
            url = content.url
        )

        // Always enabled, so the system back gesture is handled here by the same history-first
        // logic as the toolbar arrow.
        BackHandler(enabled = true) {
            onBackPressed(
                webView = webView,
                default = onCloseClick
            )
        }
    }
}

/**
 * Runs when the url changes; each time it runs with a non-null url, all cookies in
 * the process-wide CookieManager are removed and the page is reloaded.
 */
private fun onViewUpdate(
    url: WebViewUrl?,
    view: WebView
) {
    if (url != null) {
        val cm = CookieManager.getInstance()
        // Cookie removal is asynchronous, and the load waits in its callback so the page loads
        // only after the old cookies are gone.
        cm.removeAllCookies { success ->
            loadWithCookies(url, cm, view, success)
        }
    }
}

private fun loadWithCookies(
    url: WebViewUrl,
    cm: CookieManager,
    view: WebView,
    success: Boolean
) {
    // Acceptance is turned on and cookies are set only when the url carries some; with none, the
    // page loads with an empty jar.
    if (url.cookies.isNotEmpty()) {
        cm.setAcceptCookie(true)
        // Each pair is set as its own cookie for url.url, e.g. {a=1, b=2} sets "a=1" and "b=2".
        url
            .cookies
            .map { "${it.key}=${it.value}" }
            .forEach {
                cm.setCookie(
                    url.url,
                    it
                )
            }
    }
    // flush persists the cookie changes before loadUrl sends the request with url.headers added.
    cm.flush()
    view.loadUrl(url.url, url.headers)
}

// Intentionally empty.
fun onWebViewReady() {}

/**
 * For example, after two link clicks two presses return to the first page, and a third press calls
 * default.
 */
private fun onBackPressed(webView: WebView, default: () -> Unit) {
    if (webView.canGoBack()) {
        webView.goBack()
    } else {
        default()
    }
}

@Composable
private fun backButton(default: () -> Unit) {
    IconButton(
        onClick = {
            default()
        },
        modifier = Modifier.testTag("wv_back_button"),
        content = {
            Icon(
                imageVector = Icons.Filled.ArrowBack,
                contentDescription = null,
                modifier = Modifier,
                tint = AppTheme.colors.contentColor()
            )
        }
    )
}

@Composable
private fun closeButton(default: () -> Unit) {
    IconButton(
        onClick = {
            default()
        },
        modifier = Modifier.testTag("wv_back_button"),
        content = {
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = null,
                modifier = Modifier,
                tint = AppTheme.colors.contentColor()
            )
        }
    )
}

@Composable
private fun WebAndroidView(
    view: WebView,
    url: WebViewUrl?
) {
    // Keyed on url, so the wipe and load run at first composition and again whenever an unequal
    // url arrives.
    LaunchedEffect(key1 = url) {
        onViewUpdate(
            url,
            view
        )
    }

    // factory returns the WebView that was already built and update is empty, so page loads come
    // only from the effect above.
    AndroidView(
        factory = { view },
        modifier = Modifier
            .fillMaxSize()
            .testTag("wv_web_view"),
        update = {}
    )
}
