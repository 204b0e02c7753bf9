/*
 * Runs the payment method picker: loadScreen fetches the methods and the credit state together and
 * fills the row list, changePaymentMethod and toggleCredit push the user's choices to their use
 * cases and patch the row or credit state, and trackScreenView with hasPendingChange spots a
 * default that changed during the add-method flow. The isProcessing flag is shared by both write
 * actions, so only one runs at a time. The cached paymentMethods and selectedMethod are set as
 * methods are observed, and the other calls read them later.
 */
package app.payment.mapping

import app.threading.SchedulersProvider
import app.threading.applyCompletableScheduler
import app.threading.applySingleScheduler
import app.viewstate.ViewStateReader
import app.navigation3.FlowNavigator
import app.user.CurrentUserUseCase
import app.user2.PaymentMethodUpdater
import app.credit2.CreditAvailabilityUseCase
import app.credit2.JourneyCreditAvailability
import app.state.ServiceType
import analytics3.AnalyticsTrackerBase
import credit.CreditStatusSource
import credit.CreditToggle
import com.cydaza.rider.domain.user.DomainUser
import app.paymentmethods.GetPaymentMethodsUseCase
import paymentmethods.PaymentMethod
import paymentmethods.PaymentMethodType
import paymentmethods.mapTo
import payment.flow.PaymentFlow.EntryPoint
import payment.selection.CreditState
import payment.selection.PaymentSelectionEvent
import payment.selection.SelectPaymentMethodState
import io.reactivex.Single
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.addTo
import logging.Logger
import viewmodel.BaseViewModel
import kotlinx.collections.immutable.toImmutableList
import java.util.Optional
import kotlin.jvm.optionals.getOrNull

