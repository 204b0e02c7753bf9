/*
 * Runs a recharge confirmation screen: it copies a prepared view state into its own state, then
 * sends a recharge request and routes each failure type the request reports. A PSD2 requirement
 * starts an authentication step, which is either the multi-provider SCA flow or the PSD2 flow
 * depending on a remote setting, and then retries the recharge with the same order id. A gateway
 * requirement opens a Google Pay request whose result comes back through onRechargeResult and
 * retries with the token under a new order id. The isConfirming and isError flags track progress,
 * analytics and metrics events are sent along the way, and a confirmed recharge saves a dismissed
 * payment result and navigates to balance history.
 */
package app.analytics.authentication

import analytics3.AnalyticsTrackerBase
import app.ixdenia.IxdeNiaNavigator
import app.ixdenia.WalletAnalyticsEvent
import payment.CategoryBarContract as Psd2State
import io.reactivex.rxkotlin.subscribeBy
import com.cydaza.rider.domain.gpay.GPayGatewayConfig
import app.googlepay.GPayResult
import payment.GPayManager
import payment.PaymentTransaction
import payment.gpay.ConfigProvider
import journey.JourneyPaymentMethod
import metrics.MetricsEvent
import metrics.SendMetricUseCase
import ralrolor.ShouldShowRalroLorUseCase
import payment.flow.PaymentResult
import payment.flow.PaymentStateHolder
import payment.flow.AuthenticationEvent as Psd2AuthenticationEvent
import presentation.BaseViewModel
import psd2.Psd2Authenticator
import psd2.Psd2Callback
import psd2.getErrorType
import app.auth.AuthOrigin
import rechargeerrors.PaymentFailure
import settings.GetRemoteSettingsUseCase
import settings.RemoteSettingKey
import viewstate.StateWriter
import reactive.addTo as disposeWith
import rxutils.keepAlive
import calmevia.ScaCallback
import calmevia.ScaFlow
import calmevia.ScaProvider
import calmevia.ScaState
import app.state.ServiceType
import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler
import app.googlepay.GPayResult.Companion.toStatus
import app.user.CurrentUserUseCase
import app.viewstate.ViewStateReader
import app.raltanor.BooleanUseCase
import app.raltanor.PaymentRechargeGateway
import app.raltanor.VoidAction
import java.util.UUID
import java.util.concurrent.TimeoutException

/**
 * Screen state is RechargeConfirmationState and one-off effects are AuthenticationEffect values
 * sent with sendAction; the payment fields read by startNewRecharge are only filled once
 * refreshViewState has found a view state.
 */
