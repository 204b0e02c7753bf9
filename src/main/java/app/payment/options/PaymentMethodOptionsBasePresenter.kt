/*
 * Loads payment method options together with an allies discount target, and turns the user's pick
 * into navigation. On attach it reads a one-shot view state holding the entry point, product id
 * and tracking flag. If that state names an option, it navigates straight to it; otherwise it sets
 * up the screen and loads the list. A load zips the use case's options with the allies target and
 * hands the pair to the subclass's display hooks, or calls view.showError on failure. A pick saves
 * the gateway type, runs finishSelection for most gateways, then routes by GatewayType; external
 * gateways have their availability checked first.
 */
package app.payment.options

import app.core.PaymentMethodOptionUI
import app.loyalty2.AlliesNavigationSource
import app.payment.debt.PaymentDebtView
import paymentoptions.GatewayType
import domain.payment.GetPaymentMethodOptionsUseCase
import domain.payment.IsExternalGatewayAvailable
import domain.payment.PaymentMethodOption
import paymentoptions.PaymentMethodOptionsSource
import paymentoptions.PaymentMethodsResult
import app.rx.RxSubscriptions
import app.rx.addTo
import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler
import app.threading.applySingleScheduler
import app.viewstate.ViewStateReader
import destinations.DiscountType
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import navigation.di.Navigator
import payment.flow.PaymentFlow
import payment.flow.PaymentNavigator
import payment.list.AddPaymentMethodResult
import presentation.base2.BasePresenter

