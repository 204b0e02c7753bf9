/*
 * Shows the credit history screen: a toolbar above a body that crossfades between a spinner, a
 * retry error view and a WebView, chosen by WebViewScreenState. CreditHistoryScreen only routes
 * callbacks. ContentWebView builds the WebView, replaces all cookies with the state's cookies
 * before loading, and reports page start, finish, error and URL overrides to the caller. The
 * WebView's tag records which CreditHistoryWebViewState was loaded, and update() reloads when a
 * different state arrives. System back goes to the WebView's own history only while the last
 * finished page reported one.
 */
package app.payment.credit

import android.webkit.CookieManager
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.outlined.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature
import app.credit.CreditHistoryWebViewState
import app.credit.WebViewScreenState
import errorview.ErrorView as ErrorContent
import app.toolbar.Toolbar
import app.ui.animateVisibility
import androidx.compose.material.CircularProgressIndicator
import app.webview2.setupWebView
import com.solvovo.passenger.android.R
import theme.AppTheme

/**
 * Holds no state of its own: the state parameter alone picks the body, and every user or web event
 * leaves through one of the lambda parameters.
 */
@Composable
fun CreditHistoryScreen(
    modifier: Modifier = Modifier,
    state: WebViewScreenState,
    onInterceptWebRequest: (String) -> Unit,
    shouldRefreshGrantCode: (String) -> Boolean,
    onRefreshGrantCode: (String) -> Unit,
    onPageFinished: () -> Unit,
    onWebError: () -> Unit,
    onBackPressed: () -> Unit,
    onInfoPressed: () -> Unit,
    onRetryPressed: () -> Unit
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CreditHistoryToolbar(
            onBackPressed = onBackPressed,
            onInfoPressed = onInfoPressed
        )
        // The current state is passed into when as it, so a body that is fading out keeps
        // rendering the state it was created for, not the new one.
        Crossfade(
            targetState = state,
            label = "credit_history_state",
        ) {
            when (it) {
                is WebViewScreenState.Loading -> {
                    LoadingView()
                }

                is WebViewScreenState.Error -> {
                    ErrorView(
                        onRetryPressed = onRetryPressed
                    )
                }

                is WebViewScreenState.Content -> {
                    // Only Content carries the URL, headers and cookies, so this is the one path
                    // by which load data reaches the WebView.
                    ContentWebView(
                        onInterceptWebRequest = onInterceptWebRequest,
                        shouldRefreshGrantCode = shouldRefreshGrantCode,
                        onRefreshGrantCode = onRefreshGrantCode,
                        onPageFinished = onPageFinished,
                        onWebError = onWebError,
                        webViewState = it.webViewState
                    )
                }
            }
        }
    }
}

@Composable
internal fun CreditHistoryToolbar(
    modifier: Modifier = Modifier,
    onBackPressed: () -> Unit,
    onInfoPressed: () -> Unit
) {
    // Zero elevation gives the toolbar no shadow over the body below it.
    Toolbar(
        modifier = modifier,
        title = stringResource(
            id = R.string.credit_title
        ),
        contentColor = AppTheme.textColors.title,
        elevation = 0.dp,
        navigationIcon = {
            IconButton(onClick = onBackPressed) {
                Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
            }
        },
        actions = {
            IconButton(onClick = onInfoPressed) {
                Icon(imageVector = Icons.Outlined.Info, contentDescription = null)
            }
        }
    )
}