class ConfirmRechargeViewModel(
    initialState: RechargeConfirmationState,
    private val viewStateLoader: ViewStateReader,
    private val confirmRechargeUseCase: PaymentRechargeGateway,
    private val getRemoteSettingsUseCase: GetRemoteSettingsUseCase,
    private val scaManager: ScaProvider,
    private val psd2Manager: Psd2Authenticator,
    private val gPayManager: GPayManager,
    private val analyticsService: AnalyticsTrackerBase,
    private val ixdeNiaNavigator: IxdeNiaNavigator,
    private val areIxdeNiaLocalTermsOfServiceAcceptedUseCase: BooleanUseCase,
    private val shouldShowRalroLorUseCase: ShouldShowRalroLorUseCase,
    private val setIxdeNiaLocalTermsOfServiceAcceptedUseCase: VoidAction,
    private val getUserUseCase: CurrentUserUseCase,
    private val getGPayConfigUseCase: ConfigProvider,
    private val resultStateSaver: StateWriter,
    private val threadScheduler: SchedulersProvider,
    private val sendMetricUseCase: SendMetricUseCase,
) : BaseViewModel<RechargeConfirmationState, AuthenticationEffect>(initialState) {

    /**
     * Same navigation as onBackPressed; both simply pop the navigator.
     */
    fun navigateBack() {
        ixdeNiaNavigator.goBack()
    }

    /**
     * Installs a PSD2 callback that only reports to analytics: state changes become step-start
     * events, successes step-success events and failures step-error events, and non-Pending states
     * are ignored in all three. It is called on the PSD2 path before authenticate.
     */
    private fun registerPsd2Listener() {
        psd2Manager.setCallback(object : Psd2Callback {
            override fun onSuccess(psd2State: Psd2State) {
                if (psd2State is Psd2State.Pending) {
                    analyticsService.trackEvent(
                        Psd2AuthenticationEvent.StepSuccessEvent(psd2State),
                    )
                }
            }

            override fun onFailure(psd2State: Psd2State, error: String?) {
                if (psd2State is Psd2State.Pending) {
                    // A null error message is sent as an empty string so the event always carries
                    // text.
                    analyticsService.trackEvent(
                        Psd2AuthenticationEvent.StepErrorEvent(psd2State, error.orEmpty()),
                    )
                }
            }

            override fun onStateChanged(psd2State: Psd2State) {
                if (psd2State is Psd2State.Pending) {
                    analyticsService.trackEvent(
                        Psd2AuthenticationEvent.StepStartEvent(psd2State),
                    )
                }
            }
        })
    }

    /**
     * Entry point for the confirm tap; the recharge option id comes from the caller, while
     * currency, payment method, Google Pay flag and gateway config are read from the current
     * state.
     */
    fun startNewRecharge(rechargeOptionId: String) {
        with(currentState()) {
            analyticsService.trackEvent(
                WalletAnalyticsEvent.RechargePayConfirmTapEvent(
                    currency,
                    paymentMethodId
                )
            )
            // A random UUID per tap makes each tap a distinct order; an authentication retry
            // reuses this id, while a Google Pay retry makes a new one.
            val orderId = UUID.randomUUID().toString()
            // A null payment method id is sent as an empty string.
            val journeyPaymentMethod = JourneyPaymentMethod(paymentMethodType, paymentMethodId.orEmpty())
            // Set before the request so the screen shows progress; each failure branch below
            // decides whether it stays set.
            setConfirming(true)
            startRecharge(
                orderId,
                rechargeOptionId,
                journeyPaymentMethod,
                isGPay,
                gPayGatewayConfig = gPayGatewayConfig
            )
        }
    }

    /**
     * Sends one recharge attempt on the provided schedulers; the optional SCA extra info and
     * Google Pay token are only set on retries. Failures are dispatched by PaymentFailure subtype
     * and a successful result calls onRechargeConfirmed; the subscription is tied to disposables.
     */
    private fun startRecharge(
        orderId: String,
        rechargeOptionId: String,
        nordaVanPaymentMethod: JourneyPaymentMethod,
        paymentMethodIsGPay: Boolean,
        scaExtraInfo: HashMap<String, *>? = null,
        gPayGatewayConfig: GPayGatewayConfig? = null,
        gPayToken: String? = null
    ) {
        confirmRechargeUseCase.recharge(
            orderId,
            rechargeOptionId,
            nordaVanPaymentMethod,
            paymentMethodIsGPay,
            scaExtraInfo,
            gPayGatewayConfig,
            gPayToken
        )
            .applyObservableScheduler(threadScheduler)
            .subscribeBy(
                { throwable ->
                    when (throwable) {
                        is PaymentFailure.Psd2Required -> {
                            // Authentication then calls back into startRecharge with the same
                            // order id; the Google Pay flag is re-read from the state instead of
                            // using the parameter, and the retry carries only the SCA extra info.
                            startScaFlow(
                                throwable.state,
                                orderId,
                                rechargeOptionId,
                                nordaVanPaymentMethod,
                                currentState().isGPay,
                            )
                        }

                        is PaymentFailure.Cancelled -> {
                            // A cancelled payment clears progress and returns to the payment
                            // screen without an error flag.
                            setConfirming(false)
                            ixdeNiaNavigator.navigateToPayment()
                        }

                        is PaymentFailure.GatewayRequired -> {
                            // Progress stays on while the Google Pay sheet is open; missing config
                            // fields become empty strings.
                            setConfirming(true)
                            startGPayPayment(
                                throwable.config.gateway.orEmpty(),
                                throwable.config.gatewayMerchantId.orEmpty(),
                                throwable.config.merchantName.orEmpty()
                            )
                        }

                        else -> {
                            // Any other throwable ends the attempt with the generic error state.
                            showGenericError()
                        }
                    }
                }
            ) {
                onRechargeConfirmed()
            }
            .disposeWith(disposables)
    }

    fun onBackPressed() {
        ixdeNiaNavigator.goBack()
    }

    /**
     * Clears only the error flag; isConfirming is left as it is.
     */
    fun resetState() =
        updateState {
            it.copy(isError = false)
        }

    private fun setConfirming(onConfirming: Boolean) {
        updateState { it.copy(isConfirming = onConfirming) }
    }

    /**
     * Ends progress and raises the error flag in one state update so the screen never shows both
     * spinner and idle error.
     */
    private fun showGenericError() {
        updateState { it.copy(isConfirming = false, isError = true) }
    }

    /**
     * Builds the transaction from the state's amount, currency and email plus the current user's
     * country, with a null country sent as an empty string. It records a Started metric and opens
     * the payment request.
     */
    private fun startGPayPayment(
        gateway: String,
        gatewayMerchantId: String,
        merchantName: String
    ) {
        val rechargeTransaction = PaymentTransaction(
            currentState().amount,
            currentState().currency,
            currentState().email,
            getUserUseCase.getCurrentUser().country.orEmpty(),
            gateway,
            gatewayMerchantId,
            merchantName
        )
        sendMetricUseCase.execute(
            MetricsEvent.Event(
                MetricsEvent.Event.Status.Started,
                MetricsEvent.Event.Flow.Recharge
            )
        )
        // The subscription has no handlers; the outcome is delivered to onRechargeResult. The !!
        // throws NullPointerException if no Google Pay config is available.
        gPayManager.requestPayment(rechargeTransaction, getGPayConfigUseCase.getConfig()!!)
            .subscribe()
            .keepAlive()
    }

    /**
     * Records a metric with the status mapped from the result, then reacts: Cancelled only clears
     * progress, Success retries the recharge with the token, and Unknown, Error and Unavailable
     * show the generic error.
     */
    fun onRechargeResult(result: GPayResult) {
        sendMetricUseCase.execute(
            MetricsEvent.Event(
                result.toStatus(),
                MetricsEvent.Event.Flow.Recharge
            )
        )
        when (result) {
            is GPayResult.Cancelled -> setConfirming(false)
            is GPayResult.Success -> {
                // A fresh order id is used because the token-based attempt is a new request,
                // unlike the authentication retry.
                val orderId = UUID.randomUUID().toString()
                val journeyPaymentMethod =
                    JourneyPaymentMethod(currentState().paymentMethodType, currentState().paymentMethodId.orEmpty())
                startRecharge(
                    orderId,
                    currentState().rechargeOptionId,
                    journeyPaymentMethod,
                    currentState().isGPay,
                    gPayGatewayConfig = currentState().gPayGatewayConfig,
                    gPayToken = result.token
                )
            }
            is GPayResult.Unknown, is GPayResult.Error, is GPayResult.Unavailable -> showGenericError()
        }
    }

    /**
     * Chooses the authentication path for a PSD2 requirement; both paths retry startRecharge with
     * the same order id on success and show the generic error on failure.
     */
    private fun startScaFlow(
        state: Psd2State.Pending,
        orderId: String,
        rechargeOptionId: String,
        nordaVanPaymentMethod: JourneyPaymentMethod,
        paymentMethodIsGPay: Boolean
    ) {
        // When the remote flag is true the ScaProvider path runs; when false the PSD2 path runs
        // after its analytics listener is installed.
        if (getRemoteSettingsUseCase.getBoolean(RemoteSettingKey.SCA_MULTIPLE_PROVIDER)) {
            startGatewayFlow(
                state,
                orderId,
                rechargeOptionId,
                nordaVanPaymentMethod,
                paymentMethodIsGPay
            )
        } else {
            registerPsd2Listener()
            startPsd2Flow(
                state,
                orderId,
                rechargeOptionId,
                nordaVanPaymentMethod,
                paymentMethodIsGPay
            )
        }
    }

    /**
     * Converts the pending PSD2 state to a provider challenge state and authorizes it with
     * ScaProvider. Each callback sends one analytics event and one stage metric, both tagged with
     * the KashWallet flow value.
     */
    private fun startGatewayFlow(
        state: Psd2State.Pending,
        orderId: String,
        rechargeOptionId: String,
        nordaVanPaymentMethod: JourneyPaymentMethod,
        paymentMethodIsGPay: Boolean
    ) {
        val callback: ScaCallback = object : ScaCallback {
            override fun onSuccess(state: ScaState) {
                analyticsService.trackEvent(
                    AuthenticationEvent.StepStartEvent(state, ScaFlow.KashWallet.value),
                )
                reportPaymentStage(state, MetricsEvent.Sca.Stage.Started)
            }

            override fun onCancel(state: ScaState) {
                analyticsService.trackEvent(
                    AuthenticationEvent.StepCancelEvent(state, ScaFlow.KashWallet.value),
                )
                reportPaymentStage(state, MetricsEvent.Sca.Stage.Cancelled)
            }

            override fun onChallenge(state: ScaState) {
                analyticsService.trackEvent(
                    AuthenticationEvent.StepSuccessEvent(state, ScaFlow.KashWallet.value),
                )
                reportPaymentStage(state, MetricsEvent.Sca.Stage.Success)
            }

            override fun onError(state: ScaState, error: String?) {
                analyticsService.trackEvent(
                    AuthenticationEvent.StepErrorEvent(state, error, ScaFlow.KashWallet.value),
                )
                reportPaymentStage(state, MetricsEvent.Sca.Stage.Failed)
            }
        }
        // The conversion happens twice, once here and once for the timeout event, so both carry
        // the same challenge type and timeout. On success the extra info from the result is passed
        // to the retry. The subscription is kept alive with keepAlive instead of being added to
        // disposables, unlike the PSD2 path.
        scaManager.authorize(state.toGatewayState(), ScaFlow.KashWallet, callback)
            .subscribeBy({ throwable ->
                if (throwable is TimeoutException) {
                    analyticsService.trackEvent(
                        AuthenticationEvent.TimeoutEvent(
                            state.toGatewayState(),
                            ScaFlow.KashWallet.value
                        ),
                    )
                }
                // Every error, timeout or not, ends in the generic error state; only timeouts are
                // tracked first.
                showGenericError()
            }) { s ->
                startRecharge(
                    orderId,
                    rechargeOptionId,
                    nordaVanPaymentMethod,
                    paymentMethodIsGPay,
                    s.extraInfo
                )
            }
            .keepAlive()
    }

    /**
     * Authenticates the pending state with the KASH_WALLET origin; on success it retries the
     * recharge with no extra info, and on error it tracks timeouts and shows the generic error.
     * The subscription is added to disposables.
     */
    private fun startPsd2Flow(
        state: Psd2State.Pending,
        orderId: String,
        rechargeOptionId: String,
        nordaVanPaymentMethod: JourneyPaymentMethod,
        paymentMethodIsGPay: Boolean
    ) {
        registerPsd2Listener()
        psd2Manager.authenticate(
            state,
            AuthOrigin.KASH_WALLET
        )
            .subscribeBy({ throwable ->
                if (throwable is TimeoutException) {
                    analyticsService.trackEvent(
                        Psd2AuthenticationEvent.TimeoutEvent(throwable.getErrorType(), false)
                    )
                }
                showGenericError()
            }) { s ->
                startRecharge(
                    orderId,
                    rechargeOptionId,
                    nordaVanPaymentMethod,
                    paymentMethodIsGPay,
                    null
                )
            }
            .disposeWith(disposables)
    }

    /**
     * Sends an SCA metric only for the two challenge states: IdentifyShopper maps to Fingerprint
     * and ChallengeShopper to Challenge, and any other state sends nothing. Provider and flow are
     * fixed values.
     */
    private fun reportPaymentStage(
        state: ScaState,
        stage: MetricsEvent.Sca.Stage
    ) {
        val method = when (state) {
            is ScaState.ChallengeState.IdentifyShopper -> MetricsEvent.Sca.Method.Fingerprint
            is ScaState.ChallengeState.ChallengeShopper -> MetricsEvent.Sca.Method.Challenge
            else -> null
        }
        method?.let {
            sendMetricUseCase.execute(
                MetricsEvent.Sca(
                    MetricsEvent.Sca.Provider.Adyen,
                    stage,
                    it,
                    ScaFlow.KashWallet.value
                )
            )
        }
    }

    /**
     * Maps the two Pending subtypes to provider challenge states, keeping the timeout and
     * converting the action. The when has no else, so the compiler requires it to cover every
     * Pending subtype.
     */
    private fun Psd2State.Pending.toGatewayState(): ScaState.ChallengeState {
        return when (this) {
            is Psd2State.Pending.Challenge -> {
                ScaState.ChallengeState.ChallengeShopper(avoidRepeatedAction.toProviderPsd2Action(), timeout)
            }
            is Psd2State.Pending.Fingerprint -> {
                ScaState.ChallengeState.IdentifyShopper(avoidRepeatedAction.toProviderPsd2Action(), timeout)
            }
        }
    }

    /**
     * Terms count as accepted when they were accepted locally or when the notice need not be shown
     * for MibeNix. If no view state is found, only the error toast is sent and the state is left
     * unchanged.
     */
    fun refreshViewState() {
        val isTermsAndConditionsAccepted =
            areIxdeNiaLocalTermsOfServiceAcceptedUseCase.execute() ||
                !shouldShowRalroLorUseCase.shouldShow(ServiceType.MibeNix)
        viewStateLoader.consumeState<RechargeConfirmationViewState>(RechargeConfirmationScreen::class)
            ?.let { viewState ->
                analyticsService.trackEvent(
                    WalletAnalyticsEvent.RechargePayConfirmViewEvent(
                        viewState.rechargeOption.giftText,
                        viewState.paymentMethod.paymentMethod.gatewayType.value,
                    ),
                )
                // copy is called with positional arguments, so their order must match the
                // RechargeConfirmationState constructor. Reordering fields of the same type there
                // would shift values without a compile error. The empty string and the two false
                // literals reset those fields on every refresh.
                updateState {
                    viewState.run {
                        it.copy(
                            rechargeOption.price,
                            rechargeOption.title,
                            rechargeOption.giftText,
                            "",
                            currentBalance,
                            rechargeOption.totalMessage,
                            paymentMethod.paymentMethod.id,
                            paymentMethod.paymentMethod.icon,
                            paymentMethod.paymentMethod.title,
                            paymentMethod.paymentMethod.isGooglePay,
                            rechargeOption.id,
                            false,
                            paymentMethod.paymentMethod.gatewayType.value,
                            false,
                            tosUrl,
                            source,
                            isTermsAndConditionsAccepted,
                            gPayGatewayConfig
                        )
                    }
                }
            } ?: sendAction(AuthenticationEffect.ShowErrorToast)
    }

    /**
     * Records local acceptance of the terms, so a later refreshViewState computes them as
     * accepted. It then saves Dismissed as the payment flow result and opens balance history with
     * the payment method id and source from the state.
     */
    private fun onRechargeConfirmed() {
        setIxdeNiaLocalTermsOfServiceAcceptedUseCase.execute()
        resultStateSaver.saveState(PaymentStateHolder::class, PaymentResult.Dismissed)
        ixdeNiaNavigator.navigateToBalanceHistoryView(
            true,
            currentState().paymentMethodId,
            true,
            currentState().source
        )
    }

    /**
     * Opens whatever URL the caller passes; the tosUrl in the state is not read here.
     */
    fun openTermsOfService(tosUrl: String) {
        ixdeNiaNavigator.navigateToWebUrl(tosUrl)
    }
}
