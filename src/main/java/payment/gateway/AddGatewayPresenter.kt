/*
 * Drives a screen that adds a payment gateway through an embedded web page and then shows a
 * success screen. On attach it reads a saved AddGatewayViewState, requests the gateway's URL and
 * hands it to the view with host, cookies and headers. The view reports each loaded URL back
 * through onRequestUrlLoaded, which classifies it as ignore, cancel (finish now) or success
 * (refresh the current user, then show success). PayPal gateways get a success config with user
 * actions, while every other gateway finishes by itself after a three-second timer. The lateinit
 * fields are set only when saved state exists, so any success or finish path reached without it
 * throws UninitializedPropertyAccessException.
 */
package payment.gateway

import analytics3.AnalyticsTrackerBase
import app.threading.SchedulersProvider
import app.threading.applySingleScheduler
import app.user.CurrentUserUseCase
import app.viewstate.ViewStateReader
import com.cydaza.rider.presentation.payment.method.InFlightConfigProvider
import logging.Logger
import payment.domain.GatewayType
import payment.domain.RequestForNewPayments
import payment.domain.UrlTypeForNewPayments
import payment.domain.UrlTypeResult
import payment.flow.PaymentFlow
import payment.flow.PaymentNavigator
import payment.flow.PaymentPresenterDependencies
import payment.list.AddPaymentMethodResult
import presentation.base2.BasePresenter
import domain.profileverification.ProfileVerificationStep
import domain.profileverification.TrackProfileVerificationEventUseCase
import reactive.convert.retryOnce
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import reactive.subscribe.subscribeForResult
import scheduling.TickerScheduler
import java.util.concurrent.TimeUnit

