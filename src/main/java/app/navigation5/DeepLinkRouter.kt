/*
 * Turns incoming URIs into navigation. Each link is wrapped in an AppLinkState, optionally paired
 * with a user component, and parsed by the first UriParser that accepts it. The parsed destination
 * decides the path. External links and dial numbers go straight to the navigator. Login-only links
 * with no user component go to the authenticator, and the rest save their view state to a per-user
 * or public store before their activities start. Journey-creation and help destinations take their
 * own paths, and any failure while tracking or routing is logged and falls back to the home
 * journey screen when a user component exists, otherwise to the authenticator.
 */
package app.navigation5

import android.content.Context
import android.net.Uri
import app.destination.AppDestination
import app.destination.DestinationViewState
import app.destination.DestinationViewState.AppLinkDestinationViewState
import app.journey.focus.DravaTecParams
import app.journey.navigation.CreateJourneyViewState
import app.link.AppLinkSaver
import app.link.AppLinkState
import app.navigation2.Navigator2
import app.session2.UserSessionConfigurator
import app.support.route.Route2
import app.support.route.SupportUrlBuilder
import app.user.AuthorizationUseCase
import app.di8.UserComponent
import app.viewstate.ViewStateStore
import app.webview2.WebViewState
import payment.list.subscribeSafely
import app.reactive.track
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.domain.log.LogTracking
import com.cydaza.rider.presentation.authenticator.AuthenticatorActivity
import db.Database2
import deeplink.UriParser
import logging.Logger

