/*
 * Drives a web screen. It reads a stored WebViewState and turns it into a UI state holding the
 * URL, headers and cookies the WebView loads. It also sends the pages' navigation requests through
 * UrlActionProcessor to the navigator. initialize must run first, because every load and analytics
 * event reads the state it stores. Authenticated pages wait for cookies fetched on threadScheduler
 * before the URL appears in the UI state, and file chooser requests with capture go through a
 * two-step camera permission flow.
 */
package app.webview2

import android.webkit.WebChromeClient
import analytics3.AnalyticsTrackerBase
import kotlinx.collections.immutable.toImmutableMap as immutableCopy
import disposables.addTo
import logging.Logger
import io.reactivex.rxkotlin.subscribeBy as subscribeWith
import app.threading.SchedulersProvider
import app.threading.applySingleScheduler
import urlaction.UrlAction
import urlaction.UrlAction.CallPhone
import urlaction.UrlAction.Close
import urlaction.UrlAction.Ignore
import urlaction.UrlAction.Navigate
import urlaction.UrlAction.OpenUrl
import urlaction.UrlActionProcessor
import urlparameter.UrlParameterProcessor
import urlparameter.WebViewParameter
import urlparameter.WebViewParameter.Toolbar
import app.viewmodel.BaseViewModel
import app.viewstate.ViewStateReader
import app.webauth.GetWebAuthorizationCookies
import app.webauth.WebAuthorizationConfig
import app.useragent.UserAgentProvider
import app.webview2.WebAlertActionType.Dismiss
import app.webview3.WebViewEffect
import app.webview3.WebViewStatus
import app.webview3.WebViewViewState as WebViewUiState
import app.webview3.WebViewViewState.Content as WebViewContent
import com.cydaza.rider.permission.PermissionGroup
import com.cydaza.rider.permission.PermissionRequester
import com.cydaza.rider.permission.PermissionRequester2
import com.cydaza.rider.permission.PermissionRequester2.PermissionResult
import com.cydaza.rider.permission.PermissionStatus
import java.util.Locale

