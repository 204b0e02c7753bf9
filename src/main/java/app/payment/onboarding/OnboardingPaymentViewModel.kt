/*
 * Drives the onboarding payment screen: it shows the user's already selected payment method, loads
 * the available options, and routes taps to analytics and navigation. initialize must run first,
 * because it fills the cached options that onGatewaySelected matches against. Options arrive
 * through an Rx subscription kept in disposables, and every state change goes through setState
 * copies of OnboardingPaymentState. Continue, Not now and a dismissed payment flow all leave
 * through closeScreen, which either shows the accessibility step or finishes.
 */
package app.payment.onboarding

import analytics3.AnalyticsTrackerBase
import app.accessibility.Announcer
import kotlinx.collections.immutable.toImmutableList
import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler
import app.user.CurrentUserUseCase
import com.cydaza.rider.domain.user.UserPaymentMethod
import logging.Logger
import viewmodel.BaseViewModel
import onboarding2.OnboardingAnalyticsEvent
import onboarding2.OnboardingNavigator
import payment.flow.PaymentStateHolder
import payment.flow.PaymentResult
import domain.payment.GetPaymentMethodOptionsUseCase
import domain.payment.PaymentMethodOption
import paymentoptions.PaymentMethodOptionsSource
import paymentoptions.PaymentMethodsResult
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import viewstate.StateReader

internal class OnboardingPaymentViewModel(
    initialState: OnboardingPaymentState,
    private val getUserUseCase: CurrentUserUseCase,
    private val getPaymentMethodOptionsUseCase: GetPaymentMethodOptionsUseCase,
    private val accessibilityManager: Announcer,
    private val analyticsService: AnalyticsTrackerBase,
    private val activityNavigator: OnboardingNavigator,
    private val resultStateLoader: StateReader,
    private val threadScheduler: SchedulersProvider,
) : BaseViewModel<OnboardingPaymentState, Any>(initialState) {

    /**
     * Holds the options from the last successful load; while it is null, gateway taps are ignored.
     */
    private var paymentMethods: List<PaymentMethodOption>? = null

    fun isAccessibilityEnabled(): Boolean = accessibilityManager.isAvailable()

    fun initialize() {
        setState { it.updateAccessibilityState() }
        loadUserPaymentMethod()
        loadPaymentMethodOptions()
    }

    fun onGatewaySelected(gateway: String) {
        // The first option whose gatewayType.value equals the tapped string wins; with no match,
        // or before loading, nothing is tracked or opened.
        val option = paymentMethods?.firstOrNull { it.gatewayType.value == gateway } ?: return
        analyticsService.trackEvent(OnboardingAnalyticsEvent.PaymentMethodSelectionEvent(gateway))
        activityNavigator.openPaymentActivity(option)
    }

    fun onContinueClicked() {
        analyticsService.trackEvent(OnboardingAnalyticsEvent.PaymentMethodTapEvent(OnboardingAnalyticsEvent.PaymentMethodResult.CONTINUE))
        closeScreen()
    }

    fun onNotNowClicked() {
        analyticsService.trackEvent(OnboardingAnalyticsEvent.PaymentMethodTapEvent(OnboardingAnalyticsEvent.PaymentMethodResult.NOT_NOW))
        closeScreen()
    }

    fun onScreenResumed() {
        closeWhenUserLoaded()
    }

    /**
     * showSteps reflects the announcer's availability at the moment of the call, which happens
     * only in initialize.
     */
    private fun OnboardingPaymentState.updateAccessibilityState() = copy(showSteps = isAccessibilityEnabled())

    private fun loadPaymentMethodOptions() {
        // The loading flag is cleared either by withPaymentMethods on success or by hideLoading on
        // error.
        setState { it.showLoading() }
        // Each onNext replaces both the cache and the displayed list, so repeated emissions keep
        // them in step.
        getPaymentMethodOptionsObservable().subscribeBy(
            onError = ::onPaymentMethodsError,
            onNext = ::onPaymentMethodsLoaded,
        ).addTo(disposables)
    }

    private fun onPaymentMethodsError(throwable: Throwable) {
        setState { it.hideLoading() }
        // Only a fixed message is logged, and the list keeps whatever it held before.
        Logger.forOwner(this).error { getPaymentMethodOptionsError() }
    }

    /**
     * The null first argument and the ONBOARDING_NEW_USERS source select the options for this
     * flow; the shared scheduler helper applies the threading.
     */
    private fun getPaymentMethodOptionsObservable() =
        getPaymentMethodOptionsUseCase.execute(null, PaymentMethodOptionsSource.ONBOARDING_NEW_USERS)
            .applyObservableScheduler(threadScheduler)

    private fun getPaymentMethodOptionsError() = "Error getting Payment Method Options"

    private fun OnboardingPaymentState.showLoading() = copy(isLoadingOptions = true)

    private fun OnboardingPaymentState.hideLoading() = copy(isLoadingOptions = false)

    private fun onPaymentMethodsLoaded(paymentMethodsResult: PaymentMethodsResult) {
        // The cache is written before the state, so a tap on a rendered option always finds its
        // match.
        paymentMethods = paymentMethodsResult.options

        setState { it.withPaymentMethods(paymentMethodsResult) }
    }

    /**
     * An empty result still ends loading and gives an empty list.
     */
    private fun OnboardingPaymentState.withPaymentMethods(paymentMethodsResult: PaymentMethodsResult) = copy(
        isLoadingOptions = false,
        paymentMethodOptions = paymentMethodsResult.options
            .map { it.toOnboardingPaymentMethod() }
            .toImmutableList(),
    )

    /**
     * Reads the current user synchronously; the method is kept only when isPaymentMethodSelected()
     * is true, so a null or unselected method becomes null.
     */
    fun loadUserPaymentMethod() {
        val user = getUserUseCase.getCurrentUser()
        val userPaymentMethod = user.userPaymentMethod.takeIf {
            it?.isPaymentMethodSelected() == true
        }
        // The view event carries the selected gateway, or null when there is none.
        analyticsService.trackEvent(OnboardingAnalyticsEvent.PaymentMethodViewEvent(userPaymentMethod?.gateway))
        setState { it.selectUserPaymentMethod(userPaymentMethod) }
    }

    // Closes the screen once the payment flow has finished (Dismissed, its only result)
    private fun closeWhenUserLoaded() {
        // Only a Dismissed result closes the screen; any other value, or none, leaves it open.
        if (resultStateLoader.consumeState<PaymentResult>(PaymentStateHolder::class) == PaymentResult.Dismissed) {
            closeScreen()
        }
    }

    /**
     * Continue shows only when a selected method exists, for example a user who picked a gateway
     * earlier.
     */
    private fun OnboardingPaymentState.selectUserPaymentMethod(paymentMethodInfo: UserPaymentMethod?) = copy(
        userPaymentMethod = paymentMethodInfo?.toOnboardingPaymentMethod(),
        isContinueButtonVisible = paymentMethodInfo != null,
    )

    private fun closeScreen() {
        // With the announcer available, the accessibility step replaces finishing.
        if (isAccessibilityEnabled()) {
            activityNavigator.showAccessibilityStep()
        } else {
            activityNavigator.finish()
        }
    }
}
