/*
 * Configures a WebView for the app's web screens by installing a chrome client and a view client
 * that pass page, error, navigation and file chooser events to optional caller lambdas, then
 * setting JavaScript, geolocation, zoom, cache and user agent options. Untrusted SSL certificates
 * are checked again against a trust override taken from the application's component graph, which
 * is fetched on the first SSL error. Other SSL errors get the default handling.
 */
package app.webview2

import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslCertificate
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import logging.Logger
import app.useragent.UserAgentProvider
import com.cydaza.rider.RiderApplication
import java.io.ByteArrayInputStream
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import network.api.ApiTrustConfig as TrustConfig
import scheduling.allNotNull as checkCallbacks

fun WebView.setupWebView(
  onPageStarted: ((url: String) -> Unit)? = null,
  onPageFinished: (() -> Unit)? = null,
  onReceivedError: (() -> Unit)? = null,
  shouldOverrideUrl: ((url: String) -> Boolean)? = null,
  onShowFileChooser: ((filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: WebChromeClient.FileChooserParams?) -> Unit)? = null
) {
  webChromeClient = object : WebChromeClient() {
    override fun onShowFileChooser(
      webView: WebView?,
      filePathCallback: ValueCallback<Array<Uri>>?,
      fileChooserParams: FileChooserParams?
    ): Boolean {
      onShowFileChooser?.invoke(filePathCallback, fileChooserParams)
      // Returning true tells WebView the request is taken, so whoever receives filePathCallback is
      // expected to answer it.
      return true
    }
  }

  webViewClient = object : WebViewClient() {

    // Resolved once, on the first SSL error, and reused after that; null means no override exists
    // and SSL errors get the default handling.
    private val trustConfig by lazy { trustConfigFor(this@setupWebView) }

    override fun onPageFinished(view: WebView, url: String) {
      onPageFinished?.invoke()
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
      // Only errors for the page the view is showing reach the caller. A failed subresource, such
      // as an image on that page, has a different URL and is ignored. A null request becomes the
      // text "null", so it never matches.
      if (view?.url == request?.url.toString()) {
        onReceivedError?.invoke()
      }
    }

    override fun onReceivedHttpError(
      view: WebView?,
      request: WebResourceRequest?,
      errorResponse: WebResourceResponse?
    ) {
      if (view?.url == request?.url.toString()) {
        onReceivedError?.invoke()
      }
    }

    override fun onReceivedSslError(
      view: WebView?,
      handler: SslErrorHandler?,
      error: SslError?
    ) {
      // Only an untrusted-certificate error with an override configured gets this second check.
      // The server certificate is passed alone, with auth type RSA, and a CertificateException is
      // logged and cancels the load.
      if (error != null && error.primaryError == SslError.SSL_UNTRUSTED && trustConfig != null) {
        try {
          val certificateList: Array<X509Certificate?> = arrayOfNulls(1)
          certificateList[0] = error.certificate.toX509Certificate()
          trustConfig!!.trustManager.checkServerTrusted(certificateList, "RSA")
          handler?.proceed()
        } catch (certificateException: CertificateException) {
          Logger.forObject(this).logError(certificateException) {
            "SSL error: ${certificateException.message}"
          }
          handler?.cancel()
        }
      } else {
        super.onReceivedSslError(view, handler, error)
      }
    }

    override fun shouldOverrideUrlLoading(
      view: WebView?,
      request: WebResourceRequest?
    ): Boolean =
      if (checkCallbacks(shouldOverrideUrl, request, request?.url) != null) {
        // Reached only after the check above passes, so the caller's boolean decides whether
        // WebView skips loading the URL.
        shouldOverrideUrl!!.invoke(request!!.url.toString())
      } else {
        super.shouldOverrideUrlLoading(view, request)
      }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
      url?.let { onPageStarted?.invoke(it) }
      super.onPageStarted(view, url, favicon)
    }
  }

  settings.setSupportZoom(false)
  settings.setGeolocationEnabled(true)
  settings.cacheMode = WebSettings.LOAD_DEFAULT
  settings.javaScriptEnabled = true
  settings.useWideViewPort = true
  settings.userAgentString = UserAgentProvider.userAgent()
}

private fun SslCertificate.toX509Certificate(): X509Certificate {
  val bundle = SslCertificate.saveState(this)
  // The saved state bundle carries the encoded certificate, which the X.509 factory parses into a
  // form the trust manager accepts.
  val bytes = bundle.getByteArray("x509-certificate")
  val certFactory = CertificateFactory.getInstance("X.509")
  return certFactory.generateCertificate(bytes?.let { ByteArrayInputStream(it) }) as X509Certificate
}

/**
 * Fails with ClassCastException unless the application object is a RiderApplication.
 */
private fun trustConfigFor(view: WebView): TrustConfig? =
  (view.context.applicationContext as RiderApplication)
    .appComponent
    .getApiTrustOverrideProvider()
    .provide()
