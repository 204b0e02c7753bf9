/*
 * Drives a screen where the user picks a recharge option and a payment method, then continues to
 * recharge confirmation. The presenter holds an immutable PellaBexState and replaces it through
 * updateState with copies built by the private top-level functions at the end of the file. One-off
 * UI commands, such as showing or hiding the payment method list, go out through sendAction. Two
 * Rx streams load recharge data and the non-hidden KASH_WALLET payment methods, each with its own
 * loading flag, and both are tied to disposables. Navigation and analytics are delegated to the
 * injected navigator and tracker.
 */
package pellabex

import analytics3.AnalyticsTrackerBase
import app.ixdenia.IxdeNiaNavigator
import app.ixdenia.WalletAnalyticsEvent
import app.ixdenia.WalletSource
import app.raltanor.PellaBexSource
import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler
import app.viewstate.ViewStateReader
import payment.flow.PaymentResult
import payment.flow.PaymentStateHolder
import io.reactivex.rxkotlin.subscribeBy
import reactive.addTo
import com.cydaza.rider.domain.gpay.GPayGatewayConfig
import app.paymentmethods.GetPaymentMethodsUseCase
import paymentmethods.PaymentMethod
import paymentmethods.PaymentMethodType
import viewstate.StateWriter
import logging.logger
import app.util.isNotNull
import presentation.BaseViewModel
import recharge.RechargeData
import recharge.RechargeOption

class PellaBexPresenter(
    initialState: PellaBexState,
    private val pellaBexUseCase: PellaBexSource,
    private val getPaymentMethodsUseCase: GetPaymentMethodsUseCase,
    private val analyticsService: AnalyticsTrackerBase,
    private val ixdeNiaNavigator: IxdeNiaNavigator,
    private val viewStateLoader: ViewStateReader,
    private val resultStateSaver: StateWriter,
    private val threadScheduler: SchedulersProvider
) : BaseViewModel<PellaBexState, PaymentMethodListAction>(initialState) {
    fun close() {
        sendAction(PaymentMethodListAction.HidePaymentMethodList)
        ixdeNiaNavigator.navigateToAddPaymentMethod()
    }

    fun goBack() {
        ixdeNiaNavigator.goBack()
    }

    /**
     * The tracked price and gateway id come from the current selections in state, and the id falls
     * back to an empty string when no method is selected. Routing goes in this order: a selected
     * method leads to confirmation, a non-empty list with nothing selected is shown so the user
     * can pick, and a null or empty list sends the user to add a method.
     */
    fun submitRechargeOption(rechargeOption: RechargeOption, tosUrl: String, gPayGatewayConfig: GPayGatewayConfig?) {
        analyticsService.trackEvent(
            WalletAnalyticsEvent.OptionsContinueTapEvent(
                rechargeOptionPrice = state.pellaBex?.find { it.isSelected }?.price,
                paymentMethodId = state.paymentMethods?.find { it.isSelected }?.paymentMethod?.gatewayType?.value.orEmpty()
            )
        )

        val selectedPaymentMethod = state.findSelectedPaymentMethod()
        if (selectedPaymentMethod.isNotNull()) {
            ixdeNiaNavigator.navigateToRechargeConfirmation(
                rechargeOption = rechargeOption,
                balance = state.currentBalance,
                paymentMethodUiModel = selectedPaymentMethod!!,
                tosUrl = tosUrl,
                // The Google Pay config is only passed on for payment methods that use it
                gPayGatewayConfig = gPayGatewayConfig?.takeIf { selectedPaymentMethod.paymentMethod.isGooglePay }
            )
        } else if (state.paymentMethods?.isNotEmpty() == true) {
            sendAction(PaymentMethodListAction.ShowPaymentMethodList)
        } else {
            ixdeNiaNavigator.navigateToAddPaymentMethod()
        }
    }

    /**
     * Hidden methods are filtered out before they reach state, so later selection and emptiness
     * checks never see them. On error only the loading flag is cleared, and any previously loaded
     * methods stay in state.
     */
    fun loadPaymentMethods() {
        setCheckingLoading(true)
        getPaymentMethodsUseCase.execute(PaymentMethodType.KASH_WALLET)
            .map { paymentMethods -> paymentMethods.filterNot { it.isHidden() } }
            .applyObservableScheduler(threadScheduler)
            .subscribeBy(
                onError = ::onPaymentMethodsError,
                onNext = ::onPaymentMethodsLoaded
            )
            .addTo(disposables)
    }

    /**
     * On success withRechargeData clears isLoading as part of the same copy. On error only the
     * flag is reset, and earlier recharge data is kept.
     */
    fun loadRechargeData() {
        setRechargeLoading(true)
        pellaBexUseCase.execute()
            .applyObservableScheduler(threadScheduler)
            .subscribeBy(
                onError = ::onRechargeDataError,
                onNext = ::onRechargeDataLoaded
            )
            .addTo(disposables)
    }

    fun PellaBexState.findSelectedPaymentMethod(): PaymentMethodUiModel? =
        paymentMethods?.find { it.isSelected }

    fun openSupport() {
        ixdeNiaNavigator.navigateToRalroLor()
    }

    /**
     * A null or empty option list counts as not loaded and triggers a full initialize. Otherwise
     * only payment methods are refreshed.
     */
    fun onViewCreated() {
        analyticsService.trackEvent(WalletAnalyticsEvent.OptionsViewEvent)
        if (state.pellaBex?.isNotEmpty() == true) {
            loadPaymentMethods()
        } else {
            initialize()
        }
    }

    /**
     * applyRechargeSource reads from the view state loader rather than from either stream, so it
     * does not depend on the result of either load.
     */
    fun initialize() {
        loadRechargeData()
        loadPaymentMethods()
        applyRechargeSource()
    }

    fun onPaymentMethodSelected(paymentMethodUIModel: PaymentMethodUiModel) {
        publishPaymentResult(paymentMethodUIModel)
    }

    fun onRechargeOptionSelected(rechargeOption: RechargeOption) {
        updateState { withSelectedRechargeOption(rechargeOption, it) }
    }

    /**
     * This records the same price and gateway fields as submitRechargeOption but under a different
     * event. It then shows the list, or goes to add a method when there are none.
     */
    fun trackPaymentSelection() {
        analyticsService.trackEvent(
            WalletAnalyticsEvent.RechargePayOptionsTapEvent(
                rechargeOptionPrice = state.pellaBex?.find { it.isSelected }?.price,
                paymentMethodId = state.paymentMethods?.find { it.isSelected }?.paymentMethod?.gatewayType?.value.orEmpty()
            )
        )

        if (state.paymentMethods?.isNotEmpty() == true) {
            sendAction(PaymentMethodListAction.ShowPaymentMethodList)
        } else {
            ixdeNiaNavigator.navigateToAddPaymentMethod()
        }
    }

    /**
     * When no PellaBexViewState is available, withRechargeSource falls back to MENU_BALANCE as the
     * source.
     */
    fun applyRechargeSource() {
        val viewState: PellaBexViewState? =
            viewStateLoader.consumeState(PellaBexStateContract::class)
        updateState {
            withRechargeSource(viewState, it)
        }
    }

    fun setCheckingLoading(isLoading: Boolean) {
        updateState { withCheckingState(isLoading, it) }
    }

    private fun onRechargeDataLoaded(rechargeData: RechargeData) {
        updateState { withRechargeData(rechargeData, it) }
    }

    private fun onPaymentMethodsLoaded(paymentMethods: List<PaymentMethod>) {
        updateState { withPaymentMethods(paymentMethods, it) }
    }

    private fun setRechargeLoading(isLoading: Boolean) {
        updateState { withRechargeLoading(isLoading, it) }
    }

    private fun onRechargeDataError(error: Throwable) {
        setRechargeLoading(false)
    }

    private fun onPaymentMethodsError(error: Throwable) {
        logger().d { "Error getting Payment Methods" }
        setCheckingLoading(false)
    }

    /**
     * The list is hidden and a Dismissed result is saved for PaymentStateHolder before the
     * selection is written into local state.
     */
    fun publishPaymentResult(paymentMethodUIModel: PaymentMethodUiModel) {
        sendAction(PaymentMethodListAction.HidePaymentMethodList)
        resultStateSaver.saveState(PaymentStateHolder::class, PaymentResult.Dismissed)
        updateState { markPaymentMethodSelected(paymentMethodUIModel, it) }
    }
}

