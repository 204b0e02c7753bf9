/*
 * Drives the add-payment-method flow. On attach it reads the saved AddMethodViewState, shows the
 * uploading state and calls the add use case for the gateway. On success it shows the success
 * state, waits three seconds, then checks alliance eligibility and finishes through the navigator;
 * on error it shows the error state, whose button exits the flow. currentState mirrors what the
 * view shows and decides how back is handled, and submitStarted keeps back from submitting twice.
 * The add and submit subscriptions go into disposables, cleared on destroy, while the timer goes
 * into the base class's subscriptions, which back presses clear.
 */
package paymentmethod.add

import app.threading.SchedulersProvider
import app.threading.applySingleScheduler
import app.ui.TextResource
import app.viewstate.ViewStateReader
import app.loyalty2.LoyaltyBenefitAvailability
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import paymentoptions.GatewayType
import com.cydaza.rider.domain.loyalty.model.LoyaltyBenefit
import com.cydaza.rider.presentation.payment.method.InFlightConfig
import com.solvovo.passenger.android.R
import analytics3.AnalyticsTrackerBase
import devpreview.DevFeature
import devfeatures.GetDevFeatureUseCase
import payment.flow.PaymentFlow
import payment.flow.PaymentNavigator
import payment.list.AddPaymentMethodResult
import presentation.base2.BasePresenter
import addpayment.PaymentDataUseCase as PermissionApi
import scheduling.TickerScheduler
import java.util.concurrent.TimeUnit

