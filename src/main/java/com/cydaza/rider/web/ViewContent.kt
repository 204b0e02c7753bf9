/*
 * Renders the web screen from a WebViewViewState and sends the page's callbacks to the
 * WebViewModel. A single WebView is kept across recompositions. Effects keyed on the DOM storage
 * flag and the URL reapply only when those values change. Loading clears the old cookies, sets the
 * new ones and only then requests the page.
 */
package com.cydaza.rider.web

import android.net.Uri
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import app.webview2.WebViewModel
import app.webview2.setupWebView
import app.webview3.WebViewStatus
import app.webview3.WebViewViewState
import com.solvovo.passenger.android.R
import errorview.ErrorView
import theme.AppTheme

/**
 * The web screen's content: the page's toolbar, a progress bar while it loads, the page, or the
 * error with retry. The page's events go to the screen's [WebViewModel]; a file chooser's
 * callback goes to [onFileCallback], which answers it once a file is picked.
 */
@Composable
fun ViewContent(
    state: WebViewViewState,
    onFileCallback: (ValueCallback<Array<Uri>>?) -> Unit,
    viewModel: WebViewModel = viewModel(),
) {
    val content = state.content
    // The error check comes before the content check and returns. An error therefore replaces the
    // page even when content is present, and retry calls viewModel.refresh.
    if (state.stateName == WebViewStatus.Error) {
        ErrorView(
            message = stringResource(R.string.generic_error_retry_message),
            buttonText = stringResource(R.string.generic_error_retry_button),
            onClick = viewModel::refresh,
            modifier = Modifier.testTag("wv_error_view"),
        )
        return
    }
    // With no error and no content, nothing is drawn.
    if (content == null) return
    val context = LocalContext.current
    // remember without keys keeps one WebView for as long as this call stays in the composition,
    // so the page and its history survive recomposition. The callbacks bound here belong to the
    // viewModel of the first composition.
    val webView = remember {
        WebView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // In the file chooser handler, onFileCallback receives the callback before the view
            // model hears of the request.
            setupWebView(
                onPageStarted = viewModel::handleUrl,
                onPageFinished = viewModel::updateBackState,
                onReceivedError = viewModel::showLoading,
                shouldOverrideUrl = viewModel::shouldOverrideUrl,
                onShowFileChooser = { callback, params ->
                    onFileCallback(callback)
                    viewModel.onFileChooserRequested(params)
                },
            )
        }
    }
    // Once the rider has gone on to another page of the site, the pages before it are dropped.
    if (content.clearHistory) {
        // This runs during composition, so it repeats on every recomposition for as long as
        // content.clearHistory stays true.
        webView.clearHistory()
        viewModel.clearBackFlag()
    }
    // The effect is keyed on the flag, so the setting is written on the first composition and
    // again only when the flag changes.
    LaunchedEffect(content.enableDomStorage) {
        webView.settings.domStorageEnabled = content.enableDomStorage
    }
    // A new load starts only when the Url key is unequal to the previous one. A null url loads
    // nothing.
    LaunchedEffect(content.url) {
        content.url?.let { load(webView, it) }
    }
    Column(modifier = Modifier.fillMaxSize()) {
        if (content.toolbar) {
            Row(modifier = Modifier.fillMaxWidth().testTag("wv_header_view"), verticalAlignment = Alignment.CenterVertically) {
                // Unlike system back, the close button calls onClose directly, without walking the
                // page history.
                IconButton(onClick = viewModel::onClose, modifier = Modifier.testTag("wv_back_button")) {
                    Icon(Icons.Filled.Close, contentDescription = null, tint = AppTheme.colors.onSurface)
                }
                // A null title shows as empty text.
                Text(
                    text = content.title?.resolve(context).orEmpty(),
                    style = AppTheme.typography.subtitle,
                    color = AppTheme.colors.text,
                    modifier = Modifier.padding(end = 16.dp),
                )
            }
        }
        Box(modifier = Modifier.fillMaxSize()) {
            // The factory returns the remembered view, so the same WebView instance is attached.
            // The progress bar comes later in the Box, so it draws on top of the page.
            AndroidView(factory = { webView }, modifier = Modifier.fillMaxSize().testTag("wv_web_view"))
            if (content.loadingContent) {
                LinearProgressIndicator(modifier = Modifier.fillMaxWidth().testTag("wv_web_view_progress"))
            }
        }
    }
    // Back walks the page's history first, then closes the screen.
    BackHandler {
        // After clearHistory, canGoBack is false, so the next back press closes the screen.
        if (webView.canGoBack()) webView.goBack() else viewModel.onClose()
    }
}

/** Sets the page's cookies (after clearing the earlier ones), then loads it with its headers. */
private fun load(webView: WebView, url: WebViewViewState.Content.Url) {
    // removeAllCookies runs asynchronously. Setting the cookies and loading inside its callback
    // ensures the clearing cannot erase the new cookies or race the request.
    val cookieManager = CookieManager.getInstance()
    cookieManager.removeAllCookies {
        // With an empty map, cookie acceptance is left as it was and no cookie is set.
        if (url.cookies.isNotEmpty()) {
            cookieManager.setAcceptCookie(true)
            // Each entry becomes one cookie string for the page URL; for example, key "a" with
            // value "1" is set as "a=1".
            url.cookies.forEach { cookieManager.setCookie(url.url, "${it.key}=${it.value}") }
        }
        // flush writes the cookie store to storage before the page request goes out.
        cookieManager.flush()
        webView.loadUrl(url.url, url.headers)
    }
}
