/*
 * Drives the screen that links an external payment method through a gateway. It fetches the
 * gateway's web URL and opens it in a custom tab; once the caller hands back the returned
 * LinkData, it confirms that data through the authentication service. Along the way GatewayState
 * moves from Idle through Connecting and Operating to Uploading and then Success, or to an error
 * state. Each step also reports analytics and profile-verification events, and every Rx
 * subscription is added to the base class's disposables.
 */
package com.cydaza.rider.presentation.payment.gateway

import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler
import app.threading.applySingleScheduler
import io.reactivex.rxkotlin.subscribeBy
import usecase.GetGatewayWebUrlUseCase
import domain.profileverification.ProfileVerificationStep
import profileverification.TrackProfileVerificationEventUseCase
import io.reactivex.rxkotlin.addTo
import app.customtabs.CustomTabsLauncher
import payment.flow.PaymentFlow
import payment.flow.PaymentPresenterDependencies
import analytics3.AnalyticsTrackerBase
import viewmodel.BaseViewModel
import app.payment.link.LinkData
import user.auth.AuthenticationService

class AddExternalPaymentMethodGatewayViewModel(
    private val getGatewayWebUrl: GetGatewayWebUrlUseCase,
    private val chromeTabCoordinator: CustomTabsLauncher,
    private val confirmPaymentMethod: AuthenticationService,
    private val analyticsService: AnalyticsTrackerBase,
    private val trackProfileVerificationEventUseCase: TrackProfileVerificationEventUseCase,
    private val threadScheduler: SchedulersProvider
) : BaseViewModel<GatewayState, GatewayEffect>(GatewayState.Idle), PaymentPresenterDependencies {

    /**
     * Both getters hand constructor dependencies to the PaymentPresenterDependencies contract this
     * class implements.
     */
    override fun getTrackProfileVerificationEventUseCase() = trackProfileVerificationEventUseCase

    override fun getThreadScheduler() = threadScheduler

    /**
     * Entry point for opening the gateway; the flag is only passed through to the
     * profile-verification tracking.
     */
    fun requestGatewayUrl(gateway: String, trackProfileVerificationEvent: Boolean) {
        fetchGatewayWebUrl(gateway, trackProfileVerificationEvent)
    }

    fun onUploadRequested(data: LinkData, trackProfileVerificationEvent: Boolean) {
        uploadPaymentMethod(data, trackProfileVerificationEvent)
    }

    /**
     * Same path as onUploadRequested. The LinkData kept in GatewayState.UploadingError can be
     * passed back here, and its error field is checked again.
     */
    fun retryUpload(data: LinkData, trackProfileVerificationEvent: Boolean) {
        uploadPaymentMethod(data, trackProfileVerificationEvent)
    }

    private fun uploadPaymentMethod(data: LinkData, trackProfileVerificationEvent: Boolean) {
        // An error reported by the gateway skips the upload entirely
        if (data.error != null) {
            showErrorScreen(data.gateway, trackProfileVerificationEvent)
            // A gateway error ends in ConnectingError rather than UploadingError, so no LinkData
            // is kept for a retry.
            setState(GatewayState.ConnectingError)
        } else {
            showUploadScreen(data.gateway, trackProfileVerificationEvent)
            setState(GatewayState.Uploading)
            // All four LinkData fields go to login. Every emission counts as success: it tracks
            // the success screen, sets Success and then sends CloseScreen.
            confirmPaymentMethod.login(data.code, data.gateway, data.anchor, data.agreementId)
                .applyObservableScheduler(threadScheduler)
                .subscribeBy(
                    onError = {
                        showErrorScreen(data.gateway, trackProfileVerificationEvent)
                        setState(GatewayState.UploadingError(data))
                    },
                    onNext = {
                        showSuccessScreen(data.gateway, trackProfileVerificationEvent)
                        setState(GatewayState.Success)
                        sendEvent(GatewayEffect.CloseScreen)
                    }
                )
                .addTo(disposables)
        }
    }

    private fun fetchGatewayWebUrl(gateway: String, trackProfileVerificationEvent: Boolean) {
        // Connecting lasts until the URL arrives. On success the URL opens in a custom tab and the
        // state becomes Operating; a failure tracks the error screen and sets ConnectingError.
        setState(GatewayState.Connecting)
        getGatewayWebUrl.execute(gateway)
            .applySingleScheduler(threadScheduler)
            .subscribeBy(
                onError = {
                    showErrorScreen(gateway, trackProfileVerificationEvent)
                    setState(GatewayState.ConnectingError)
                },
                onSuccess = {
                    chromeTabCoordinator.openUrl(it)
                    setState(GatewayState.Operating)
                }
            )
            .addTo(disposables)
    }

    /**
     * Each show helper records a DISPLAY step for its screen type through trackProfileStep with
     * the caller's flag, then sends the matching PaymentFlow analytics event.
     */
    private fun showUploadScreen(gateway: String, trackProfileVerificationEvent: Boolean) {
        trackProfileStep(
            ProfileVerificationStep(
                ProfileVerificationStep.ScreenType.UPLOAD_SCREEN,
                ProfileVerificationStep.ScreenAction.DISPLAY,
                gateway = gateway
            ),
            trackProfileVerificationEvent
        )
        analyticsService.trackEvent(PaymentFlow.UploadStartedEvent(gateway))
    }

    private fun showErrorScreen(gateway: String, trackProfileVerificationEvent: Boolean) {
        trackProfileStep(
            ProfileVerificationStep(
                ProfileVerificationStep.ScreenType.ERROR_SCREEN,
                ProfileVerificationStep.ScreenAction.DISPLAY,
                gateway = gateway
            ),
            trackProfileVerificationEvent
        )
        // Sent for URL fetch failures as well as upload failures, since both paths call this
        // helper.
        analyticsService.trackEvent(PaymentFlow.UploadErrorEvent(gateway))
    }

    /**
     * MENU is the only entry point used here, since the single call leaves this argument out.
     */
    private fun showSuccessScreen(
        gateway: String,
        trackProfileVerificationEvent: Boolean,
        entryPoint: PaymentFlow.EntryPoint = PaymentFlow.EntryPoint.MENU
    ) {
        trackProfileStep(
            ProfileVerificationStep(
                ProfileVerificationStep.ScreenType.SUCCESS_SCREEN,
                ProfileVerificationStep.ScreenAction.DISPLAY,
                gateway = gateway
            ),
            trackProfileVerificationEvent
        )
        analyticsService.trackEvent(PaymentFlow.UploadSuccessEvent(gateway, entryPoint))
    }
}
