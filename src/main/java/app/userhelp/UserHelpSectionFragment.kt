/*
 * Shows a web page in a WebView and loads it only after the presenter has fetched authorization
 * headers and cookies for its URL. The WebView's page-start, URL-override and file-chooser events
 * are passed to the presenter. The presenter answers through the view methods: it loads content,
 * switches between loading and error states, and opens the gallery or camera. For file uploads,
 * the WebView's chooser callback is kept in a field until a picker result or a cancellation is
 * delivered to it. The retry button on the error view asks the presenter to reload the current
 * URL.
 */
package app.userhelp

import android.content.Context
import android.net.Uri
import android.webkit.CookieManager
import android.webkit.ValueCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.res.stringResource
import binding.FragmentUserHelpStateBinding
import com.solvovo.passenger.android.R
import errorview.ErrorView
import viewbinding.ViewBindingProperty
import media.PhotoFileHelper
import app.lifecycle2.InjectPresenter
import java.util.Locale
import mvp.BaseFragment
import app.slider.SliderStop
import theme.AppTheme
import app.ui.hide
import app.ui.setVisibleState
import app.ui.show
import app.webview2.ImagePickerContract
import app.webview2.setupWebView

/**
 * Fragment to display a web view with content loaded from the url of its view state. It supports
 * authentication via cookie.
 */
class UserHelpSectionFragment : BaseFragment(), UserHelpSectionView {

    override val layoutId = R.layout.fragment_user_help_state

    val binding: FragmentUserHelpStateBinding by ViewBindingProperty(this, FragmentUserHelpStateBinding::bind)

    @InjectPresenter
    override lateinit var presenter: UserHelpSectionPresenter