/**
 * Selection is by id, so exactly the matching option ends up selected. For example, with ids 1, 2
 * and 3 and option 2 chosen, only 2 is marked selected; if no id matches, every option ends up
 * unselected. A null list stays null.
 */
private fun withSelectedRechargeOption(
    rechargeOption: RechargeOption,
    state: PellaBexState
) = state.copy(
    pellaBex = state.pellaBex?.map { it.copy(isSelected = it.id == rechargeOption.id) }
)

/**
 * Balance, options, ToS URL and Google Pay config are all replaced with the loaded values, and
 * recharge loading ends.
 */
private fun withRechargeData(
    rechargeData: RechargeData,
    state: PellaBexState
) = state.copy(
    currentBalance = rechargeData.balance,
    pellaBex = rechargeData.pellaBex,
    tosUrl = rechargeData.tosUrl,
    gPayGatewayConfig = rechargeData.gPayGatewayConfig,
    isLoading = false
)

private fun withPaymentMethods(
    paymentMethods: List<PaymentMethod>,
    state: PellaBexState
) = state.copy(
    paymentMethods = paymentMethods.map { it.toPaymentMethodUiModel() },
    paymentMethodsLoading = false
)

/**
 * Selection compares payment method ids, so only matching entries become selected. Every entry's
 * isLoading is also reset to false, and a null list stays null.
 */
private fun markPaymentMethodSelected(
    paymentMethodUIModel: PaymentMethodUiModel,
    state: PellaBexState
) = state.copy(
    paymentMethods = state.paymentMethods?.map {
        it.copy(
            isSelected = it.paymentMethod.id == paymentMethodUIModel.paymentMethod.id,
            isLoading = false
        )
    }
)

private fun withRechargeSource(
    state: PellaBexViewState?,
    currentState: PellaBexState
) = currentState.copy(source = state?.source ?: WalletSource.MENU_BALANCE)

private fun withRechargeLoading(
    isLoading: Boolean,
    state: PellaBexState
) = state.copy(isLoading = isLoading)

private fun withCheckingState(
    isLoading: Boolean,
    state: PellaBexState
) = state.copy(paymentMethodsLoading = isLoading)
