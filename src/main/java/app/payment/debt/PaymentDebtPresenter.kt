/*
 * Drives the debt-payment screen: on attach it reads the saved entry point, then loads the user's
 * saved debt payment methods, falling back to the payment options for adding one when the user has
 * none, and separately loads the debt summary. Tapping a saved method pays the debt, shows a
 * processing state, then a success or error dialog; success waits three seconds before finishing
 * the flow. Tapping an option routes to card entry or to a gateway flow. List-load subscriptions
 * live in disposables and every other subscription lives in the inherited subscriptions.
 */
package app.payment.debt

import analytics3.AnalyticsTrackerBase as AnalyticsTracker
import app.core.PaymentMethodLoadingItem
import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler
import app.threading.applySingleScheduler
import app.ui.TextResource
import app.viewstate.ViewStateReader
import com.cydaza.rider.presentation.payment.method.InFlightConfig
import com.solvovo.passenger.android.R
import paydebt.AddPaymentMethodUseCase
import disposal.DisposeBag
import disposal.addTo
import app.rx.addTo
import logging.logForObject
import payment.flow.PaymentFlow
import payment.flow.PaymentNavigator
import payment.list.AddPaymentMethodResult
import app.paymentmethods.GetPaymentMethodsUseCase
import paymentmethods.PaymentMethod
import paymentmethods.PaymentMethodType
import paymentoptions.GatewayType
import domain.payment.GetPaymentMethodOptionsUseCase
import domain.payment.IsExternalGatewayAvailable
import domain.payment.PaymentMethodOption
import paymentoptions.PaymentMethodOptionsSource
import presentation.base2.BasePresenter
import scheduling.TickerScheduler
import scheduling.ifPresentOrElse
import io.reactivex.rxkotlin.subscribeBy
import app.user.CurrentUserUseCase
import app.user.GetPaymentDebtInfoUseCase
import java.util.concurrent.TimeUnit

/**
 * Every view call is null-safe, so results that arrive while no view is attached change nothing on
 * screen.
 */