    /**
     * Both launchers are registered as field initializers, so they exist before the fragment is
     * created, as the Activity Result API requires. Each sends its result to deliverFileResult,
     * where a null Uri means the picker was dismissed.
     */
    private val galleryLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri -> deliverFileResult(uri) }
    private val cameraLauncher = registerForActivityResult(ImagePickerContract(R.string.help_image_chooser_title)) { uri -> deliverFileResult(uri) }

    /**
     * Holds the last selection handed to the WebView. It is cleared when back navigation moves
     * within the WebView history.
     */
    private var selectedUris: Array<Uri>? = null
    /**
     * Set each time the WebView opens a file chooser, and cleared only when the chooser is
     * cancelled.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Resolved in onAttach, which runs before the view is created, so the presenter is ready
        // for setupViews and the WebView callbacks.
        presenter = resolvePresenter() as UserHelpSectionPresenter
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed(): Boolean {
        // Back first walks the WebView history. Only when no history is left does the presenter
        // track its close event and the base fragment handle back. Returning true in both branches
        // marks the event as consumed.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
            selectedUris = null
        } else {
            presenter.handleBack()
            super.onBackPressed()
        }

        return true
    }

    override fun setupViews() {
        super.setupViews()
        setupComposedViews()
        setupWebView()
    }

    override fun setCookiesAndLoad(url: String, headers: Map<String, String>, cookies: Map<String, String>) {
        // Each cookie is set with its own setCookie call, e.g. {a=1, b=2} sets "a=1" and "b=2".
        val cookieStrings = cookies.map { (key, cookie) -> "$key=$cookie" }
        val headersWithDefaultLanguage = headers.withAcceptLanguage()
        CookieManager.getInstance().apply {
            // Old session cookies are removed first, and the new cookies are set inside the
            // completion callback. The URL is loaded only after that, so the first request carries
            // the new cookies. flush persists them before the load.
            removeSessionCookies {
                setAcceptCookie(true)
                cookieStrings.forEach { setCookie(url, it) }
                flush()

                if (view == null) return@removeSessionCookies // View may be destroyed before we finish setting cookies.

                // Loading url in the web view upon cookies being set
                binding.webView.loadUrl(url, headersWithDefaultLanguage)
            }
        }
    }

    override fun openGallery() {
        galleryLauncher.launch("*/*")
    }

    override fun openCamera() {
        // The camera writes its capture to a Uri that PhotoFileHelper creates, and that Uri comes
        // back through deliverFileResult.
        cameraLauncher.launch(PhotoFileHelper.createImageUri(requireContext()))
    }

    private fun deliverFileResult(uri: Uri?) {
        // A null Uri (the picker was dismissed) still has to answer the WebView, so the pending
        // callback receives null.
        if (uri == null) {
            cancelFileChooser()
            return
        }
        // The returned Uri is resolved to a file through PhotoFileHelper and handed to the WebView
        // as a one-element file Uri array.
        selectedUris = arrayOf(Uri.fromFile(PhotoFileHelper.fileFromUri(requireContext(), uri)))
        filePathCallback?.onReceiveValue(selectedUris)
    }

    private fun cancelFileChooser() {
        // Let the WebView know the user dismissed the picker without choosing a file
        filePathCallback?.onReceiveValue(null)
        filePathCallback = null
    }

    /**
     * Adds an Accept-Language header from the device language only when the header is missing. For
     * example, {"X"="1"} with an English default locale becomes {"X"="1", "Accept-Language"="en"},
     * while an existing Accept-Language value is kept unchanged.
     */
    private fun Map<String, String>.withAcceptLanguage(): Map<String, String> =
        if (this["Accept-Language"] == null) {
            this + mapOf("Accept-Language" to Locale.getDefault().language)
        } else {
            this
        }

    override fun setDomStorageEnabled(enable: Boolean) {
        binding.webView.settings.domStorageEnabled = enable
    }

    override val stops: List<SliderStop>
        get() = listOf(SliderStop(stopPosition))

    val stopPosition: Int
        get() = -1

    fun hasCustomToolbar() = false

    /**
     * Shows the web view again and hides the error, then asks the presenter to fetch cookies and
     * reload. showLoading also brings back the progress indicator.
     */
    private fun retryTapped() {
        binding.webView.setVisibleState(visible = true)
        binding.errorView.setVisibleState(visible = false)

        presenter.reloadWebContent()
        showLoading()
    }

    private fun setupComposedViews() {
        binding.errorView.setContent {
            // The theme's dark mode comes from a boolean resource rather than from the system
            // setting.
            AppTheme(resources.getBoolean(R.bool.dark_theme_enabled)) {
                ErrorView(
                    message = stringResource(R.string.generic_error_retry_message),
                    buttonText = stringResource(R.string.generic_error_retry_button),
                    onClick = ::retryTapped
                )
            }
        }
    }

    /**
     * Wires the WebView hooks. The page-finished and error hooks check that the view still exists,
     * because they can fire after the fragment's view has been destroyed.
     */
    private fun setupWebView() {
        // The progress view stays visible until the first page has loaded.
        binding.progressView.show()

        binding.webView.setupWebView(
            onPageStarted = { url -> presenter.onUrlChanged(url) },
            onPageFinished = {
                if (view != null) binding.progressView.hide()
            },
            onReceivedError = {
                if (view != null) showError()
            },
            shouldOverrideUrl = { url -> presenter.shouldOverrideUrlLoading(url) },
            onShowFileChooser = { callback, params ->
                filePathCallback = callback
                presenter.onFileChooserParams(params)
            }
        )
    }

    /**
     * During loading the web view stays visible, with the progress indicator on top, and the error
     * view is hidden.
     */
    override fun showLoading() {
        binding.run {
            webView.setVisibleState(true)
            progressView.setVisibleState(true)
            errorView.setVisibleState(false)
        }
    }

    /**
     * The error state hides both the web view and the progress indicator, so only the retry view
     * is shown.
     */
    override fun showError() {
        binding.run {
            webView.setVisibleState(false)
            progressView.setVisibleState(false)
            errorView.setVisibleState(true)
        }
    }
}