@SuppressWarnings("TooManyFunctions")
class AddPaymentMethodPresenter(
    private val addPaymentMethod: PermissionApi,
    private val navigator: PaymentNavigator,
    private val viewStateLoader: ViewStateReader,
    private val timeMachine: TickerScheduler,
    private val analyticsService: AnalyticsTrackerBase,
    private val isLoyaltyBenefitEnabled: LoyaltyBenefitAvailability,
    private val getDevFeature: GetDevFeatureUseCase,
    private val threadScheduler: SchedulersProvider
) : BasePresenter<AddPaymentMethodView>() {

    private lateinit var gatewayType: GatewayType
    private lateinit var entryPoint: PaymentFlow.EntryPoint
    private val disposables = CompositeDisposable()
    val uploadingConfig: InFlightConfig.UploadingConfig by lazy {
        InFlightConfig.UploadingConfig(
            title = TextResource(R.string.payments_add_status_title),
            subtitle = TextResource(R.string.payments_add_status_subtitle)
        )
    }
    val successConfig: InFlightConfig.SuccessConfig by lazy {
        InFlightConfig.SuccessConfig(
            iconRes = R.drawable.ic_creditcard_success,
            title = TextResource(R.string.payments_add_payment_method_success)
        )
    }

    /**
     * The error button's action calls exitFlow, which tracks a back navigation event and ends the
     * flow as Cancelled.
     */
    private val errorConfig = InFlightConfig.ErrorConfig(
        iconRes = R.drawable.il_error_credit,
        title = TextResource(R.string.payments_add_payment_method_error),
        subtitle = null,
        mainButtonConfig = InFlightConfig.ButtonConfig(
            text = TextResource(R.string.payments_add_card_error_button),
            action = {
                exitFlow()
            }
        )
    )

    /**
     * Reading uploadingConfig here forces its lazy initializer during construction; starting in
     * the uploading state keeps back blocked until a result arrives.
     */
    private var currentState: InFlightConfig = uploadingConfig

    /**
     * Set when submission begins; handleBackPressed checks it so a back press during success
     * submits only if the timer has not already done so.
     */
    private var submitStarted = false

    /**
     * Like the other show methods, this reads lateinit fields, so it must run only after
     * onAttachedHook assigns them.
     */
    private fun showErrorState() {
        currentState = errorConfig
        view?.showError(errorConfig)
        analyticsService.trackEvent(PaymentFlow.UploadErrorEvent(gatewayType.value))
    }

    private fun showUploadingState() {
        currentState = uploadingConfig
        view?.showUploading(uploadingConfig)
        analyticsService.trackEvent(PaymentFlow.UploadStartedEvent(gatewayType.value))
    }

    fun showSuccessState() {
        currentState = successConfig
        view?.showSuccess(successConfig)
        // Unlike the other two events, the success event also carries the entry point.
        analyticsService.trackEvent(PaymentFlow.UploadSuccessEvent(gatewayType.value, entryPoint))
    }

    /**
     * Emits true only when the alliances benefit is available, the entry point is MENU or
     * DEEPLINK_EXTRA_CHALLENGE, and the Alliance.ENTRY dev feature is on; for example, an
     * available benefit reached from another entry point gives false. The dev feature is checked
     * last, so && skips it when an earlier term is false.
     */
    fun observeAllianceEligibility(entryPoint: PaymentFlow.EntryPoint): Single<Boolean> {
        return isLoyaltyBenefitEnabled
            .isBenefitAvailable(LoyaltyBenefit.ALLIANCES)
            .map {
                it &&
                    (entryPoint == PaymentFlow.EntryPoint.MENU || entryPoint == PaymentFlow.EntryPoint.DEEPLINK_EXTRA_CHALLENGE) &&
                    getDevFeature.execute(DevFeature.Alliance.ENTRY)
            }
    }

    /**
     * Each emission from the add call shows success and starts its own three-second timer; an
     * error shows the error state instead.
     */
    fun loadPaymentMethod(gatewayType: GatewayType) {
        addPaymentMethod.add(gatewayType)
            .subscribeBy(
                onError = { showErrorState() },
                onNext = {
                    showSuccessState()
                    scheduleAfterSuccessDelay { submitPaymentMethod() }
                }
            )
            .addTo(disposables)
    }

    /**
     * Runs the callback after 3,000 ms and ignores timer errors; the subscription goes into the
     * base class's subscriptions, so a back press that clears them cancels a pending call.
     */
    fun scheduleAfterSuccessDelay(afterSuccessTime: () -> Unit) {
        timeMachine.timerLegacy(3_000, TimeUnit.MILLISECONDS)
            .subscribeBy(
                onError = {},
                onNext = { afterSuccessTime() }
            )
            .addTo(subscriptions)
    }

    @Suppress("DEPRECATION")
    fun submitPaymentMethod() {
        // Set before the asynchronous eligibility check, so a back press in the meantime does not
        // start a second submission.
        submitStarted = true
        // Any eligibility error is turned into false, so the flow still finishes with allowed =
        // false; applySingleScheduler sets threads from threadScheduler.
        observeAllianceEligibility(entryPoint)
            .onErrorReturnItem(false)
            .applySingleScheduler(threadScheduler)
            .subscribeBy(
                onError = {},
                onSuccess = { allowed ->
                    navigator.finishWithEntryPointCallback(entryPoint, false) {
                        // Runs as the callback of finishWithEntryPointCallback and passes Success
                        // together with the eligibility result.
                        navigator.clearNavigationAndBackRootView(AddPaymentMethodResult.Success, allowed)
                    }
                }
            )
            .addTo(disposables)
    }

    private fun exitFlow() {
        analyticsService.trackEvent(PaymentFlow.NavigationEvent(PaymentFlow.NavigationEvent.Source.BACK))
        navigator.clearNavigationAndBackRootView(AddPaymentMethodResult.Cancelled)
    }

    /**
     * Same as submitPaymentMethod; used by the success-state back press.
     */
    fun retrySubmit() = submitPaymentMethod()

    /**
     * Returns whether back was handled. On error it cancels the timer and exits with Cancelled;
     * while uploading it returns false; on success it cancels the pending timer and submits at
     * once unless submission has already started.
     */
    fun handleBackPressed() = when (currentState) {
        is InFlightConfig.ErrorConfig -> {
            subscriptions.clear()
            exitFlow()
            true
        }
        is InFlightConfig.UploadingConfig -> {
            // Block back while waiting
            false
        }
        is InFlightConfig.SuccessConfig -> {
            // Cancels the pending three-second timer first, so the direct submission below is the
            // only one.
            subscriptions.clear()
            if (!submitStarted) retrySubmit()
            true
        }
        else -> false
    }

    override fun onAttachedHook() {
        super.onAttachedHook()
        // The result of consumeState is force-unwrapped, so attaching without a saved
        // AddMethodViewState throws; the fields are assigned before showUploadingState, which
        // reads gatewayType.
        viewStateLoader.consumeState<AddMethodViewState>(AddPaymentMethodView::class)!!.let {
            this.gatewayType = it.gatewayType
            this.entryPoint = it.entryPoint
            showUploadingState()
            loadPaymentMethod(gatewayType)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears only disposables here; the timer lives in the base class's subscriptions.
        disposables.clear()
    }
}