class SelectPaymentMethodViewModel(
    initialState: SelectPaymentMethodState = SelectPaymentMethodState(),
    viewStateLoader: ViewStateReader,
    private val navigator: FlowNavigator,
    private val analyticsService: AnalyticsTrackerBase,
    private val getUserUseCase: CurrentUserUseCase,
    private val updatePaymentMethodUseCase: PaymentMethodUpdater,
    private val getPaymentMethodsUseCase: GetPaymentMethodsUseCase,
    private val getCreditStatusUseCase: CreditStatusSource,
    private val threadScheduler: SchedulersProvider,
    private val setCreditEnabledUseCase: CreditToggle,
    private val isCreditUIAvailableForJourneyUseCase: CreditAvailabilityUseCase
) : BaseViewModel<SelectPaymentMethodState, PaymentSelectionEvent>(
    initialState
) {

    /**
     * Set by trackScreenView before leaving for the payments flow, and cleared by loadScreen when
     * no change is found.
     */
    private var pendingAction: AddPaymentMethodPendingAction? = null
    private var paymentMethods: List<PaymentMethod>? = null
    private var selectedMethod: PaymentMethod? = null
    private var isProcessing: Boolean = false
    /**
     * Set only after a credit toggle completes, and read by runIfCreditChanged.
     */
    private var hasCreditChanged: Boolean = false
    private var showCredit: Boolean = true
    private var checkoutId: String? = null
    private var serviceType: ServiceType? = null
    private var paymentMethodType: PaymentMethodType = PaymentMethodType.RH_CHECKOUT
    private var entryPoint: EntryPoint = EntryPoint.JOURNEY_CHECKOUT

    /**
     * Values from a consumed view state replace the defaults above. If no state is stored, the
     * defaults stay.
     */
    init {
        (viewStateLoader.consumeState(PaymentMethodEvents::class) as SelectPaymentMethodViewState?)?.let {
            checkoutId = it.productId
            showCredit = it.productHasCredit
            serviceType = it.serviceType
            paymentMethodType = it.filter
        }
    }

    data class AddPaymentMethodPendingAction(
        val previousSelectedId: String?
    )

    fun runIfCreditChanged(creditChangedAction: () -> Unit) {
        if (hasCreditChanged) creditChangedAction()
    }

    fun openCreditInfo() {
        sendEvent(PaymentSelectionEvent.ShowCreditInfoDialog)
    }

    fun changePaymentMethod(
        paymentMethod: SelectPaymentMethodUI,
        paymentChangedAction: () -> Unit
    ) {
        // This guard is shared with toggleCredit, so a tap while either request is in flight is
        // dropped.
        if (isProcessing) return
        isProcessing = true

        val previous = selectedMethod
        // The change event is tracked even when the tapped row is already the selected one.
        analyticsService.trackEvent(
            PaymentMethodChangedEvent(
                previousGateway = previous?.gatewayType?.value.orEmpty(),
                previousState = previous?.status?.value.orEmpty(),
                newGateway = paymentMethod.gatewayType.value
            )
        )
        // Choosing the method that is already selected sends no update and only frees the guard.
        if (paymentMethod.id != selectedMethod?.id) {
            // Shows the spinner on the tapped row and locks every row while the update runs.
            markPaymentMethodSelected(paymentMethod.id)

            // The raw PaymentMethod is looked up in the cached list by id and converted for the
            // updater.
            val paymentInfo = paymentMethods?.find { it.id == paymentMethod.id }?.mapTo()!!

            updatePaymentMethodUseCase
                .updatePaymentMethod(
                    paymentInfo
                )
                .subscribeBy(
                    onError = {
                        isProcessing = false
                        val updatedList = currentState().paymentMethods.map { method ->
                            method.copy(isLoading = false, isEnabled = true)
                        }.toImmutableList()
                        setState { currentState().copy(paymentMethods = updatedList) }
                        sendEvent(PaymentSelectionEvent.ErrorUpdatingPaymentMethodWhisper)
                    },
                    onNext = {
                        isProcessing = false
                        selectPaymentMethod(paymentMethod.id)
                        paymentChangedAction()
                    }
                )
                .track()
        } else {
            isProcessing = false
        }
    }

    fun toggleCredit(newValue: Boolean) {
        if (isProcessing) return
        isProcessing = true
        // Keeps the value to restore if the request fails. Example: turning credit on (true) saves
        // false.
        val previous = !newValue
        // The switch is updated before the request finishes. With no credit state, nothing is
        // shown or reverted.
        currentState().creditState?.let { creditState ->
            setState {
                currentState().copy(creditState = creditState.copy(enabled = newValue))
            }
        }
        analyticsService.trackEvent(
            CreditToggleTrackingEvent(CreditToggleEvent.fromValue(newValue))
        )
        setCreditEnabledUseCase.toggle(newValue)
            .applyCompletableScheduler(threadScheduler)
            .doFinally { isProcessing = false }
            .subscribeBy(
                onError = { error ->
                    Logger.forObject(this).error(error) { "Error toggling credit" }

                    currentState().creditState?.let { creditState ->
                        setState {
                            // Puts the credit state back to the value it had before the tap.
                            currentState().copy(creditState = creditState.copy(enabled = previous))
                        }
                    }

                    sendEvent(PaymentSelectionEvent.ErrorUpdatingCreditEnabledWhisper)

                    analyticsService.trackEvent(
                        CreditToggleErrorTrackingEvent(credit = previous)
                    )
                },
                onComplete = {
                    Logger.forObject(this).debug { "Credit toggled. New value: $newValue" }
                    hasCreditChanged = true
                }
            )
            .track()
    }

    fun markPaymentMethodSelected(paymentMethodId: String) {
        // Example: rows A and B with B tapped give B isLoading=true and A isLoading=false, with
        // both disabled.
        val updatedList = currentState().paymentMethods.map { method ->
            method.copy(isLoading = method.id == paymentMethodId, isEnabled = false)
        }.toImmutableList()
        setState { currentState().copy(paymentMethods = updatedList) }
    }

    fun selectPaymentMethod(paymentMethodId: String) {
        // Rows stay disabled because the Dismiss event sent next closes the screen.
        val updatedList = currentState().paymentMethods.map { method ->
            method.copy(isCurrent = method.id == paymentMethodId, isLoading = false, isEnabled = false)
        }.toImmutableList()

        setState { currentState().copy(paymentMethods = updatedList) }
        sendEvent(PaymentSelectionEvent.Dismiss)
    }

    fun trackScreenView() {
        analyticsService.trackEvent(PaymentMethodScreenViewedEvent())
        // Remembers the default before navigating, so a later loadScreen can tell whether a new
        // method became the default.
        pendingAction = AddPaymentMethodPendingAction(previousSelectedId = selectedMethod?.id)
        loadPaymentMethods()
    }

    fun observePaymentMethods(): Observable<List<PaymentMethod>> =
        getPaymentMethodsUseCase
            .execute(paymentMethodType)
            .doOnNext { paymentMethods ->
                this.paymentMethods = paymentMethods
                selectedMethod = paymentMethods!!.firstOrNull { it.isDefault }
            }

    fun observeCreditState(): Single<Optional<CreditState>> {
        return isCreditUIAvailableForJourneyUseCase
            .getCreditAvailability(showCredit, serviceType)
            .flatMap { availability ->
                when (availability) {
                    // HIDDEN skips the credit status fetch and gives no credit section.
                    JourneyCreditAvailability.HIDDEN -> Single.just(Optional.empty())
                    else -> getCreditStatusUseCase
                            .fetchCreditStatus()
                            .map { creditStatus ->
                                val enabled = availability != JourneyCreditAvailability.NOT_AVAILABLE_FOR_JOURNEY
                                Optional.of(creditStatus.toCreditState(enabled))
                            }
                }
            }
            .onErrorReturnItem(Optional.empty())
    }

    // True when the selected method differs from the one selected before adding a payment method.
    fun hasPendingChange(): Boolean {
        // No recorded pending action, or no current default, counts as no change.
        val previousId = pendingAction?.previousSelectedId ?: return false
        val actualId = selectedMethod?.id ?: return false
        // Example: "a" was selected before adding and "b" is the default now, so the result is
        // true.
        return actualId != previousId
    }

    fun loadPaymentMethods() {
        // This does not fetch anything. It navigates to the payments flow for the current checkout
        // product and entry point.
        navigator.goToPayments(
            productId = checkoutId,
            source = entryPoint
        )
    }

    private fun currentUser(): DomainUser = getUserUseCase.getCurrentUser()

    private fun shouldShowDebt(): Boolean = currentUser().shouldShowDebt

    fun loadScreen() {
        setState { currentState().copy(isLoading = true) }

        // Takes the one emitted list, or an empty list if the stream completes without emitting.
        val methods = observePaymentMethods()
            .single(emptyList())
        // Waits for both the methods and the credit state, so the screen is filled in a single
        // state update.
        Single.zip(
            methods,
            observeCreditState()
        ) { paymentMethods, creditState ->
            Pair(paymentMethods, creditState)
        }
            .applySingleScheduler(threadScheduler)
            .subscribeBy(
                onError = {
                    setState { currentState().copy(isLoading = false) }
                    sendEvent(PaymentSelectionEvent.ErrorLoadingPaymentMethodWhisper)
                },
                onSuccess = { result ->
                    val (paymentMethods, creditState) = result
                    if (hasPendingChange()) {
                        // A new default after the add-method flow is marked current and the screen
                        // is dismissed without rebuilding the list.
                        selectPaymentMethod(selectedMethod?.id.orEmpty())
                    } else {
                        pendingAction = null
                        if (paymentMethods.isEmpty()) {
                            // With no methods to choose from, the user is sent straight to the
                            // payments flow.
                            loadPaymentMethods()
                        } else {
                            val credit = creditState.getOrNull()
                            setState {
                                currentState().copy(
                                    paymentMethods = paymentMethods.toSelectPaymentMethodUiList().toImmutableList(),
                                    creditState = credit,
                                    isLoading = false
                                )
                            }
                            // The loaded credit state is tracked only on the branch that fills the
                            // screen.
                            analyticsService.trackEvent(CreditStateLoadedTrackingEvent(credit.toToggleState()))
                        }
                    }
                }
            )
            .addTo(compositeDisposable())
    }
}
