/*
 * Shows a payment gateway page in a WebView and passes its events to AddGatewayPresenter through
 * the AddGatewayView callbacks. onAttach takes the presenter from getPresenter() and the host
 * activity as the CollapsingLayoutHolder. The collapsing layout is expanded when the presenter
 * attaches in onViewCreated and collapsed when the screen detaches. WebView callbacks go to the
 * presenter: a loaded URL goes to onRequestUrlLoaded, a load error to onCloseRequested, and an SSL
 * error to onNavigateBack.
 */
package payment.gateway

import android.content.Context
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import com.cydaza.rider.databinding.FragmentGatewayPaymentMethodBinding
import app.lifecycle2.InjectPresenter
import app.navigation.CollapsingLayoutHolder
import app.ui.hide
import app.ui.show
import webview.setupWebView
import com.cydaza.rider.presentation.payment.method.InFlightConfig
import com.solvovo.passenger.android.R
import viewbinding.ViewBindingProperty
import javax.inject.Inject
import presentation.base2.BaseFragment

class GatewayPaymentMethodFragment : BaseFragment(), AddGatewayView {

  /**
   * Set in onAttach from the host context, so reading it before attach throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var collapsingLayoutDelegate: CollapsingLayoutHolder

  @InjectPresenter
  @Inject
  lateinit var presenter: AddGatewayPresenter

  override val layoutId = R.layout.fragment_gateway_payment_method

  private val binding: FragmentGatewayPaymentMethodBinding by ViewBindingProperty(fragment = this,
                                                                                  bind = FragmentGatewayPaymentMethodBinding::bind)

  override fun showContent() {
    binding.progressView.show()
  }

  override fun onScreenDetached() {
    super.onScreenDetached()
    collapsingLayoutDelegate.getCollapsingLayout().collapse()
  }

  override fun onViewReady() {
    super.onViewReady()
    configureWebView()
  }

  override fun hideLoader() {
    binding.progressView.hide()
  }

  private fun configureWebView() {
    binding.gatewayWebView.setupWebView(
      onUrlLoaded = ::handleGatewayUrl,
      onError = ::onGatewayFailed,
      onReceivedSslError = ::onGatewayCancelled
    )
  }

  private fun handleGatewayUrl(url: String) {
    // Makes the fragment's root view visible once a page loads; the safe call skips this if the
    // view is already gone.
    view?.show()
    presenter.onRequestUrlLoaded(url)
  }

  private fun onGatewayCancelled() {
    presenter.onNavigateBack()
  }

  private fun onGatewayFailed() {
    presenter.onCloseRequested()
  }

  override fun showUrlWithCookies(
    host: String,
    url: String,
    cookies: Map<String, String>,
    headers: Map<String, String>
  ) {
    val cookieManager = CookieManager.getInstance()
    // Clears every WebView cookie, not only this host's; the call returns at once and its result
    // goes to a callback that ignores it.
    cookieManager.removeAllCookies(::onCookiesRemoved)
    cookieManager.setAcceptCookie(true)
    for (cookie in cookies) {
      // Each map entry becomes a plain "name=value" cookie for the host, so key "sid" with value
      // "abc" gives "sid=abc", with no attributes.
      cookieManager.setCookie(host, "${cookie.key}=${cookie.value}")
    }
    // Writes the cookies to persistent storage before the page is requested.
    cookieManager.flush()
    // The extra headers go only with this first request.
    binding.gatewayWebView.loadUrl(url, headers)
  }

  override fun hideButtons() {
    binding.gatewayWebView.hide()
  }

  private fun onCookiesRemoved(success: Boolean?) {
    // Nothing to do once the old cookies are cleared
  }

  override fun attachPresenter() {
    super.attachPresenter()
    collapsingLayoutDelegate.getCollapsingLayout().expand()
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Replaces the injected presenter with the one from getPresenter(); the cast throws
    // ClassCastException if that presenter has another type.
    presenter = getPresenter() as AddGatewayPresenter
    // The host activity must implement CollapsingLayoutHolder, or this cast throws.
    collapsingLayoutDelegate = context as CollapsingLayoutHolder
  }

  override fun onBackPressed(): Boolean = presenter.onBackPressed()

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    // Attaching here, once the view exists, also expands the collapsing layout.
    attachPresenter()
  }

  override fun showConfig(config: InFlightConfig.SuccessConfig) {
    binding.inFlightView.showSuccess(config)
    binding.inFlightView.show()
  }

  override fun setTitle(title: String) {
    collapsingLayoutDelegate.getCollapsingLayout().also {
      // The layout is reset first, then gets the new title, an empty subtitle and no actions.
      it.resetState()
      it.setTitle(title)
      it.setSubtitle("")
      it.hideActions()
    }
  }
}