class WebViewModel(
  private val webNavigator: WebViewNavigator,
  private val viewStateLoader: ViewStateReader,
  private val permissionChecker: PermissionRequester,
  private val permissionRequester: PermissionRequester2,
  private val urlActionProcessor: UrlActionProcessor,
  private val urlParameterProcessor: UrlParameterProcessor,
  private val analyticsService: AnalyticsTrackerBase,
  private val getWebAuthorizationConfig: GetWebAuthorizationCookies,
  private val threadScheduler: SchedulersProvider
) : BaseViewModel<WebViewUiState, WebViewEffect>(WebViewUiState()) {

  /**
   * Set by initialize. While it is null, refresh loads nothing and no open or close events are
   * tracked.
   */
  private var currentState: WebViewState? = null
  /**
   * Set by navigating to a web page destination and cleared by clearBackFlag. It gates
   * onBackNavigation and becomes the clearHistory flag in updateBackState.
   */
  private var backEnabled = false

  fun onClose() {
    currentState?.eventOnClose?.let { analyticsService.trackEvent(it) }
    webNavigator.finish()
  }

  fun initialize() {
    // Must come before refreshState, which reads the state loaded here.
    currentState = viewStateLoader.consumeState(WebViewEvents::class) as WebViewState?
    refreshState()
    currentState?.eventOnOpen?.let { analyticsService.trackEvent(it) }
  }

  /**
   * Clears the flag set when navigating to a web page destination; while it is cleared,
   * onBackNavigation does nothing.
   */
  fun clearBackFlag() {
    backEnabled = false
  }

  fun updateBackState() {
    updateState { reduceWithBackState(it) }
  }

  /**
   * Copies the view model's current state and stops the loading indicator; if there is no content
   * yet, content stays null.
   */
  private fun reduceWithBackState(uiState: WebViewUiState): WebViewUiState = state.copy(
    content = state.content?.let { content ->
      content.copy(loadingContent = false, clearHistory = backEnabled)
    }
  )

  private fun reduceWithLoadingState(uiState: WebViewUiState): WebViewUiState =
    state.copy(stateName = WebViewStatus.Error)

  fun handleUrl(url: String) {
    // The action runs first and the URL's parameters are applied after it, even when the action
    // closes the screen.
    handleAction(urlActionProcessor.process(url))
    handleUrlParameters(url)
  }

  fun onBackNavigation() {
    if (backEnabled) {
      // For the help menu entry point, going back reloads the initial page instead of closing the web view.
      if (currentState?.entrypoint == SupportEntryPoint.HELP_MENU) {
        refreshState()
      } else {
        webNavigator.finish()
      }
    }
  }

  fun refresh() {
    refreshState()
  }

  fun onFileChooserRequested(fileChooserParams: WebChromeClient.FileChooserParams?) {
    // Capture requests go through the camera permission flow. Everything else, including null
    // params, opens the plain file chooser.
    if (fileChooserParams?.isCaptureEnabled == true)
      requestCameraPermission()
    else
      sendEvent(WebViewEffect.ShowFileChooser)
  }

  fun onWebAlertAction(webAlertAction: WebAlertAction) {
    analyticsService.trackEvent(WebAlertDialogEvent.WebAlertDialogActionTap(webAlertAction.identifier))
    when (webAlertAction.actionType) {
      is Dismiss -> loadUrl(url = webAlertAction.uri!!, authenticated = webAlertAction.needsAuthentication)
    }
  }

  fun showLoading() {
    updateState { reduceWithLoadingState(it) }
  }

  /**
   * The UI is reset to loading content with the title and no URL before loadUrl runs. Because of
   * this order, the URL from the load is never overwritten by the reset, even when it arrives
   * later from the cookie fetch.
   */
  private fun refreshState() {
    currentState?.let { webViewState ->
      updateState { reduceRefreshState(webViewState, it) }
      loadUrl(url = webViewState.url, webViewState.authenticated)

      webViewState.webAlertConfig?.let { }
    }
  }

  private fun requestCameraPermission() {
    permissionChecker.requestPermissions(
      PermissionGroup.CameraPermissionGroup,
      this::onCameraPermissionResult
    )
  }

  private fun onCameraPermissionResult(status: PermissionStatus) {
    // A denial here is not final: the second requester asks again, and if that also fails the user
    // still gets the file chooser, without the camera.
    when (status) {
      PermissionStatus.GRANTED -> sendEvent(WebViewEffect.ShowImageChooser)
      else -> permissionRequester.requestCamera(this::onPermissionRequestResult)
    }
  }

  private fun onPermissionRequestResult(result: PermissionResult) {
    when (result) {
      PermissionResult.GRANTED -> sendEvent(WebViewEffect.ShowImageChooser)
      else -> sendEvent(WebViewEffect.ShowFileChooser)
    }
  }

  fun shouldOverrideUrl(url: String): Boolean {
    // Unlike handleUrl, URL parameters are not applied here. isHandled is returned so that WebView
    // skips loading URLs the processor claimed.
    val urlAction = urlActionProcessor.process(url)
    handleAction(urlAction)
    return urlAction.isHandled
  }

  private fun handleAction(action: UrlAction) {
    when (action) {
      is Close -> webNavigator.finish()
      is CallPhone -> webNavigator.callPhone(action.phone)
      is OpenUrl -> webNavigator.openUrl(action.url)
      is Navigate -> {
        // Only web page destinations turn back handling on; other destinations leave the flag as
        // it is.
        if (action.destination is Navigate.Destination.WebPage) {
          backEnabled = true
        }
        webNavigator.navigateTo(action.destination)
      }
      Ignore -> Unit
    }
  }

  private fun handleUrlParameters(url: String) {
    val parameters = urlParameterProcessor.parse(url)
    parameters.forEach {
      when (it) {
        is Toolbar -> applyNavigationParameter(it)
        is WebViewParameter.DomStorage -> applyParameter(it)
      }
    }
  }

  private fun applyParameter(webViewParameter: WebViewParameter.DomStorage) {
    updateState { reduceParameter(webViewParameter, it) }
  }

  private fun applyNavigationParameter(webViewParameter: Toolbar) {
    updateState { reduceNavigationParameter(webViewParameter, it) }
  }

  private fun reduceParameter(parameter: WebViewParameter.DomStorage, uiState: WebViewUiState): WebViewUiState =
    state.copy(
      content = state.content?.copy(
        enableDomStorage = parameter.enabled
      )
    )

  /**
   * The toolbar flag is stored as the negation of the parameter's enabled value, so enabled true
   * gives toolbar false; null content stays null.
   */
  private fun reduceNavigationParameter(parameter: Toolbar, uiState: WebViewUiState): WebViewUiState =
    state.copy(
      content = state.content?.copy(
        toolbar = !(parameter).enabled
      )
    )

  private fun loadUrl(url: String, authenticated: Boolean) {
    // Authenticated loads fetch the authorization config first. On failure the error is only
    // logged, so the UI stays loading with no URL. The subscription is added to disposables.
    if (authenticated) {
      getWebAuthorizationConfig.execute(url)
        .applySingleScheduler(threadScheduler)
        .subscribeWith(
          onError = ::logCookieError,
          onSuccess = { loadWithAuthConfig(url, it) }
        )
        .addTo(disposables)
    } else {
      // Unauthenticated loads skip the fetch and use a config built here with the provider's user
      // agent.
      loadWithAuthConfig(url, WebAuthorizationConfig(null, UserAgentProvider.userAgent(), emptyMap()))
    }
  }

  private fun loadWithAuthConfig(url: String, authConfig: WebAuthorizationConfig) {
    // Map plus lets the right side win, so Accept-Language replaces any value from the config; a
    // device locale of de_DE sends "de".
    val headers = authConfig.headers + mapOf("Accept-Language" to Locale.getDefault().language)
    updateState { reduceWithUrlAndHeaders(url, headers, authConfig, it) }
  }

  private fun logCookieError(error: Throwable) {
    Logger.forObject(this).logError(error) { "Error getting cookies" }
  }

  companion object {
    /**
     * Replaces the whole UI state, so any earlier content fields not passed here go back to their
     * defaults.
     */
    private fun reduceRefreshState(webViewState: WebViewState, uiState: WebViewUiState): WebViewUiState =
      WebViewUiState(
        stateName = WebViewStatus.Content,
        content = WebViewContent(
          url = null,
          title = webViewState.title,
          loadingContent = true
        )
      )

    private fun reduceWithUrlAndHeaders(
      uri: String,
      finalHeaders: Map<String, String>,
      config: WebAuthorizationConfig,
      it: WebViewUiState
    ): WebViewUiState {
      // The immutable copies keep later changes to the source maps out of the UI state.
      val url = WebViewContent.Url(
        url = uri,
        headers = finalHeaders.immutableCopy(),
        cookies = config.cookies.immutableCopy()
      )

      // Existing content keeps its title and parameter flags and only gains the URL; without
      // content, a new one is created with just the URL.
      return WebViewUiState(
        stateName = WebViewStatus.Content,
        content = it.content?.copy(
          url = url,
          loadingContent = true
        ) ?: WebViewContent(url = url, loadingContent = true)
      )
    }
  }
}