class AddGatewayPresenter(
    private val paymentNavigator: PaymentNavigator,
    private val requestForNewPayments: RequestForNewPayments,
    private val urlTypeForNewPayments: UrlTypeForNewPayments,
    private val viewStateLoader: ViewStateReader,
    private val analyticsService: AnalyticsTrackerBase,
    private val getCurrentUserUseCase: CurrentUserUseCase,
    private val timeMachine: TickerScheduler,
    private val trackProfileVerificationEventUseCase: TrackProfileVerificationEventUseCase,
    private val threadScheduler: SchedulersProvider
) : BasePresenter<AddGatewayView>(), InFlightConfigProvider, PaymentPresenterDependencies {

    override fun getTrackProfileVerificationEventUseCase() = trackProfileVerificationEventUseCase

    override fun getThreadScheduler() = threadScheduler

    /**
     * Set only in onAttachedHook from saved state and read by the success, analytics and finish
     * paths.
     */
    private lateinit var gatewayType: GatewayType
    private lateinit var entryPoint: PaymentFlow.EntryPoint
    private var isPaymentDebt = false
    private var shouldTrackProfileVerificationEvent = false

    /**
     * Once true, onBackPressed consumes back presses and finishes the flow instead of letting the
     * view handle them.
     */
    private var successShown = false

    /**
     * Runs the callback once after 3000 ms; a timer error is dropped, so in that case the callback
     * never runs and the screen stays open.
     */
    private fun scheduleAfterDelay(afterSuccessTime: () -> Unit) {
        timeMachine.timerLegacy(3000, TimeUnit.MILLISECONDS)
            .subscribeForResult(
                onError = {
                    // ignore
                },
                onSuccess = { afterSuccessTime.invoke() }
            )
            .addTo(subscriptions)
    }

    private fun finishWithSuccessOrBack() {
        // Passes the entry point and debt flag to the navigator, along with a fallback that clears
        // navigation back to the root view with a Success result.
        paymentNavigator.finishWithChangedBasedInEntryPoint(entryPoint, isPaymentDebt) {
            paymentNavigator.clearNavigationAndBackRootView(AddPaymentMethodResult.Success)
        }
    }

    private fun navigateToPreAuthorizationHelp() {
        paymentNavigator.finishFlow()
    }

    private fun handleSuccessBack() {
        finishWithSuccessOrBack()
    }

    fun showSuccessAndFinish() {
        // Set before anything is shown, so a back press during the success display already
        // finishes the flow.
        successShown = true

        trackProfileStep(
            ProfileVerificationStep(
                screenType = ProfileVerificationStep.ScreenType.SUCCESS_SCREEN,
                screenAction = ProfileVerificationStep.ScreenAction.DISPLAY,
                gateway = gatewayType.name
            ),
            shouldTrackProfileVerificationEvent
        )

        analyticsService.trackEvent(
            PaymentFlow.UploadSuccessEvent(gatewayType.value, entryPoint)
        )
        // PAYPAL and PAYPAL_BRAZIL wait for a user action, and all other gateway types close
        // automatically.
        when (gatewayType) {
            GatewayType.PAYPAL, GatewayType.PAYPAL_BRAZIL -> {
                showPayPalConfig()
            }
            else -> {
                showDefaultPaymentConfig()
            }
        }
    }

    fun showDefaultPaymentConfig() {
        view?.showConfig(createSuccessConfig())
        scheduleAfterDelay { finishWithSuccessOrBack() }
    }

    fun showPayPalConfig() {
        // No timer is scheduled here; the flow ends only through one of the two actions, or
        // through back once successShown is set.
        view?.showConfig(createSuccessConfigWithActions(::finishWithSuccessOrBack, ::navigateToPreAuthorizationHelp))
    }

    override fun onAttachedHook() {
        // The cast is to a nullable type, so missing state skips initialization and leaves the
        // lateinit fields unset, while content is still shown.
        val state = viewStateLoader.consumeState(AddGatewayView::class) as AddGatewayViewState?

        if (state != null) {
            gatewayType = state.gatewayType
            entryPoint = state.entryPoint
            isPaymentDebt = state.isPaymentDebt
            shouldTrackProfileVerificationEvent = state.shouldTrackProfileVerificationEvent
            // The URL request starts before the title is set, and its result arrives
            // asynchronously on the configured schedulers.
            requestNewPayment(state.gatewayType.value)
            view?.setTitle(state.title)
        }
        view?.showContent()
    }

    fun onBackPressed(): Boolean {
        // Returning true tells the caller the press was handled; before success, false leaves back
        // handling to the view.
        if (successShown) {
            handleSuccessBack()
            return true
        }
        return false
    }

    /**
     * Errors are only logged, so a failed request leaves the view without a page and gives it no
     * error signal.
     */
    fun requestNewPayment(type: String): Disposable {
        return requestForNewPayments.execute(type)
            .applySingleScheduler(threadScheduler)
            .subscribeBy(
                onError = { error ->
                    Logger.forObject(this)
                        .logError(error) { "Error getting the url" }
                },
                onSuccess = { urlData ->
                    view?.showUrlWithCookies(urlData.host, urlData.url, urlData.cookies, urlData.headers)
                }
            )
            .addTo(subscriptions)
    }

    fun onRequestUrlLoaded(requestUrl: String?) {
        // A null URL is ignored without any call.
        requestUrl?.let {
            urlTypeForNewPayments.execute(it)
                .applySingleScheduler(threadScheduler)
                .subscribeBy(
                    onError = { error ->
                        Logger.forObject(this)
                            .logError(error) { "Error getting the url type for new payments" }
                    },
                    onSuccess = { urlTypeResult ->
                        when (urlTypeResult) {
                            UrlTypeResult.IGNORE -> Unit
                            // Cancel finishes through the same navigator path as success, just
                            // without the success screen or the analytics event.
                            UrlTypeResult.CANCEL -> {
                                view?.hideButtons()
                                view?.hideLoader()
                                finishWithSuccessOrBack()
                            }
                            UrlTypeResult.SUCCESS -> {
                                view?.hideButtons()
                                view?.hideLoader()

                                // The user refresh is retried once, and the success screen is
                                // shown whether it finally succeeds or fails.
                                getCurrentUserUseCase.getCurrentUserSingle()
                                    .retryOnce()
                                    .subscribeForResult(
                                        onError = { showSuccessAndFinish() },
                                        onSuccess = { showSuccessAndFinish() }
                                    )
                                    .addTo(subscriptions)
                            }
                        }
                    }
                )
                .addTo(subscriptions)
        }
    }

    /**
     * Only hides the loader; navigation itself is left to the caller.
     */
    fun onNavigateBack() {
        view?.hideLoader()
    }

    fun onCloseRequested() {
        view?.hideLoader()
    }
}