abstract class PaymentMethodOptionsBasePresenter<VIEW : PaymentOptionsView>(
    private val getPaymentMethodOptions: GetPaymentMethodOptionsUseCase,
    private val getAlliancesNavTarget: AlliesNavigationSource,
    private val paymentNavigator: PaymentNavigator,
    private val viewStateLoader: ViewStateReader,
    private val isExternalGatewayAvailable: IsExternalGatewayAvailable,
    private val threadScheduler: SchedulersProvider,
    private val alliancesNavigator: Navigator
) : BasePresenter<VIEW>() {

    /**
     * Copied from the attach-time view state and forwarded to the navigator in the card and
     * gateway flows.
     */
    private var shouldTrackProfileVerification: Boolean = false
    private var productId: String? = null
    /**
     * Set only when AS_WALLET is chosen; onResumeFromIxdeNia finishes the flow only while this is
     * non-null.
     */
    private var ixdeNiaOption: PaymentMethodOptionUI? = null
    private var selectedOption: PaymentMethodOption? = null
    /**
     * Holds only the options load, so clearing it cancels a pending load without touching the
     * availability checks kept in subscriptions.
     */
    private val disposables: RxSubscriptions = RxSubscriptions()
    /**
     * Stays MENU unless the attach-time state supplies another entry point.
     */
    private var entryPoint: PaymentFlow.EntryPoint = PaymentFlow.EntryPoint.MENU

    abstract fun getPaymentSource(): PaymentMethodOptionsSource

    fun getEntryPoint(): PaymentFlow.EntryPoint {
        return entryPoint
    }

    fun loadOptions(showLoading: Boolean = true) {
        if (showLoading) {
            showProgress()
        }
        // Cancels any load still in flight, so a retry never leaves two subscriptions delivering
        // results to the view.
        disposables.clear()
        val optionsSource = getPaymentMethodOptions.execute(productId, getPaymentSource())
        val alliesSource = getAlliancesNavTarget.execute().toObservable()
        // zip pairs items by position, so a pair appears only after both sources have emitted; if
        // alliesSource emits once, only the first options emission is shown. An error from either
        // source ends the stream in onOptionsLoadError.
        val combinedData = Observables.zip(optionsSource, alliesSource) { options, allies -> Pair(options, allies) }
        val fetching = combinedData.applyObservableScheduler(threadScheduler)
            .subscribeBy(onError = ::onOptionsLoadError, onNext = ::onOptionsLoaded)
        fetching.addTo(disposables)
    }

    override fun onAttachedHook() {
        // A null result leaves the fields with their current values; a stored state of any other
        // type would make this cast throw ClassCastException.
        val attachedState = viewStateLoader.consumeState(PaymentOptionsView::class) as PaymentMethodOptionBaseViewState?
        attachedState?.let {
            entryPoint = it.source
            productId = it.productId
            shouldTrackProfileVerification = it.shouldTrackProfileVerificationEvent
            selectedOption = it.selectedOptionToNavigate
        }
        // A preselected option skips the list and opens its flow as the root fragment. It is then
        // cleared, so a later attach without new state loads the list instead.
        selectedOption?.let {
            attemptToAddPaymentMethod(PaymentMethodOptionUI(it), shouldBeRootFragment = true)
            selectedOption = null
        } ?: run {
            setupInitialState()
            loadOptions()
        }
    }

    override fun onDestroy2() {
        super.onDestroy2()
        disposables.clear()
    }

    fun onResumeFromIxdeNia() {
        ixdeNiaOption?.let {
            paymentNavigator.finishSuccessfully()
        }
    }

    fun onAddPaymentRequested() {
        showProgress()
        // Whether the view is a PaymentDebtView is passed along; navigateToDefault is the
        // callback, which clears navigation back to the root with a Success result.
        paymentNavigator.finishWithChangedBasedInEntryPoint(entryPoint, view is PaymentDebtView) {
            navigateToDefault()
        }
    }

    private fun navigateToDefault() {
        paymentNavigator.clearNavigationAndBackRootView(AddPaymentMethodResult.Success)
    }

    /**
     * For every listed gateway except GPAY and APPLEPAY, the subclass's finishSelection hook runs;
     * those two do nothing here.
     */
    fun onPaymentMethodSelected(option: PaymentMethodOptionUI) {
        when (option.badge) {
            GatewayType.SPREEDLY,
            GatewayType.CASH,
            GatewayType.POS,
            GatewayType.ONECLICK,
            GatewayType.PAYPAL,
            GatewayType.PAYPAL_BRAZIL,
            GatewayType.RAKUTEN,
            GatewayType.MERCADOPAGO_ARGENTINA,
            GatewayType.MERCADOPAGO_URUGUAY,
            GatewayType.MERCADOPAGO_CHILE,
            GatewayType.CYDAZA_WALLET,
            GatewayType.AS_WALLET -> finishSelection()
            GatewayType.GPAY,
            GatewayType.APPLEPAY -> {
                // No action for these gateways
            }
        }
    }

    abstract fun saveGatewayType(gatewayType: String)

    abstract fun setupInitialState()

    abstract fun showPaymentOptions(paymentMethodOptions: List<PaymentMethodOption>)

    abstract fun showGatewayOptions(
        paymentGatewayTypes: List<PaymentMethodOption>,
        alliancesNavTarget: DiscountType
    )

    abstract fun finishSelection()

    abstract fun showProgress()

    abstract fun dismissAlliancesSelection()

    fun onAlliancesTargetSelected(alliancesNavTarget: DiscountType) {
        dismissAlliancesSelection()
        alliancesNavigator.navigate(alliancesNavTarget)
    }

    fun onRetryLoad() {
        loadOptions(showLoading = true)
        // Runs straight after the load starts, so the error view is hidden while progress shows; a
        // new failure brings it back through onOptionsLoadError.
        view?.showContent()
    }

    /**
     * The order matters: the gateway type is saved and finishSelection runs before
     * attemptToAddPaymentMethod starts any navigation.
     */
    fun onPaymentMethodOptionSelected(paymentMethodOptionUI: PaymentMethodOptionUI) {
        saveGatewayType(paymentMethodOptionUI.badge.value)
        onPaymentMethodSelected(paymentMethodOptionUI)
        attemptToAddPaymentMethod(paymentMethodOptionUI)
    }

    /**
     * Routes by badge. SPREEDLY opens the card screen, using the option name as spreedlyKey. CASH
     * and POS open a titled gateway screen. The external gateways wait for an availability check.
     * AS_WALLET finishes at once. If no view is attached, isModalFlow is false.
     */
    fun attemptToAddPaymentMethod(option: PaymentMethodOptionUI, shouldBeRootFragment: Boolean = false) {
        when (option.badge) {
            GatewayType.SPREEDLY -> {
                paymentNavigator.goToCreditCardPaymentMethod(
                    spreedlyKey = option.paymentMethodOption.name,
                    paymentMethodOption = option.paymentMethodOption,
                    source = entryPoint,
                    isModalFlow = view is PaymentDebtView,
                    shouldTrackProfileVerificationEvent = shouldTrackProfileVerification,
                    shouldBeRootFragment = shouldBeRootFragment
                )
            }
            GatewayType.CASH,
            GatewayType.POS -> paymentNavigator.openGatewayWithTitle(
                option.badge,
                option.title,
                entryPoint,
                shouldBeRootFragment = shouldBeRootFragment
            )
            GatewayType.ONECLICK,
            GatewayType.PAYPAL,
            GatewayType.PAYPAL_BRAZIL,
            GatewayType.RAKUTEN,
            GatewayType.MERCADOPAGO_ARGENTINA,
            GatewayType.MERCADOPAGO_URUGUAY,
            GatewayType.MERCADOPAGO_CHILE,
            GatewayType.CYDAZA_WALLET -> {
                checkGatewayAvailability(
                    option = option,
                    entryPoint = entryPoint,
                    isModalFlow = view is PaymentDebtView,
                    shouldBeRootFragment = shouldBeRootFragment
                )
            }
            // Remembered so that onResumeFromIxdeNia recognises this flow as the one that
            // finished.
            GatewayType.AS_WALLET -> {
                ixdeNiaOption = option
                paymentNavigator.finishSuccessfully()
            }
            GatewayType.GPAY,
            GatewayType.APPLEPAY -> {
                // No action for these gateways
            }
        }
    }

    fun checkGatewayAvailability(
        option: PaymentMethodOptionUI,
        entryPoint: PaymentFlow.EntryPoint,
        isModalFlow: Boolean,
        shouldBeRootFragment: Boolean
    ) {
        // The Single's answer picks the screen: for PAYPAL, true opens the external gateway flow,
        // while false opens the in-app gateway payment screen.
        val checking = isExternalGatewayAvailable.execute(option.badge).applySingleScheduler(threadScheduler)
            .subscribe { available ->
                navigateToOption(
                    option = option,
                    source = entryPoint,
                    isModalFlow = isModalFlow,
                    shouldBeRootFragment = shouldBeRootFragment,
                    isAvailable = available
                )
            }
        // Kept in the base presenter's subscriptions rather than disposables, so loadOptions'
        // clear() does not cancel a pending check.
        checking.addTo(subscriptions)
    }

    private fun navigateToOption(
        option: PaymentMethodOptionUI,
        source: PaymentFlow.EntryPoint,
        isModalFlow: Boolean,
        shouldBeRootFragment: Boolean,
        isAvailable: Boolean
    ) {
        if (isAvailable) {
            // The external flow receives only the gateway type and tracking flag; entry point,
            // title and root placement are used only on the fallback path.
            paymentNavigator.openGatewayFlow(
                gatewayType = option.badge,
                shouldTrackProfileVerificationEvent = shouldTrackProfileVerification
            )
        } else {
            paymentNavigator.goToGatewayPaymentMethod(
                gatewayType = option.badge,
                title = option.title,
                entryPoint = source,
                isModalFlow = isModalFlow,
                shouldTrackProfileVerificationEvent = shouldTrackProfileVerification,
                shouldBeRootFragment = shouldBeRootFragment
            )
        }
    }

    private fun onOptionsLoadError(error: Throwable) {
        // The error itself is dropped; the user recovers through the retry button, which calls
        // onRetryLoad.
        view?.showError()
    }

    private fun onOptionsLoaded(methodsAndDiscount: Pair<PaymentMethodsResult, DiscountType>) {
        val paymentOptions = methodsAndDiscount.first.options
        showPaymentOptions(paymentOptions)
        // The same options list goes to both hooks, and each subclass decides what to render from
        // it alongside the allies target.
        showGatewayOptions(paymentOptions, methodsAndDiscount.second)
    }
}
