package app.webview2

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * The app's web view set up for a public page: [onTimer] once the page has loaded, [onLoadError]
 * when it fails, and the page's file chooser requests to [onFileChooserLauncherRequested].
 */
fun WebView.setupWebViewWithDefaults(
    onTimer: () -> Unit,
    onLoadError: () -> Unit,
    onFileChooserLauncherRequested: (ValueCallback<Array<Uri>>?, WebChromeClient.FileChooserParams?) -> Unit,
) = setupWebView(
    onPageFinished = onTimer,
    onReceivedError = onLoadError,
    onShowFileChooser = onFileChooserLauncherRequested,
)
