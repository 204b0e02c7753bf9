/*
 * Drives the help screen. On attach it reads the stored state, loads the state's URL with
 * authorization headers and cookies fetched asynchronously, and tracks the optional open event.
 * Every page start and every URL override is turned into a UrlAction, which is dispatched to the
 * navigator; page starts also apply the URL's parameters to the view. File chooser requests go to
 * the camera when capture is requested and camera permission is obtained, and to the gallery
 * otherwise.
 */
package app.userhelp

import analytics.AnalyticsTracker
import android.webkit.WebChromeClient
import com.cydaza.rider.permission.PermissionGroup as AppPermission
import com.cydaza.rider.permission.PermissionRequester
import com.cydaza.rider.permission.PermissionStatus
import com.cydaza.rider.permission.PermissionRequester2 as RuntimePermissionRequester
import com.cydaza.rider.permission.PermissionRequester2.PermissionResult
import connectivity.Reachability
import disposables.addTo
import logging.logger
import mvp.MvpPresenter
import io.reactivex.rxkotlin.subscribeBy
import app.threading.SchedulersProvider
import app.threading.applySingleScheduler
import urlaction.UrlAction
import urlactions.UrlActionProcessor
import urlparameter.WebViewParameter as UrlParameter
import urlparameters.UrlParameterProcessor
import app.viewstate.ViewStateReader
import webauth.GetWebAuthorizationCookies

class UserHelpSectionPresenter(
    private val navigator: UserHelpSectionNavigator,
    private val viewStateLoader: ViewStateReader,
    private val permissionChecker: PermissionRequester,
    private val permissionRequester: RuntimePermissionRequester,
    private val urlActionProcessor: UrlActionProcessor,
    private val urlParameterProcessor: UrlParameterProcessor,
    private val analyticsService: AnalyticsTracker,
    reachability: Reachability,
    private val threadScheduler: SchedulersProvider,
    private val getWebAuthorizationConfig: GetWebAuthorizationCookies
) : MvpPresenter<UserHelpSectionView>(reachability) {

    /**
     * Stays null when no state was stored. In that case loading, reloading and both analytics
     * events do nothing.
     */
    private var state: UserHelpSectionState? = null

    val isBackNavigationAllowed = true

    override fun onAttachedHook() {
        super.onAttachedHook()
        state = viewStateLoader.consumeState<UserHelpSectionState>(UserHelpSectionView::class)

        // The URL load starts before the open event is tracked. The load itself completes
        // asynchronously.
        loadCurrentUrl()
        state?.eventOnOpen?.let { analyticsService.trackEvent(it) }
    }

    fun loadCurrentUrl() {
        state?.let { loadAuthorizedUrl(it.url) }
    }

    fun loadAuthorizedUrl(url: String) {
        // Cookies and headers are fetched for the exact URL being loaded. On failure the error is
        // only logged and nothing is loaded. On success the result reaches the view only if one is
        // attached, and the subscription is added to subscriptions.
        getWebAuthorizationConfig.execute(url)
            .applySingleScheduler(threadScheduler)
            .subscribeBy(
                onError = { logger().logError(it) { "Error getting cookies" } },
                onSuccess = { authConfig -> view?.setCookiesAndLoad(url, authConfig.headers, authConfig.cookies) }
            ).addTo(subscriptions)
    }

    fun handleBack() {
        state?.eventOnClose?.let { analyticsService.trackEvent(it) }
    }

    fun onFileChooserParams(params: WebChromeClient.FileChooserParams?) {
        // Only an explicit capture request goes to the camera path. Null params or capture
        // disabled go straight to the gallery.
        if (params?.isCaptureEnabled == true) {
            requestCameraPermission()
            return
        }

        view?.openGallery()
    }

    fun requestCameraPermission() {
        // Permission is checked in two steps. If the first requester does not report GRANTED, the
        // runtime requester asks the user. A refusal falls back to the gallery, so the file
        // chooser is still served.
        permissionChecker.requestPermissions(AppPermission.CameraPermissionGroup) {
            when (it) {
                PermissionStatus.GRANTED -> view?.openCamera()
                else -> permissionRequester.requestCamera { result ->
                    when (result) {
                        PermissionResult.GRANTED -> view?.openCamera()
                        else -> view?.openGallery()
                    }
                }
            }
        }
    }

    fun onUrlChanged(url: String) {
        // Runs on every page start. The action is handled here as well, but its isHandled result
        // is not used, unlike in shouldOverrideUrlLoading.
        val action = urlActionProcessor.process(url)
        handleAction(action)
        applyUrlParameters(url)
    }

    fun reloadWebContent() = loadCurrentUrl()

    /**
     * A true result tells the WebView not to load the URL itself, because the action has already
     * taken over, for example by dialing or closing.
     */
    fun shouldOverrideUrlLoading(url: String): Boolean {
        val action = urlActionProcessor.process(url)
        handleAction(action)
        return action.isHandled
    }

    fun handleAction(action: UrlAction) {
        when (action) {
            is UrlAction.Close -> navigator.finish()
            is UrlAction.CallPhone -> navigator.dialPhone(action.phone)
            is UrlAction.OpenUrl -> navigator.openUrl(action.url)
            is UrlAction.Navigate -> navigator.navigateTo(action.destination)
            // Ignore leaves the navigation to the WebView with no side effect.
            UrlAction.Ignore -> Unit
        }
    }

    /**
     * Applies parameter changes extracted from a URL to the corresponding user help functionality.
     *
     * @param url the URL carrying parameters to apply (for example, enabling the local DOM
     * storage).
     */
    fun applyUrlParameters(url: String) {
        // Each parsed parameter is applied in order. Toolbar parameters have no effect on this
        // screen.
        urlParameterProcessor.parse(url).forEach { parameter ->
            when (parameter) {
                is UrlParameter.DomStorage -> view?.setDomStorageEnabled(parameter.enabled)
                is UrlParameter.Toolbar -> Unit
            }
        }
    }
}