class DeepLinkRouter (
    private val incomingLinkParsers: List<UriParser>,
    private val context: Context,
    private val navigator: Navigator2,
    private val getSessions: AuthorizationUseCase,
    private val initializeUserSession: UserSessionConfigurator,
    private val publicViewStateSaver: ViewStateStore,
    private val appLinkStateSaver: AppLinkSaver,
    private val getHelpInAppUrlUseCase: SupportUrlBuilder,
    private val reattributionsTracker: Database2
) : DeeplinkRouter {

    /**
     * Goes through the session path in routeAppLinkState, so routing may wait for the user session
     * to be configured.
     */
    override fun handleUri(uri: Uri?) {
        routeAppLinkState(AppLinkState(uri))
    }

    /**
     * Listeners on the current user component see the state before routing starts; with no
     * component, no listener is notified and routing runs as if signed out.
     */
    override fun handleAppLinkState(appLinkState: AppLinkState) {
        val userComponent = (context as RiderApplication).getOrCreateCurrentUserComponent()
        userComponent?.appLinkListeners()?.forEach {
            it.onAppLinkState(appLinkState)
        }
        routeAppLink(appLinkState = appLinkState, userComponent = userComponent)
    }

    /**
     * Routes synchronously with whatever user component exists now, passing keepBackStack on to
     * every branch that uses it.
     */
    override fun routeInternally(uri: Uri, keepBackStack: Boolean) {
        val userComponent = (context as RiderApplication).getOrCreateCurrentUserComponent()
        routeAppLink(AppLinkState(uri), keepBackStack, userComponent)
    }

    /**
     * When there is no session or configuring it fails, the link is routed with no user component,
     * so login-only links reach the authenticator.
     */
    override fun routeAppLinkState(appLinkState: AppLinkState) {
        withUserComponent(
            onInitialized = { userComponent ->
                routeAppLink(appLinkState, userComponent = userComponent)
            },
            onError = { routeAppLink(appLinkState = appLinkState) }
        )
    }

    /**
     * Builds the default support URL and wraps it in a WEB destination that needs login and an
     * authenticated web view, then routes it like any parsed link.
     */
    private fun openHelp(perUserComponent: UserComponent, keepBackStack: Boolean) {
        val url = getHelpInAppUrlUseCase.buildUrl(Route2.DefaultRoute)
        val destViewState =
            AppLinkDestinationViewState(
                AppDestination.WEB,
                WebViewState(url, null, authenticated = true),
                loginNeeded = true
            )
        routeDestinationViewState(
            perUserComponent,
            (Uri.parse(url) to destViewState).second,
            keepBackStack = keepBackStack
        )
    }

    private fun goHome() = navigator.goToJourneyActivityClearingBackStack()

    /**
     * The campaign request runs without blocking: its errors are only logged, and navigation to
     * the journey screen does not wait for it.
     */
    private fun openNordaVan(
        perUserComponent: UserComponent,
        uri: Uri,
        createJourneyViewState: CreateJourneyViewState
    ) {
        perUserComponent.nordaRenGateway().getCampaign(uri.toString()).subscribeSafely(
            onError = {
                Logger.forInstance(this)
                    .log(LogTracking.SendDeepLinkCampaignError()) { "Send DeepLink campaign Error" }
            }
        ).track()
        navigator.goToJourneyActivityClearingBackStack(
            appLinkState = AppLinkState(createJourneyViewState = createJourneyViewState)
        )
    }

    /**
     * The link state is saved under the AuthenticatorActivity class before navigation clears the
     * back stack.
     */
    private fun openAuthenticator(appLinkState: AppLinkState) {
        appLinkStateSaver.save(AuthenticatorActivity::class, appLinkState)
        navigator.navigateClearingBackStack(AuthenticatorActivity::class.java)
    }

    private fun routeAppLink(
        appLinkState: AppLinkState,
        keepBackStack: Boolean = false,
        userComponent: UserComponent? = null
    ) {
        // A null uri skips tracking and parsing and goes straight to the same fallback as a
        // failure.
        appLinkState.uri?.let {
            try {
                reattributionsTracker.track(it)
                routeDestination(
                    appLinkState,
                    userComponent,
                    keepBackStack
                )
                return
            } catch (e: Throwable) {
                Logger.forInstance(this)
                    .log(LogTracking.DeepLinkParseError()) { "Error parsing [${appLinkState.uri}] deeplink" }
                when {
                    userComponent != null -> goHome()
                    else -> openAuthenticator(appLinkState)
                }
            }
        } ?: when {
            userComponent != null -> goHome()
            else -> openAuthenticator(appLinkState)
        }
    }

    /**
     * Calls exactly one callback: onError at once when there is no session, otherwise
     * onInitialized with the single user component the configuration emits, or onError if it fails
     * or does not emit exactly once.
     */
    private fun withUserComponent(
        onInitialized: (UserComponent) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        val session = getSessions.getCurrentAuthorization()
        if (session == null) {
            onError(IllegalStateException("No session"))
        } else {
            initializeUserSession.configure(session, true).singleOrError()
                .subscribeSafely(onError = onError, onNext = onInitialized)
                .track()
        }
    }

    private fun routeDestinationViewState(
        perUserComponent: UserComponent?,
        viewState: AppLinkDestinationViewState,
        keepBackStack: Boolean
    ) {
        // A null payload saves nothing but still navigates; state goes to the user component only
        // when one exists and the destination needs login, otherwise to the public store.
        viewState.let {
            // Destinations that open a fragment keep the whole destination view state
            with(it.destination) { (if (openFragment) it else it.data)?.let { data ->
                if (perUserComponent != null && it.loginNeeded) {
                    // Save on UserComponent that requires Authentication
                    perUserComponent.viewStateWriter().saveState(stateViewClass, data)
                    // An attached action is saved too, keyed by the screen class and name pair it
                    // reports.
                    it.action?.let {
                        perUserComponent.actionWriter().saveState(it.getScreenInfo(), it)
                    }
                } else {
                    // Save public screens
                    publicViewStateSaver.saveState(stateViewClass, data)
                }
            } }
            viewState.destination.activityClass.let {
                // Either the caller or the view state can ask to keep the back stack; then only
                // the first activity class is opened, with the extras.
                if (keepBackStack || viewState.keepBackStack) {
                    navigator.navigateWithExtrasTo(it.first(), viewState.extras)
                } else {
                    // Otherwise the whole activity chain starts with extras only on the last, so
                    // for [A, B] this passes (A, null) and (B, extras).
                    navigator.startActivities(it.mapIndexed { i, clazz ->
                        clazz to if (i == it.lastIndex) viewState.extras else null
                    })
                }
            }
        }
    }

    /**
     * Both this and openExternal pass the inverse of keepBackStack to the navigator.
     */
    private fun dialNumber(number: String, keepBackStack: Boolean) =
        navigator.openCallDialer(number, !keepBackStack)

    private fun openExternal(uri: String, keepBackStack: Boolean) =
        navigator.openExternalLink(uri, !keepBackStack)

    private fun routeDestination(
        appLinkState: AppLinkState,
        perUserComponent: UserComponent?,
        keepBackStack: Boolean
    ) {
        val uri = appLinkState.uri!!
        // Only the first parser whose accepts returns true is used, so list order sets priority;
        // no match gives null.
        val viewState = incomingLinkParsers.firstOrNull { it.accepts(uri) }?.parse(uri)
        when (viewState) {
            is DestinationViewState.ExternalLinkDestinationViewState -> openExternal(
                viewState.uri,
                keepBackStack
            )
            is DestinationViewState.OpenDialerDestinationViewState -> dialNumber(
                viewState.number,
                keepBackStack
            )
            is AppLinkDestinationViewState -> {
                when {
                    // Login-only links without a user component go to the authenticator with the
                    // full link state saved.
                    perUserComponent == null && viewState.loginNeeded -> openAuthenticator(
                        appLinkState
                    )
                    else -> routeByDestination(perUserComponent, uri, viewState, keepBackStack)
                }
            }
            // Caught in routeAppLink, which logs it and falls back to home or the authenticator.
            null -> throw NullPointerException("AppLinkDestination can't be null")
        }
    }

    private fun routeByDestination(
        perUserComponent: UserComponent?,
        uri: Uri,
        viewState: AppLinkDestinationViewState,
        keepBackStack: Boolean
    ) {
        when (viewState.destination) {
            // These journey-creation destinations expect CreateJourneyViewState data and a user
            // component; DravaTecParams are saved separately only when both they and the component
            // are present.
            AppDestination.SETUP_JOURNEY,
            AppDestination.AS_CHECKOUT,
            AppDestination.VEHICLE_SELECTOR_ASAP -> {
                val dravaTecParams = (viewState.data as CreateJourneyViewState).dravaTecParams
                if (dravaTecParams != null && perUserComponent != null) {
                    perUserComponent.viewStateWriter().saveState(
                        DravaTecParams::class,
                        dravaTecParams
                    )
                }
                openNordaVan(
                    perUserComponent!!,
                    uri,
                    viewState.data
                )
            }
            // HELP opens the support web page; every other destination goes through the generic
            // save-then-start path.
            AppDestination.HELP -> openHelp(perUserComponent!!, keepBackStack)
            else -> routeDestinationViewState(perUserComponent, viewState, keepBackStack)
        }
    }
}
