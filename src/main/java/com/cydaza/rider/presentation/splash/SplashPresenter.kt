/*
 * Runs the splash screen: on attach it loads ad campaigns, shows either an advertisement or a
 * hidden splash, then looks up an initialization session. If a session is found it initializes the
 * app with the user, waits for the splash delay and routes the app link state. If none is found,
 * or the lookup fails, it initializes without a user and routes only the deeplink URI.
 * Initialization errors go to handleError, which maps each InitializationException subtype to a
 * route or to finishing with an error code. The adShown flag is set in the ad callback before
 * either path asks for the splash delay.
 */
package com.cydaza.rider.presentation.splash

import app.ads2.AdImpressionTracker
import app.ads2.AdsRepository
import analytics3.AnalyticsTrackerBase
import android.app.Activity
import app.link.AppLinkState
import com.cydaza.rider.data.extension.isNetworkFailure
import com.cydaza.rider.domain.ads.AdvertisementConfiguration
import com.cydaza.rider.domain.ads.SplashAdWrapper
import app.navigation5.DeeplinkEvent
import app.navigation5.DeeplinkRouter
import app.navigation5.DeeplinkType
import disposal.DisposeBag
import disposal.addTo
import disposal.track
import scheduling.formattedLineCause
import app.splash.AppInitializer
import app.splash.InitializationException
import app.splash.SessionSource
import app.splash.SplashInitializer
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import logging.Logger
import app.navigation2.Navigator2
import presentation.base2.BasePresenter
import rx.takeFirstAsCompletable
import app.user.AuthorizationUseCase
import startup.SplashDelayUseCase
import app.threading.SchedulersProvider
import app.threading.applyCompletableScheduler
import app.threading.applyObservableScheduler
import splashview.SplashView
import app.session2.UserSessionConfigurator