internal class PaymentDebtPresenter(
    private val getCurrentUserUseCase: CurrentUserUseCase,
    private val getUserDebtUseCase: GetPaymentDebtInfoUseCase,
    private val getPaymentMethodOptions: GetPaymentMethodOptionsUseCase,
    private val getPaymentMethodsUseCase: GetPaymentMethodsUseCase,
    private val payCurrentDebtUseCase: AddPaymentMethodUseCase,
    private val paymentNavigator: PaymentNavigator,
    private val analyticsService: AnalyticsTracker,
    private val timeMachine: TickerScheduler,
    private val viewStateLoader: ViewStateReader,
    private val isExternalGatewayAvailable: IsExternalGatewayAvailable,
    private val threadScheduler: SchedulersProvider
) : BasePresenter<PaymentDebtView>() {

    /**
     * Copied from the view state at attach and passed to every navigator call that takes
     * shouldTrackProfileVerificationEvent; stays false when no state was saved.
     */
    private var shouldTrackProfileVerification = false
    /**
     * MENU unless the view state read in onAttachedHook supplies a source; used for the
     * screen-view event and for navigation.
     */
    private var entryPoint: PaymentFlow.EntryPoint = PaymentFlow.EntryPoint.MENU

    /**
     * Holds only the list-loading subscriptions, so a new load can reset them without touching the
     * payment, timer and debt subscriptions kept in subscriptions.
     */
    private val disposables = DisposeBag()

    // ------------------------------------------------------------------------------------------ //
    // Presenter event callbacks
    // ------------------------------------------------------------------------------------------ //

    private fun showLoadingState() {
        // Two placeholder rows stand in for the list until methods or options arrive.
        view?.showLoadingItems(listOf(PaymentMethodLoadingItem, PaymentMethodLoadingItem))
    }

    private fun trackScreenView() {
        analyticsService.trackEvent(
            PaymentFlow.ScreenView(
                entryFlow = entryPoint
            )
        )
    }

    fun handlePaymentOption(option: PaymentMethodOption) {
        // True whenever a view is attached; passed on as the modal-flow flag.
        val showClosable = view != null
        when (option.gatewayType) {
            // These gateway types have no setup step here, so selecting them does nothing.
            GatewayType.CASH, GatewayType.POS, GatewayType.AS_WALLET, GatewayType.GPAY, GatewayType.APPLEPAY -> Unit
            // Card entry; the option's name is passed as the Spreedly key.
            GatewayType.SPREEDLY ->
                paymentNavigator.goToCreditCardPaymentMethod(
                    spreedlyKey = option.name,
                    paymentMethodOption = option,
                    source = entryPoint,
                    isModalFlow = showClosable,
                    shouldTrackProfileVerificationEvent = shouldTrackProfileVerification
                )
            // Gateway types in this group first ask whether an external flow is available, then
            // navigate (see checkExternalGatewayAndProceed).
            GatewayType.ONECLICK,
            GatewayType.PAYPAL,
            GatewayType.PAYPAL_BRAZIL,
            GatewayType.RAKUTEN,
            GatewayType.MERCADOPAGO_ARGENTINA,
            GatewayType.MERCADOPAGO_URUGUAY,
            GatewayType.MERCADOPAGO_CHILE,
            GatewayType.CYDAZA_WALLET ->
                checkExternalGatewayAndProceed(
                    option = option,
                    entryPoint = entryPoint,
                    isModalFlow = showClosable
                )
        }
    }

    fun loadDebtPaymentOptions() {
        showLoadingState()
        disposables.clear()
        // A null first argument plus the DEBT source asks for the options offered when paying a
        // debt; each emission redraws the option list and reports its gateway values to analytics,
        // and an error shows the load-error state.
        getPaymentMethodOptions.execute(null, PaymentMethodOptionsSource.DEBT)
            .applyObservableScheduler(threadScheduler)
            .subscribeBy(
                onNext = { paymentMethodOptions ->
                    showPaymentMethodOptions(paymentMethodOptions.options)
                    trackPaymentOptions(paymentMethodOptions.options)
                },
                onError = { view?.showLoadError() }
            ).addTo(disposables)
    }

    fun loadDebtPaymentMethods() {
        showLoadingState()
        disposables.clear()
        // Each emission either shows the saved methods or, when the list is empty, switches to
        // options; an error shows the load-error state.
        getPaymentMethodsUseCase.execute(paymentMethodType = PaymentMethodType.DEBT)
            .applyObservableScheduler(threadScheduler)
            .subscribeBy(
                onNext = { userPaymentMethods ->
                    if (userPaymentMethods.isEmpty()) {
                        // No saved method to pay with, so the screen offers options for adding
                        // one; that call clears disposables again before it subscribes.
                        loadDebtPaymentOptions()
                    } else {
                        // For example two saved methods render as three rows, the last being
                        // LoadingOption (see showPaymentMethods).
                        showPaymentMethods(userPaymentMethods)
                        trackPaymentMethods(userPaymentMethods)
                    }
                },
                onError = { view?.showLoadError() }
            ).addTo(disposables)
    }

    fun loadUserDebt() {
        // Kept in subscriptions, so list reloads don't reset it; a missing debt only logs at debug
        // level and an error only logs, leaving the view unchanged.
        getUserDebtUseCase.execute()
            .applyObservableScheduler(threadScheduler)
            .subscribeBy(
                onNext = { debt ->
                    ifPresentOrElse(
                        optional = debt,
                        ifPresent = { view?.showDebtInfo(it) },
                        ifEmpty = { logForObject().debug { "No debt, no sense being here" } }
                    )
                },
                onError = { logForObject().error { "Error loading user debt" } }
            ).addTo(subscriptions)
    }

    fun List<PaymentMethod>.mapPaymentMethodsToViewItems(): List<CategoryBarPresenter> {
        // Wraps each saved method one-to-one, keeping list order.
        return map { CategoryBarPresenter(paymentMethod = it) }
    }

    fun List<PaymentMethodOption>.mapPaymentOptionsToViewItems(): List<CategoryBarContract> {
        // Wraps each option one-to-one, keeping list order.
        return map { CategoryBarContract(paymentMethodOption = it) }
    }

    // ------------------------------------------------------------------------------------------ //
    // View event callbacks
    // ------------------------------------------------------------------------------------------ //

    fun onAddPaymentMethodClicked() {
        // The placeholders are shown while the navigator finishes this screen.
        showLoadingState()
        // Finishes according to the entry point, passing a lambda that clears navigation back to
        // the root with AddPaymentMethodResult.Success; the modal flag is true exactly when a view
        // is attached.
        paymentNavigator.finishWithChangedBasedInEntryPoint(
            entryPoint = entryPoint,
            isModalFlow = view?.let { true } ?: false
        ) {
            paymentNavigator.clearNavigationAndBackRootView(AddPaymentMethodResult.Success)
        }
    }

    fun retryLoadOptions() {
        showLoadingState()
        // loadDebtPaymentOptions shows the loading state itself as well, so the placeholders are
        // set twice.
        loadDebtPaymentOptions()
    }

    fun openPaymentSelector() {
        // Always modal, unlike the view-based flag in handlePaymentOption; the passed lambda calls
        // the navigator's showError.
        paymentNavigator.finishWithEntryPointCallback(
            entryPoint = entryPoint,
            isModalFlow = true
        ) {
            paymentNavigator.showError()
        }
    }

    fun onRetry() {
        // Restarts the whole chain, so an empty method list still falls back to options.
        loadDebtPaymentMethods()
        view?.showLoading()
    }

    fun onPaymentMethodClicked(paymentMethod: CategoryBarPresenter) {
        analyticsService.trackEvent(
            PaymentFlow.PaymentMethodClicked(
                paymentMethod = paymentMethod.paymentMethod.gatewayType.value
            )
        )
        // The processing state is shown before the payment request starts.
        showPayingState()
        // Pays with the tapped saved method's id; completion refreshes the current user and shows
        // success, while an error shows the error dialog with its two choices.
        payCurrentDebtUseCase.execute(
            paymentMethodId = paymentMethod.paymentMethod.id
        )
            .subscribeBy(
                onComplete = {
                    payCurrentDebt()
                    showPaySuccess()
                },
                onError = { showPayError() }
            )
            .addTo(subscriptions)
    }

    fun onPaymentOptionClicked(paymentMethodOption: CategoryBarContract) {
        analyticsService.trackEvent(
            PaymentFlow.PaymentOptionClicked(
                paymentOption = paymentMethodOption.paymentMethodOption.gatewayType.value
            )
        )
        // Option taps are tracked first, then routed by gateway type.
        handlePaymentOption(paymentMethodOption.paymentMethodOption)
    }

    fun showPaySuccess() {
        analyticsService.trackEvent(
            PaymentFlow.PaySuccess
        )
        view?.showSuccess(
            successConfig = InFlightConfig.SuccessConfig(
                iconRes = R.drawable.ic_creditcard_success,
                title = TextResource(R.string.payments_paying_debt_success_title),
                subtitle = TextResource(R.string.payments_paying_debt_success_subtitle)
            )
        )
        // Success stays on screen for three seconds, then the flow finishes through
        // openPaymentSelector; the timer sits in subscriptions, so list reloads don't reset it.
        timeMachine.timerLegacy(
            delay = 3,
            timeUnit = TimeUnit.SECONDS
        ).subscribe {
            openPaymentSelector()
        }.addTo(subscriptions)
    }

    fun showPayError() {
        // The main button tracks, dismisses the dialog and leaves the screen; the secondary button
        // finishes the flow the same way success does.
        view?.showError(
            errorConfig = InFlightConfig.ErrorConfig(
                iconRes = R.drawable.il_error_credit,
                title = TextResource(R.string.payments_paying_debt_error_title),
                subtitle = TextResource(R.string.payments_paying_debt_error_subtitle),
                mainButtonConfig = InFlightConfig.ButtonConfig(
                    text = TextResource(R.string.payments_paying_debt_error_main_button),
                    action = {
                        analyticsService.trackEvent(
                            PaymentFlow.PayErrorMainButton
                        )
                        view?.dismissErrorDialog()
                        view?.navigateBack()
                    }
                ),
                secondaryButtonConfig = InFlightConfig.ButtonConfig(
                    text = TextResource(R.string.payments_paying_debt_error_secondary_button),
                    action = {
                        analyticsService.trackEvent(
                            PaymentFlow.PayErrorSecondaryButton
                        )
                        openPaymentSelector()
                    }
                )
            )
        )
    }

    // ------------------------------------------------------------------------------------------ //
    // Utils
    // ------------------------------------------------------------------------------------------ //

    fun showPayingState() {
        // Any earlier error state is hidden before the processing state appears.
        view?.hideErrorState()
        view?.showProcessing(
            processConfig = InFlightConfig.UploadingConfig(
                title = TextResource(R.string.payments_paying_debt_title),
                subtitle = TextResource(R.string.payments_paying_debt_subtitle)
            )
        )
    }

    fun showPaymentMethodOptions(paymentMethodOptions: List<PaymentMethodOption>) {
        // No trailing item here, unlike showPaymentMethods.
        val viewItems = mutableListOf<PaymentMethodItem>().apply {
            addAll(paymentMethodOptions.mapPaymentOptionsToViewItems())
        }
        view?.showOptions(
            paymentMethodOptions = viewItems
        )
    }

    fun showPaymentMethods(paymentMethods: List<PaymentMethod>) {
        val viewItems = mutableListOf<PaymentMethodItem>().apply {
            addAll(paymentMethods.mapPaymentMethodsToViewItems())
            // Appended after all methods, so n methods give n + 1 rows.
            add(LoadingOption)
        }
        view?.showPaymentMethods(viewItems)
    }

    fun trackPaymentMethods(userPaymentMethods: List<PaymentMethod>) {
        // Analytics gets only the gateway type values in list order, so two methods of the same
        // gateway give two identical entries.
        val trackingProperty = userPaymentMethods.map { it.gatewayType.value }
        analyticsService.trackEvent(
            PaymentFlow.PaymentMethodsShown(
                paymentMethods = trackingProperty
            )
        )
    }

    fun trackPaymentOptions(paymentMethodOptions: List<PaymentMethodOption>) {
        val trackingProperty =
            paymentMethodOptions.map { it.gatewayType.value }
        analyticsService.trackEvent(
            PaymentFlow.PaymentOptionsShown(
                options = trackingProperty
            )
        )
    }

    fun payCurrentDebt() {
        // Requests the current user once after a successful payment; the returned user isn't used
        // here and both outcomes only write a log line.
        getCurrentUserUseCase.getCurrentUserSingle()
            .subscribeBy(
                onSuccess = { logForObject().error { "User updated" } },
                onError = { logForObject().error { "User updated" } }
            ).addTo(subscriptions)
    }

    // ------------------------------------------------------------------------------------------ //
    // Lifecycle
    // ------------------------------------------------------------------------------------------ //

    override fun onAttachedHook() {
        // With no saved state the default entryPoint and shouldTrackProfileVerification stay in
        // effect.
        val readState = viewStateLoader.consumeState(PaymentDebtView::class) as PaymentDebtViewState?
        readState?.let {
            entryPoint = it.source
            shouldTrackProfileVerification = it.shouldTrackProfileVerificationEvent
        }
        // Tracked after the state is read, so the event carries the restored entry point.
        trackScreenView()
        loadDebtPaymentMethods()
        // The debt summary loads alongside the list, each on its own subscription.
        loadUserDebt()
    }

    override fun onDestroy() {
        super.onDestroy()
        // disposables is separate from the inherited subscriptions, so it is cleared here as well.
        disposables.clear()
    }

    fun checkExternalGatewayAndProceed(
        option: PaymentMethodOption,
        entryPoint: PaymentFlow.EntryPoint,
        isModalFlow: Boolean
    ) {
        // An error only logs, so the user stays on this screen with no navigation.
        isExternalGatewayAvailable.execute(option.gatewayType)
            .applySingleScheduler(threadScheduler)
            .subscribeBy(onError = { logForObject().error { "Error checking gateway availability" } }) { isExternal ->
                if (isExternal) {
                    // The external flow gets only the gateway and tracking flag; the entry point
                    // and modal flag are not used on this path.
                    paymentNavigator.openGatewayFlow(
                        gatewayType = option.gatewayType,
                        shouldTrackProfileVerificationEvent = shouldTrackProfileVerification
                    )
                } else {
                    // In-app gateway setup gets the option title, entry point and modal flag.
                    paymentNavigator.goToGatewayPaymentMethod(
                        gatewayType = option.gatewayType,
                        title = option.title,
                        entryPoint = entryPoint,
                        isModalFlow = isModalFlow,
                        shouldTrackProfileVerificationEvent = shouldTrackProfileVerification
                    )
                }
            }
            .addTo(subscriptions)
    }
}
