/*
 * Shows an identity verification web page whose content is driven by the injected
 * BackPressListener presenter, with the activity acting as its view. onContentReady wires web view
 * callbacks so loaded URLs reach the presenter and errors stop the loading indicator. The
 * presenter then calls loadWebPage, which resets session cookies, sets the given cookies and loads
 * the URL with an Accept-Language header added if absent. Back presses reach the presenter before
 * the default handling runs.
 */
package com.cydaza.rider.presentation.idverification

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.webkit.CookieManager
import presentation.base.BaseActivity
import viewbinding.ViewBindingDelegate
import com.cydaza.rider.RiderApplication
import app.binding.WebViewBinding2 as ActivityIdVerificationWebviewBinding
import java.util.Locale
import javax.inject.Inject
import app.lifecycle2.InjectPresenter
import app.ui.enableEdgeToEdge
import app.ui.setVisibleState
import verification.IdVerificationView as BackPressHandler
import verification.BackPressListener
import view.applyInsets
import webview.setupWebView

class IdVerificationActivity : BaseActivity(), BackPressHandler {

    @InjectPresenter
    @Inject
    lateinit var presenter: BackPressListener

    override val binding by ViewBindingDelegate(ActivityIdVerificationWebviewBinding::inflate)

    override fun createViewBinding(): ActivityIdVerificationWebviewBinding = binding

    override fun onContentReady() {
        super.onContentReady()
        // The indicator is hidden here only by the error and SSL error callbacks.
        binding.toolbar.showLoading()
        binding.webView.setupWebView(
            onUrlLoaded = { url -> presenter.onUrlLoaded(url) },
            onError = { binding.toolbar.hideLoading() },
            onReceivedSslError = { hideWebView() }
        )
        binding.toolbar.setOnBackClick { onBackPressed() }
    }

    /**
     * On an SSL error the whole web view is hidden, not just the loading indicator.
     */
    private fun hideWebView() {
        binding.webView.setVisibleState(false)
        binding.toolbar.hideLoading()
    }

    /**
     * Only the exact key "Accept-Language" is checked; e.g. {} with a default locale language "en"
     * becomes {Accept-Language=en}, while an existing value is kept unchanged.
     */
    fun withAcceptLanguage(headers: Map<String, String>): Map<String, String> =
        if (headers["Accept-Language"] == null) {
            headers + mapOf("Accept-Language" to Locale.getDefault().language)
        } else {
            headers
        }

    override fun loadWebPage(url: String, headers: Map<String, String>, cookies: Map<String, String>) {
        // Each cookie is set with its own setCookie call, e.g. {a=1, b=2} sets "a=1" and "b=2".
        val cookieStrings = cookies.map { "${it.key}=${it.value}" }
        val extendedHeaders = withAcceptLanguage(headers)
        val cookieManager = CookieManager.getInstance()
        // Session cookies are cleared before the given cookies are set and the page is loaded
        cookieManager.removeSessionCookies {
            cookieManager.setAcceptCookie(true)
            cookieStrings.forEach { cookieManager.setCookie(url, it) }
            // Flushing writes the cookies to storage before the page request is made.
            cookieManager.flush()
            // Loading inside the removal callback ensures the request goes out only after old
            // session cookies are gone and the new ones are set.
            binding.webView.loadUrl(url, extendedHeaders)
        }
    }

    override fun onBackPressed() {
        // The presenter is told first, then super performs the default back action.
        presenter.onBackPressed()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        RiderApplication.attachActivity(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        parent: View?,
        name: String,
        context: Context,
        attrs: AttributeSet
    ): View? {
        // Insets are applied to the parent of every view created during inflation; a null parent
        // is skipped.
        parent?.applyInsets()
        return super.onCreateView(parent, name, context, attrs)
    }
}