class SplashPresenter(
    private val navigator: Navigator2,
    private val appRouter: DeeplinkRouter,
    private val analyticsService: AnalyticsTrackerBase,
    private val initializeAppWithoutUser: AppInitializer,
    private val initializeAppWithUser: SplashInitializer,
    private val initializeUserSession: UserSessionConfigurator,
    private val getSplashDelayUseCase: SplashDelayUseCase,
    private val getInitializationSessionUseCase: SessionSource,
    private val getSessionsUseCase: AuthorizationUseCase,
    private val postAdvertisementImpression: AdImpressionTracker,
    private val getAdsUseCase: AdsRepository,
    private val threadScheduler: SchedulersProvider,
) : BasePresenter<SplashView>() {

    /**
     * Holds the ad-loading, session and initialization subscriptions; disposing it in onDestroy2
     * stops their callbacks once the screen is destroyed.
     */
    private val disposables = DisposeBag()

    /**
     * Whether a splash advertisement is being shown; passed to the splash delay.
     */
    private var adShown = false

    /**
     * The merged Completable finishes only after both the initialization task and the first delay
     * emission complete, so navigation waits for the slower one; an error from either goes to
     * handleError instead.
     */
    private fun initWithoutUser() {
        addTo(
            Completable.mergeArray(
                initializeAppWithoutUser.buildInitializationTask(),
                getSplashDelayUseCase.getDelay(adShown).takeFirstAsCompletable()
            ).subscribeBy(
                ::handleError,
                ::navigateWithoutUser
            ),
            disposables
        )
    }

    /**
     * Both an empty result and an error fall back to the no-user path; only a success value
     * selects the user path, and that value is not used.
     */
    private fun checkInitializationSession() =
        addTo(
            getInitializationSessionUseCase()
                .subscribeBy(
                    onError = {
                        initWithoutUser()
                    },
                    onComplete = ::initWithoutUser,
                    onSuccess = {
                        initAppWithUser()
                    }
                ),
            disposables
        )

    /**
     * An empty authorization becomes an IllegalStateException, which the inner mapping below turns
     * into UnknownFailureException because it is not a network failure.
     */
    private fun initAppWithUser() {
        val userInit = initializeAppWithUser.initializeAppWithUser().andThen(
            getSessionsUseCase.observeAuthorization()
                .switchIfEmpty(
                    Maybe.error(IllegalStateException("Empty current session"))
                )
                .flatMapSingle {
                    // singleOrError makes configuration fail unless it emits exactly one item.
                    initializeUserSession.configure(it, true).singleOrError()
                }
                .onErrorResumeNext {
                    // Network failures become CauseException, which handleError routes like a
                    // successful start after logging an auto-logout.
                    if (it.isNetworkFailure()) {
                        Single.error(InitializationException.CauseException(it))
                    } else {
                        Single.error(InitializationException.UnknownFailureException(it))
                    }
                }
        ).onErrorResumeNext {
            // Failures from initializeAppWithUser() reach here unwrapped and become FailureException.
            // Errors that were already mapped pass through unchanged.
            if (it !is InitializationException) {
                // Errors from initializeAppWithUser() skip the inner mapping, so they are wrapped
                // here; ones already mapped above are passed on as they are.
                Single.error(InitializationException.FailureException(it))
            } else Single.error(it)
        }

        // Waits for the splash delay and keeps only the initialization result.
        addTo(
            Single.zip(getSplashDelayUseCase.getDelay(adShown).singleOrError(), userInit, { _, initResult ->
                initResult
            }).subscribeBy(
                onError = ::handleError,
                onSuccess = {
                    trackUrlNavigation()
                    appRouter.handleAppLinkState(buildNavigationArgs())
                }
            ),
            disposables
        )
    }

    /**
     * ErrorCodeException is not logged here; handleError finishes the screen with its code
     * instead.
     */
    private fun logInitError(error: Throwable) {
        if (error is InitializationException.ErrorCodeException) return
        Logger.get(this).error(error) {
            "[INIT] Initialization failed with error '${error.javaClass.name}': " +
                "${error.message} \n" +
                "at${error.formattedLineCause()}"
        }
    }

    /**
     * Unlike the user path, only the URI is handed to the router here, not the whole AppLinkState.
     */
    private fun navigateWithoutUser() {
        trackUrlNavigation()
        appRouter.handleUri(buildNavigationArgs().uri)
    }

    /**
     * A cancelled result shows the retry view; any other result for this request code runs the
     * session check again.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int) {
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_CANCELED) {
                view?.showRetryView()
            } else {
                checkInitializationSession()
            }
        }
    }

    /**
     * onErrorComplete drops tracking failures, so a failed impression post never reaches the
     * splash flow.
     */
    private fun postAdImpression(ad: AdvertisementConfiguration.SplashAd) {
        track(
            postAdvertisementImpression.trackImpression(
                ad.campaign.id,
                ad.key,
                ad.id
            ).onErrorComplete()
                .applyCompletableScheduler(threadScheduler)
                .subscribe()
        )
    }

    /**
     * An event is recorded only when the view has a deeplink URI.
     */
    private fun trackUrlNavigation() {
        buildNavigationArgs().uri?.let { uri ->
            analyticsService.trackEvent(
                DeeplinkEvent.DeeplinkOpenEvent(uri.toString(), DeeplinkType.fromUri(uri))
            )
        }
    }

    override fun onAttachedHook() {
        super.onAttachedHook()
        loadAds()
    }

    override fun onDestroy2() {
        super.onDestroy2()
        disposables.dispose()
    }

    /**
     * A failed ad load becomes a wrapper with no splash ad, so the screen still continues in
     * hidden mode. The session check starts inside this callback, after adShown has been set.
     */
    private fun loadAds() = addTo(
        getAdsUseCase.getAdCampaigns()
            .applyObservableScheduler(threadScheduler)
            .onErrorReturnItem(SplashAdWrapper(null))
            .subscribe { wrapper ->
                val adConfiguration = wrapper?.splashAd
                // For example, a wrapper whose splashAd is null gives SplashModeHidden and leaves
                // adShown false, so getDelay(false) is requested later.
                val splashMode = when (adConfiguration) {
                    null -> SplashMode.SplashModeHidden
                    else -> SplashMode.Advertisements(
                        adConfiguration.imageUrl,
                        adConfiguration.footerText
                    )
                }

                adShown = splashMode is SplashMode.Advertisements
                adConfiguration?.let { postAdImpression(it) }
                view?.renderSplashMode(splashMode)
                analyticsService.trackEvent(
                    SplashViewEvent.SplashAdEvent(adConfiguration, buildNavigationArgs().uri?.toString())
                )

                checkInitializationSession()
            },
        disposables
    )

    /**
     * If the view is detached, the URI is null and no deeplink is tracked or routed by URI.
     */
    private fun buildNavigationArgs() = AppLinkState(view?.deeplinkUri)

    private fun handleError(throwable: Throwable) {
        logInitError(throwable)
        // Errors that are not InitializationException are only logged; no navigation follows.
        val initError = throwable as? InitializationException ?: return
        when (initError) {
            is InitializationException.CauseException -> {
                Logger.get(this).error(throwable) {
                    "[INIT RESULT] User being auto-logged out due to 401 on /user call."
                }
                // Routes exactly as the success path does.
                appRouter.handleAppLinkState(buildNavigationArgs())
            }
            is InitializationException.ErrorCodeException -> {
                navigator.finishWithError(initError.errorCode)
            }
            is InitializationException.FailureException,
            is InitializationException.UnknownFailureException -> {
                trackUrlNavigation()
                // Generic and unknown failures use routeAppLinkState rather than
                // handleAppLinkState.
                appRouter.routeAppLinkState(buildNavigationArgs())
            }
        }
    }
}
