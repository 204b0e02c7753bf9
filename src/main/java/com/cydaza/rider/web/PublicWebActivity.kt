/*
 * Hosts a web page whose URL and title come from intent extras, with loading driven through the
 * presenter using custom headers and cookies. onCreate injects, parses the intent into a
 * PublicWebViewState and hands it to the presenter before the base class runs. onContentReady then
 * wires the web view's loading, error and file-chooser hooks. Loading clears session cookies
 * first, then sets the supplied ones and requests the URL with an Accept-Language header. File
 * picks go through a GetContent launcher, and a compose error view replaces the web view on load
 * errors and retries through the presenter.
 */
package com.cydaza.rider.web

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.webkit.CookieManager
import android.webkit.ValueCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.res.stringResource
import app.lifecycle2.InjectPresenter
import app.ui.TextResource
import app.ui.enableEdgeToEdge
import app.ui.setVisibleState
import app.view.ViewExtensions
import app.webview2.PublicWebViewState
import app.webview2.setupWebViewWithDefaults
import com.cydaza.rider.RiderApplication
import app.binding.WebActivityBinding as ActivityWebBinding
import com.solvovo.passenger.android.R
import errorview.ErrorView
import java.util.Locale
import javax.inject.Inject
import media.PhotoFileHelper
import presentation.base.BaseActivity
import theme.AppTheme2
import viewbinding.ViewBindingDelegate

class PublicWebActivity : BaseActivity(), WebView2 {
    @Inject
    @InjectPresenter
    lateinit var presenter: WebPresenter

    override val binding by ViewBindingDelegate(ActivityWebBinding::inflate)

    /**
     * The web view's pending file-chooser callback, stored when the page asks for a file and
     * answered in handleFileResult.
     */
    private var fileCallback: ValueCallback<Array<Uri>>? = null
    private var selectedUris: Array<Uri>? = null

    private val contentLauncher = registerForActivityResult(
        ActivityResultContracts.GetContent(),
    ) { uri ->
        handleFileResult(uri)
    }

    /**
     * A title resource id of -1, the default when the extra is absent, means no resource, so the
     * plain title string is used instead; a missing URL extra throws through !!.
     */
    fun parseIntent(intent: Intent): PublicWebViewState {
        val keys = WebView2
        val resId = intent.getIntExtra(keys.titleKey, -1).takeIf { it != -1 }
        val title = resId?.let { TextResource(it) } ?: TextResource(intent.extras?.getString(keys.titleTextKey, "")!!)
        val url = intent.getStringExtra(keys.urlKey)!!
        return PublicWebViewState(url, title)
    }

    override fun setTitle(title: TextResource?) {
        binding.webViewToolbar.getTitleView().text = title?.resolve(this)
    }

    /**
     * Cookies are joined as "k=v" pairs, e.g. {a=1, b=2} becomes "a=1;b=2", and loadWithCookies
     * splits them again to set each one. Setting cookies and loading run in the removal's
     * completion callback, so the asynchronous clear finishes before the new cookies are set.
     */
    override fun loadUrl(url: String, headers: HashMap<String, String>, cookies: HashMap<String, String>) {
        val cookiesStr = cookies
            .map { (k, v) -> "$k=$v" }
            .joinToString(";")
        addAcceptLanguage(headers)
        CookieManager.getInstance().apply {
            removeSessionCookies { loadWithCookies(this, url, cookiesStr, headers, it) }
        }
    }

    override fun onContentReady() {
        super.onContentReady()

        setupComposedViews()
        // The spinner stays until the web view's onTimer hook hides it or a load error switches to
        // the error view.
        binding.webViewToolbar.showLoading()

        binding.webView.setupWebViewWithDefaults(
            onTimer = {
                binding.webViewToolbar.hideLoading()
            },
            onLoadError = {
                showErrorView()
            },
            onFileChooserLauncherRequested = { cb, params ->
                fileCallback = cb
                presenter.onClose()
            }
        )

        binding.webViewToolbar.setOnBackClick {
            onBackPressed()
        }
    }

    /**
     * Opens the system content picker for any MIME type; the chosen URI arrives in
     * handleFileResult.
     */
    override fun close() {
        contentLauncher.launch("*/*")
    }

    /**
     * Steps back through web history first and leaves the activity only when there is none.
     */
    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        // Injection has to run before the parsed state is handed to presenter, which is lateinit
        // and would throw if read uninjected.
        RiderApplication.injectActivity(this)

        val state = parseIntent(intent)
        // The presenter receives its state before super.onCreate runs.
        presenter.setState(state)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        parent: View?,
        name: String,
        context: Context,
        attrs: AttributeSet
    ): View? {
        parent?.let { ViewExtensions.configureParentView(it) }
        return super.onCreateView(parent, name, context, attrs)
    }

    /**
     * Adds the default locale's language code, e.g. "en" for en_US, only when the caller supplied
     * no Accept-Language; the map is changed in place.
     */
    fun addAcceptLanguage(headers: HashMap<String, String>) {
        if (headers["Accept-Language"] == null)
            headers["Accept-Language"] = Locale.getDefault().language
    }

    private fun loadWithCookies(
        cookieManager: CookieManager,
        url: String,
        cookiesStr: String,
        headers: HashMap<String, String>,
        result: Boolean?
    ) {
        // The removal result is not used here; flush writes the cookies to storage before the page
        // is requested.
        cookieManager.setAcceptCookie(true)
        cookiesStr.split(";").forEach { cookieManager.setCookie(url, it) }
        cookieManager.flush()
        binding.webView.loadUrl(url, headers)
    }

    /**
     * A picked URI is copied through PhotoFileHelper into a file and passed on as a one-element
     * file URI array.
     */
    fun handleFileResult(uri: Uri?) {
        if (uri != null) {
            val photoFile = PhotoFileHelper.fileFromUri(this, uri)
            val results = arrayOf(Uri.fromFile(photoFile))
            selectedUris = results
            fileCallback?.onReceiveValue(results)
        } else {
            // On a cancelled pick the callback gets null and is then dropped.
            selectedUris = null
            fileCallback?.onReceiveValue(selectedUris)
            fileCallback = null
        }
    }

    /**
     * Hides the error view, asks the presenter to reload, and shows the web view again.
     */
    fun retryTapped() {
        binding.errorView.setVisibleState(false)
        presenter.refresh()
        showWebView()
    }

    private fun setupComposedViews() {
        binding.errorView.setContent {
            // The dark_theme_enabled resource picks the theme variant.
            AppTheme2(resources.getBoolean(R.bool.dark_theme_enabled)) {
                ErrorView(
                    message = stringResource(id = R.string.generic_error_retry_message),
                    buttonText = stringResource(id = R.string.generic_error_retry_button),
                    onClick = ::retryTapped
                )
            }
        }
    }

    /**
     * The spinner is hidden too, so the error view never appears alongside the loading state.
     */
    private fun showErrorView() {
        binding.webView.setVisibleState(false)
        binding.webViewToolbar.hideLoading()
        binding.errorView.setVisibleState(true)
    }

    private fun showWebView() {
        binding.webView.setVisibleState(true)
        binding.errorView.setVisibleState(false)
    }
}