@Composable
private fun ContentWebView(
    onInterceptWebRequest: (String) -> Unit,
    shouldRefreshGrantCode: (String) -> Boolean,
    onRefreshGrantCode: (String) -> Unit,
    onPageFinished: () -> Unit,
    onWebError: () -> Unit,
    webViewState: CreditHistoryWebViewState,
) {
    // Unkeyed remember keeps the created WebView across state changes so that BackHandler, which
    // sits outside the AndroidView factory, can call goBack on it.
    val currentWebView: MutableState<WebView?> = remember {
        mutableStateOf(null)
    }
    // Keying on webViewState resets canGoBack to false and loading to true for each new state, so
    // the spinner shows again until the new page is drawn.
    var canGoBack by remember(webViewState) {
        mutableStateOf(false)
    }
    var loading by remember(webViewState) {
        mutableStateOf(true)
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The spinner is the first child of the Box and the WebView is drawn over it, but the
        // WebView stays INVISIBLE until its page is ready, so the spinner shows through meanwhile.
        if (loading) {
            CircularProgressIndicator(
                modifier = Modifier
                    .size(24.dp),
                color = AppTheme.colors.progress
            )
        }
        AndroidView(
            factory = { context ->
                WebView(context).apply {
                    overScrollMode = WebView.OVER_SCROLL_NEVER
                    with(settings) {
                        @Suppress("DEPRECATION")
                        useWideViewPort = true
                        loadWithOverviewMode = true
                        // JavaScript is enabled and the wide viewport with overview mode makes the
                        // page fit the screen width.
                        javaScriptEnabled = true
                    }
                    // Page start passes the URL to onInterceptWebRequest, and a load error only
                    // calls onWebError; the WebView is not hidden again on error.
                    setupWebView(
                        onPageStarted = {
                            onInterceptWebRequest(it)
                        },
                        onPageFinished = {
                            canGoBack = this.canGoBack()
                            onPageFinished()
                            if (WebViewFeature.isFeatureSupported(WebViewFeature.VISUAL_STATE_CALLBACK)) {
                                // Where the feature is supported, the spinner is hidden only once
                                // the finished page can actually be drawn, which avoids revealing
                                // a blank view; the callback ignores the request id, so 0 has no
                                // meaning here.
                                WebViewCompat.postVisualStateCallback(
                                    this, 0
                                ) {
                                    loading = false
                                    this.animateVisibility(true)
                                }
                            } else {
                                // Without visual state callbacks the view is revealed as soon as
                                // onPageFinished fires.
                                loading = false
                                this.animateVisibility(true)
                            }
                        },
                        onReceivedError = {
                            onWebError()
                        },
                        shouldOverrideUrl = {
                            val cookieManager = CookieManager.getInstance()
                            cookieManager.setAcceptCookie(true)
                            for ((key, value) in webViewState.cookies) {
                                // Before each navigation is decided, the state's cookies are
                                // written again, always for webViewState.url rather than the URL
                                // being navigated; a pair "sid" to "1" becomes the cookie string
                                // "sid=1".
                                cookieManager.setCookie(webViewState.url, "$key=$value")
                            }
                            cookieManager.flush()
                            if (shouldRefreshGrantCode(it)) {
                                // Returning true stops the WebView from loading this URL and
                                // leaves the grant code refresh to the caller; returning false
                                // lets the navigation go on as normal.
                                onRefreshGrantCode(it)
                                true
                            } else {
                                false
                            }
                        }
                    )
                    // Hidden until onPageFinished calls animateVisibility(true).
                    visibility = WebView.INVISIBLE
                    val cookieManager = CookieManager.getInstance()
                    cookieManager.setAcceptCookie(true)
                    // removeAllCookies is asynchronous, so the new cookies are set and the URL is
                    // loaded only inside its callback. Otherwise the clear could finish after the
                    // page starts loading and wipe cookies the request needs, or cookies from an
                    // earlier state could be sent.
                    // The tag records which state is loaded. update() compares against it, and
                    // it is set before the clear, so the update() that follows the factory does
                    // not clear and load the same state again.
                    tag = webViewState
                    cookieManager.removeAllCookies { isCallbackSuccess ->
                        for ((key, value) in webViewState.cookies) {
                            cookieManager.setCookie(webViewState.url, "$key=$value")
                        }
                        cookieManager.flush()
                        // The headers go only with this first request; navigations the page starts
                        // itself do not carry them.
                        loadUrl(webViewState.url, webViewState.headers)
                    }
                    // Published right away, before the page has loaded; goBack can only be reached
                    // once onPageFinished has set canGoBack to true.
                    currentWebView.value = this
                }
            },
            modifier = Modifier.fillMaxSize(),
            update = { webView ->
                if (webView.tag != webViewState) {
                    // Uses the same clear, set, flush, then load order as the factory, so cookies
                    // from the previous state are gone before the new URL is requested.
                    val cookieManager = CookieManager.getInstance()
                    cookieManager.setAcceptCookie(true)
                    cookieManager.removeAllCookies { isCallbackSuccess ->
                        for ((key, value) in webViewState.cookies) {
                            cookieManager.setCookie(webViewState.url, "$key=$value")
                        }
                        cookieManager.flush()
                        webView.loadUrl(webViewState.url, webViewState.headers)
                        // Here the tag changes only inside the removeAllCookies callback, after
                        // the new load has started, whereas the factory sets it before the clear.
                        webView.tag = webViewState
                    }
                }
            }
        )
    }

    // While this is disabled, system back is not consumed here and goes on to outer handlers.
    BackHandler(canGoBack) {
        currentWebView.value?.goBack()
    }
}

@Composable
private fun LoadingView() {
    // Matches the WebView overlay spinner in size and color, so going from Loading to Content
    // shows no jump in the indicator.
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            color = AppTheme.colors.progress
        )
    }
}

@Composable
private fun ErrorView(
    onRetryPressed: () -> Unit
) {
    // ErrorContent is the imported errorview.ErrorView under an alias, which keeps it apart from
    // this private ErrorView; only the retry press leaves this composable.
    ErrorContent(
        message = stringResource(
            id = R.string.generic_error_retry_message
        ),
        buttonText = stringResource(
            id = R.string.generic_error_retry_button
        ),
        onClick = onRetryPressed
    )
}
