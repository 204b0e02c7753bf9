/*
 * Runs an add-credit-card screen. It keeps the card being typed in an observable view model,
 * checks fields as they change or lose focus, and on submit sends the card to a create use case.
 * Creation success shows a success config; a failure carrying a pending PSD2 state starts
 * authentication, with a callback that tracks each step. `currentCC`, `preAuthorized` and the two
 * disposables are shared across these paths. `onAttachedHook` must first set `customerId` and
 * `paymentMethodOption` from the view state, because submitting and most tracking read them
 * without a fallback.
 */
package payment.creditcard

import app.threading.SchedulersProvider
import app.threading.applyCompletableScheduler
import io.reactivex.rxkotlin.subscribeBy
import paymentoptions.GatewayType
import domain.payment.PaymentMethodOption
import domain.profileverification.ProfileVerificationStep
import domain.profileverification.TrackProfileVerificationEventUseCase
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import rxutils.keepAlive
import com.cydaza.rider.creditcardhelperview.CreditCardHelpView
import com.solvovo.passenger.android.R
import app.support.route.Route2
import app.support.route.SupportUrlBuilder
import paymentmethods.PaymentMethod
import app.payment.PaymentFlowException.PaymentStateException
import dm.toAnalyticsName
import du.ErrorEvent
import du.ErrorSource
import app.viewstate.ViewStateReader
import app.auth.AuthOrigin as AuthenticationSource
import payment.CategoryBarContract as AuthenticationState
import payment.CategoryBarContract as Psd2State
import app.user.CurrentUserUseCase
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import logging.logger
import scheduling.TickerScheduler
import scheduling.isNotNullOrEmpty
import utils.onlyDigits
import kotlin.properties.Delegates
import payment.flow.AuthenticationEvent
import payment.flow.PaymentFlow
import payment.flow.PaymentNavigator
import payment.flow.PaymentPresenterDependencies
import analytics3.AnalyticsTrackerBase
import app.ui.phonemask.CardNumberMask
import app.navigation2.WebNavigator
import presentation.base2.BasePresenter
import app.analytics5.CydazaAnalyticsEvent
import app.analytics5.CydazaAnalyticsSender
import app.payment.PaymentFlowException
import ri.InputMethod
import payment.list.AddPaymentMethodResult
import sca.Action2 as Action
import sp.toStep
import tl.CreateCreditCardException
import cards.CreateCreditCardUseCase
import psd2.Psd2Authenticator
import psd2.Psd2Callback
import psd2.getErrorType
import analyticsdata.PaymentInputType
import cardtype.CardType as CreditCardType
import cardrequest.CreditCardRequest
import vl.CreditCardValidationError
import vl.CreditCardValidator
import vl.ValidatedField

/**
 * Presenter for `CreditCardView`. It also acts as `PaymentPresenterDependencies` by handing out
 * its injected profile-verification use case and scheduler provider.
 */
class AddCreditCardPresenter(
    private val paymentNavigator: PaymentNavigator,
    private val createCreditCard: CreateCreditCardUseCase,
    private val viewStateLoader: ViewStateReader,
    private val analyticsService: AnalyticsTrackerBase,
    private val getCurrentUser: CurrentUserUseCase,
    private val timeMachine: TickerScheduler,
    private val creditCardValidator: CreditCardValidator,
    private val creditCardTypeManager: CardTypeDetector,
    private val psd2Manager: Psd2Authenticator,
    private val getHelpInAppUrlUseCase: SupportUrlBuilder,
    private val webNavigator: WebNavigator,
    private val sendCydazaEvent: CydazaAnalyticsSender,
    private val trackProfileVerificationEventUseCase: TrackProfileVerificationEventUseCase,
    private val threadScheduler: SchedulersProvider
) : BasePresenter<CreditCardView>(),
    PaymentMethodUiStates,
    PaymentPresenterDependencies {

    override fun getTrackProfileVerificationEventUseCase() = trackProfileVerificationEventUseCase

    override fun getThreadScheduler() = threadScheduler

    /**
     * Key taken from the view state; `validateCreditCard` reads it with `!!`, so submitting when
     * no view-state data arrived throws `NullPointerException`.
     */
    private var customerId: String? = null
    /**
     * Set only in `onAttachedHook`; `getPaymentMethodOption`, `goToPaymentMethod` and every
     * tracking call that names the gateway throw `UninitializedPropertyAccessException` if it was
     * never set.
     */
    private lateinit var paymentMethodOption: PaymentMethodOption
    /**
     * Each assignment, not the initial value, calls `updateCreditCard(old, new)`, so every edit
     * copied into `currentCC` re-runs the whole-card check and, when the detected type changes,
     * the CVV placeholder update.
     */
    private var currentCC: CreditCardViewModel by Delegates.observable(CreditCardViewModel.empty()) { _,
            oldValue: CreditCardViewModel,
            newValue: CreditCardViewModel ->
        updateCreditCard(oldValue, newValue)
    }
    /**
     * Holds the timer started for pre-authorized uploads; card creation success and failure both
     * clear it so a late tick cannot redraw the loading config.
     */
    private val timeoutDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Copied from `isModalFlow`; decides whether `onUploadStarted` starts the timer, which error
     * config `showErrorScreen` builds, and is passed to the navigator after success.
     */
    private var preAuthorized: Boolean = false
    // Tracking properties
    private var entryPoint: PaymentFlow.EntryPoint = PaymentFlow.EntryPoint.MENU
    /**
     * Only reported once per `submitCardForm`; `onNumberChanged` resets it to MANUAL.
     */
    private var cardInputMode = PaymentFlow.CardInputModeChangedEvent.CardInputMode.MANUAL

    /**
     * Passed with every profile-verification step this presenter tracks.
     */
    private var isFirstSession: Boolean = false
    /**
     * Set to true only after authentication emits a result; it is sent with timeout events and
     * nothing here sets it back to false.
     */
    private var submitInProgress: Boolean = false
    /**
     * Holds the authentication subscription so `onDestroy2` can drop it.
     */
    private val submitDisposable: CompositeDisposable = CompositeDisposable()
    private var inputMethod: InputMethod = InputMethod.TYPED

    /**
     * Reads the saved view state (consumed, not peeked) and copies its data into presenter fields
     * before any user input is handled.
     */
    override fun onAttachedHook() {
        val viewState: AddCreditCardViewState? = viewStateLoader.consumeState(CreditCardView::class)
        // The first-session flag is taken whenever a state exists, even when its data is null.
        viewState?.let { isFirstSession = it.shouldTrackProfileVerificationEvent } ?: Unit
        when {
            viewState?.data != null -> {
                customerId = viewState.data.spreedlyKey
                paymentMethodOption = viewState.data.paymentMethodOption
                entryPoint = viewState.data.source
                preAuthorized = viewState.data.isModalFlow
                trackPaymentMethodSource(entryPoint)
                // Reassigning `currentCC` here already fires the observer, so validation runs once
                // with only the user's name filled in.
                currentCC = currentCC.copy(fullName = getCurrentUser.getCurrentUser().fullName)

                // A prefilled number comes from the payment-method popup's link text; null or
                // empty text takes the `navigateToNext` branch instead.
                val prefilledCCNumber: String? = paymentMethodOption.getPopup(PaymentMethodOption.PopupType.PAYMENT_METHOD)
                    ?.linkText
                if (prefilledCCNumber.isNotNullOrEmpty()) {
                    view?.setCardNumberText(prefilledCCNumber.orEmpty())
                } else {
                    view?.navigateToNext()
                }
            }
            else -> logger().error(Throwable("AddCreditCard presenter created without viewState")) {
                "AddCreditCard could not be initialized"
            }
        }
    }

    override fun onDestroy2() {
        super.onDestroy2()
        // Clearing here stops an authentication result from reaching the presenter after destroy.
        submitDisposable.clear()
    }

    override fun onAfterDestroy() {
        super.onAfterDestroy()
        showLoadingState()
        showFormScreen()
    }

    /**
     * Sends one result event per submit outcome with the current user id; failure paths pass no
     * payment method, so the analytics name is null there, and the input type is always MANUAL.
     */
    internal fun submitPaymentMethod(
        paymentMethod: PaymentMethod? = null,
        success: Boolean
    ) {
        val event = CydazaAnalyticsEvent.PaymentMethodSpreedlyAddResultEvent(
            getCurrentUser.getCurrentUser().id,
            paymentMethod?.toAnalyticsName(),
            PaymentInputType.MANUAL,
            success
        )
        // `onErrorComplete` turns a failed send into completion, so analytics errors never reach
        // the UI.
        sendCydazaEvent.sendEventAsync(event)
            .onErrorComplete()
            .applyCompletableScheduler(threadScheduler)
            .subscribe()
            .keepAlive()
    }

    /**
     * Reached from both direct creation success and successful authentication. The success
     * config's first action routes by entry point, its second finishes the flow; then the success
     * step and upload event are tracked.
     */
    fun onSuccessfulSubmit() {
        view?.showSuccessConfig(
            createSuccessConfigWithActions(
                ::navigateAfterSuccess,
                ::navigateToPreAuthorizationHelp
            )
        )
        trackProfileStep(
            ProfileVerificationStep(
                screenType = ProfileVerificationStep.ScreenType.SUCCESS_SCREEN,
                screenAction = ProfileVerificationStep.ScreenAction.DISPLAY,
                gateway = getPaymentMethodOption().name
            ),
            isFirstSession
        )
        analyticsService.trackEvent(PaymentFlow.UploadSuccessEvent(getPaymentMethodOption().value, entryPoint))
    }

    private fun navigateAfterSuccess() {
        // The navigator gets `closeScreen` as a callback, which resets navigation with a Success
        // result when invoked.
        paymentNavigator.finishWithChangedBasedInEntryPoint(entryPoint, preAuthorized, ::closeScreen)
    }

    private fun closeScreen() {
        paymentNavigator.clearNavigationAndBackRootView(AddPaymentMethodResult.Success)
    }

    /**
     * Shows the loading config and tracks the upload step; only pre-authorized flows start the
     * two-second timer.
     */
    fun onUploadStarted() {
        view?.showUploadingConfig(addCardLoadingConfig())
        trackProfileStep(
            ProfileVerificationStep(
                screenType = ProfileVerificationStep.ScreenType.UPLOAD_SCREEN,
                screenAction = ProfileVerificationStep.ScreenAction.DISPLAY,
                gateway = getPaymentMethodOption().name
            ),
            isFirstSession
        )
        analyticsService.trackEvent(PaymentFlow.UploadStartedEvent(getPaymentMethodOption().value))
        if (preAuthorized) {
            scheduleTimeoutCheck()
        }
    }

    /**
     * A `TimeoutException` dismisses the navigator's current presentation and offers retry or
     * another method. Retry re-runs `submitCardForm`, creating the card again from `currentCC`.
     * Any other error gets the generic action error config.
     */
    private fun handleSubmitError(error: Throwable, action: Action) {
        when (error) {
            is TimeoutException -> {
                paymentNavigator.dismiss()
                analyticsService.trackEvent(AuthenticationEvent.TimeoutEvent(action, submitInProgress))
                view?.showErrorConfig(psd2TimeoutErrorConfig(
                    { onRetryTapped(action) },
                    { onUseAnotherPaymentMethod(action) }
                ))
            }
            else -> {
                showActionError(action)
            }
        }
    }

    /**
     * CVV is rechecked as user input only when one was typed, so an empty CVV goes through the
     * incomplete branch and just clears the error. AMEX then gets its own placeholder text.
     */
    private fun updateCvvPlaceholder() {
        validateCvv(currentCC, currentCC.creditCardCcv.isNotEmpty())
        val placeholderResId = when (currentCC.creditCardType) {
            CreditCardType.AMEX -> {
                R.string.payments_credit_card_cvv_placeholder_amex
            }
            else -> {
                R.string.payments_credit_card_cvv_placeholder
            }
        }
        view?.showSuggestion(placeholderResId)
    }

    private fun navigateToPreAuthorizationHelp() {
        paymentNavigator.finishFlow()
    }

    private fun updateCreditCard(oldCC: CreditCardViewModel, newCC: CreditCardViewModel) {
        // A number edit that keeps the same detected type skips the placeholder work and only
        // revalidates.
        if (oldCC.creditCardType != newCC.creditCardType) {
            updateCvvPlaceholder()
        }
        updateCardValidity(newCC)
    }

    /**
     * Each timer emission calls `onTimeoutTick`. The subscription sits in `timeoutDisposable`, so
     * the first card creation result cancels it.
     */
    private fun scheduleTimeoutCheck() {
        timeMachine.timerLegacy(
            2,
            TimeUnit.SECONDS
        ).subscribeBy(
            onError = ::onTimeMachineError,
            onNext = ::onTimeoutTick
        ).addTo(timeoutDisposable)
    }

    /**
     * Order matters: the keyboard and form are hidden and the loading config shown before the
     * create call, because creation results replace that config. Retry after a timeout reuses this
     * whole sequence.
     */
    fun submitCardForm() {
        analyticsService.trackEvent(PaymentFlow.CardInputModeChangedEvent(cardInputMode))
        view?.hideKeyboard()
        showErrorState()
        onUploadStarted()
        validateCreditCard(currentCC)
    }

    /**
     * Swaps the upload loading config for the PSD2 one and records which pending state prompted
     * it.
     */
    private fun onAuthenticationRequired(state: AuthenticationState) {
        view?.showUploadingConfig(psd2LoadingConfig())
        analyticsService.trackEvent(AuthenticationEvent.ViewEvent(state))
    }

    /**
     * Back returns to the form with a fresh validity check; the other button hands off to the
     * navigator's error screen.
     */
    fun showActionError(action: Action) {
        analyticsService.trackEvent(AuthenticationEvent.ErrorViewEvent(action))
        view?.showErrorConfig(
            psd2ErrorConfig(
                { trackBackAndGoBack(action) },
                { onUseAnotherPaymentMethod(action) }
            )
        )
    }

    /**
     * Each value from `authenticate` waits for a current-user fetch, then the fetched user is
     * dropped and the value passed on. A failed user fetch therefore takes the error path. Every
     * emission runs the success handling, so more than one emission shows success more than once.
     */
    private fun submitCreditCardInternal(state: Psd2State.Pending) {
        psd2Manager.authenticate(state, AuthenticationSource.ADD_PAYMENT_METHOD)
            .flatMap { authorized ->
                getCurrentUser.getCurrentUserSingle().toObservable().map { authorized }
            }
            .subscribeBy(onError = { error ->
                submitPaymentMethod(success = false)
                handleSubmitError(error, error.getErrorType())
            }, onNext = {
                submitInProgress = true
                submitPaymentMethod(success = true)
                onSuccessfulSubmit()
            }).addTo(submitDisposable)
    }


    /**
     * Asks the view for its spinner and then its form, in that order.
     */
    fun showFormScreen() {
        view?.showSpinner()
        view?.showForm()
    }

    /**
     * Tracks the error step and upload error, dismisses any alert, then shows one of two configs
     * chosen by `preAuthorized`. Both wire back to `restoreForm` and support to the help page,
     * with the same button label.
     */
    fun showErrorScreen() {
        trackProfileStep(
            ProfileVerificationStep(
                screenType = ProfileVerificationStep.ScreenType.ERROR_SCREEN,
                screenAction = ProfileVerificationStep.ScreenAction.DISPLAY,
                gateway = getPaymentMethodOption().name
            ),
            isFirstSession
        )
        analyticsService.trackEvent(PaymentFlow.UploadErrorEvent(getPaymentMethodOption().value))
        view?.dismissAlert()
        analyticsService.trackEvent(ErrorEvent.ErrorShown(ErrorSource.AddCreditCard))
        view?.showErrorConfig(let {
            val errorConfig = when (preAuthorized) {
                true -> addCardErrorConfig(
                    ::onErrorBackButtonTapped,
                    ::onErrorSupportWithPaymentMethod,
                    R.string.payment_method_fail_support_contact_shortcut_button
                    )
                false -> addCardErrorConfigDefault(
                    ::onErrorBackButtonTapped,
                    ::onErrorSupportWithPaymentMethod,
                    R.string.payment_method_fail_support_contact_shortcut_button
                )
            }
            errorConfig
        })
    }

    /**
     * Opens the in-app help page built for the problems-with-payment-method route.
     */
    fun onErrorSupportWithPaymentMethod() {
        analyticsService.trackEvent(ErrorEvent.ErrorCtaTapped(ErrorSource.AddCreditCard))
        val url = getHelpInAppUrlUseCase.buildUrl(Route2.ProblemsWithPmRoute)
        webNavigator.openUrl(url = url)
    }

    /**
     * After the form is shown again the whole card is revalidated, so the view reflects
     * `currentCC` as it stood before submit.
     */
    fun restoreForm() {
        showFormScreen()
        updateCardValidity(currentCC)
    }

    private fun onErrorBackButtonTapped() {
        // Records a back-navigation event before returning to the form.
        analyticsService.trackEvent(PaymentFlow.NavigationEvent(PaymentFlow.NavigationEvent.Source.BACK))
        restoreForm()
    }

    private fun trackBackAndGoBack(action: Action) {
        // Tracks the BACK tap for the failed authentication step, then restores the form.
        analyticsService.trackEvent(
            AuthenticationEvent.ErrorTapEvent(
                action,
                AuthenticationEvent.ErrorTapEvent.ErrorButton.BACK
            )
        )
        restoreForm()
    }

    private fun onRetryTapped(action: Action) {
        // Tracks the RETRY tap for the failed step before resubmitting the form.
        analyticsService.trackEvent(
            AuthenticationEvent.ErrorTapEvent(
                action,
                AuthenticationEvent.ErrorTapEvent.ErrorButton.RETRY
            )
        )
        submitCardForm()
    }

    private fun onUseAnotherPaymentMethod(action: Action) {
        // Tracks the USE_ANOTHER_PM tap, then leaves through the navigator's error screen.
        analyticsService.trackEvent(
            AuthenticationEvent.ErrorTapEvent(
                action,
                AuthenticationEvent.ErrorTapEvent.ErrorButton.USE_ANOTHER_PM
            )
        )
        paymentNavigator.showError()
    }

    /**
     * Runs the whole-card validator on `creditCard`; success and error each trigger one view call.
     */
    private fun updateCardValidity(creditCard: CreditCardViewModel) {
        validateCard(
            creditCard,
            onSuccess = { view?.refreshLayout() },
            onError = { view?.closeScreen() }
        )
    }

    private fun validateCard(
        creditCard: CreditCardViewModel,
        onSuccess: (Boolean) -> Unit,
        onError: (List<CreditCardValidationError>) -> Unit
    ) {
        // `fold` hands the error list to `onError` or the success Boolean to `onSuccess`, so
        // exactly one callback runs per call.
        creditCardValidator.validate(creditCard.toCreditCardRequest()).fold(onError, onSuccess)
    }

    /**
     * When `toPaymentRequest` returns null no request is made and neither fetch handler runs, so
     * nothing here clears the timer or the loading config. Otherwise results go to
     * `onCreditCardFetchSuccess` or `onCreditCardFetchError`.
     */
    private fun validateCreditCard(creditCardViewModel: CreditCardViewModel) {
        creditCardViewModel.toPaymentRequest()?.let { paymentRequest ->
            createCreditCard(customerId!!, paymentRequest).subscribeBy(
                onError = ::onCreditCardFetchError,
                onNext = ::onCreditCardFetchSuccess
            ).keepAlive()
        }
    }

    /**
     * Only Psd2State.Pending states are tracked. Every other state is ignored by all three
     * callbacks.
     */
    private fun observePaymentMethodState() {
        // Registered only when a pending PSD2 error arrives with a view attached, just before
        // authentication starts.
        psd2Manager.setCallback(object : Psd2Callback {
            // A step that succeeded in a pending state is tracked as a step success.
            override fun onSuccess(state: Psd2State) {
                when (state) {
                    is Psd2State.Pending -> analyticsService.trackEvent(AuthenticationEvent.StepSuccessEvent(state))
                    else -> Unit
                }
            }

            // A null failure message is sent as an empty string.
            override fun onFailure(state: Psd2State, message: String?) {
                when (state) {
                    is Psd2State.Pending -> analyticsService.trackEvent(
                        AuthenticationEvent.StepErrorEvent(
                            state,
                            message.orEmpty()
                        )
                    )
                    else -> Unit
                }
            }

            // Entering a pending state is tracked as a step start.
            override fun onStateChanged(state: Psd2State) {
                when (state) {
                    is Psd2State.Pending -> analyticsService.trackEvent(AuthenticationEvent.StepStartEvent(state))
                    else -> Unit
                }
            }
        })
    }

    /**
     * Tracks the tap, then shows the AMEX subtitle and picture for AMEX cards and the generic ones
     * for every other type.
     */
    fun showCvvHint() {
        analyticsService.trackEvent(PaymentFlow.CvvHintTappedEvent())
        when (currentCC.creditCardType) {
            CreditCardType.AMEX -> {
                view?.showAlert(
                    R.string.payments_add_card_cvv_subtitle_amex,
                    R.drawable.il_credit_cvv_amex
                )
            }
            else -> {
                view?.showAlert(
                    R.string.payments_add_card_cvv_subtitle_no_amex,
                    R.drawable.il_credit_cvv
                )
            }
        }
    }

    fun getPaymentMethodOption(): GatewayType {
        // Reads the gateway from `paymentMethodOption`, so it fails like that field before attach.
        return paymentMethodOption.gatewayType
    }

    /**
     * The assignment fires the whole-card check; the CVV check after it runs as non-user input, so
     * a CVV still short of its length only clears the error.
     */
    fun onCvvChanged(new: String) {
        currentCC = currentCC.copy(creditCardCcv = new)
        validateCvv(currentCC)
    }

    /**
     * The type is detected first, which also refreshes the icon and help view, and is stored in
     * the same copy as the number so the observer sees one change.
     */
    fun onNumberChanged(new: String) {
        val creditCardType = detectCardType(new)
        currentCC = currentCC.copy(
            creditCardNumber = new,
            creditCardType = creditCardType
        )
        if (validateNumber(currentCC)) view?.navigateBack()
        cardInputMode = PaymentFlow.CardInputModeChangedEvent.CardInputMode.MANUAL
    }
    fun onFormShownChanged(shown: Boolean) {
        if (shown) {
            analyticsService.trackEvent(PaymentFlow.FormShownEvent())
            view?.showSaveButton()
        }
    }

    /**
     * Counts only digits, e.g. "4111 1111" gives 8. Outside user input, a count above the mask
     * maximum returns false with no view call, and one below the type's minimum hides the form and
     * returns false. `isUserInput = true` skips both length gates, so a partial number reaches the
     * field validator and its error is reported.
     */
    fun validateNumber(
        creditCard: CreditCardViewModel,
        isUserInput: Boolean = false
    ): Boolean {
        val length = creditCard.creditCardNumber.onlyDigits.length
        if (length > CardNumberMask.DEFAULT.maxLength && !isUserInput) {
            return false
        }
        if (length < creditCard.creditCardType.minNumberLength() && !isUserInput) {
            view?.hideForm()
        } else {
            return validateFieldResult(
                ValidatedField.CC_NUMBER,
                creditCard.toCreditCardRequest(),
                {
                    view?.hideForm()
                    true
                },
                {
                    onValidationError(it)
                    false
                }
            )
        }
        return false
    }

    /**
     * Returns whatever the chosen callback returns; every caller here returns true for success and
     * false after reporting the error.
     */
    private fun validateFieldResult(
        field: ValidatedField,
        card: CreditCardRequest,
        onSuccess: (Boolean) -> Boolean,
        onError: (CreditCardValidationError) -> Boolean
    ): Boolean {
        val result = creditCardValidator.validateField(field, card)
        return result.fold(onError, onSuccess)
    }

    /**
     * Outside user input an incomplete CVV only clears the error and returns false; a complete
     * one, or any focus-loss check, goes to the field validator.
     */
    fun validateCvv(creditCard: CreditCardViewModel, isUserInput: Boolean = false): Boolean {
        if (!isUserInput && !creditCard.isCvvComplete()) {
            view?.clearError()
        } else {
            return validateFieldResult(
                ValidatedField.CC_CVV,
                creditCard.toCreditCardRequest(),
                {
                    view?.clearError()
                    true
                },
                {
                    onValidationError(it)
                    false
                }
            )
        }
        return false
    }

    // A CVV counts as complete at 4 digits when the card type has no fixed CVV length
    private fun CreditCardViewModel.isCvvComplete(): Boolean {
        if (creditCardType.cvvLength() == -1) {
            return creditCardCcv.length >= 4
        }
        // For a type whose `cvvLength()` is 3, "12" is incomplete and "123" or "1234" complete;
        // `>=` leaves over-long input to the field validator.
        return creditCardCcv.length >= creditCardType.cvvLength()
    }

    /**
     * Gaining focus shows number help; losing it checks the number as user input, so the length
     * gates are skipped.
     */
    fun onNumberFocusChanged(hasFocus: Boolean) {
        when (hasFocus) {
            true -> {
                view?.showCreditCardHelp(CreditCardHelpView.HelpType.NUMBER)
            }
            false -> {
                validateNumber(currentCC, true)
            }
        }
    }

    /**
     * Losing focus checks the expiration as user input, skipping the length gate.
     */
    fun onExpirationFocusChanged(hasFocus: Boolean) {
        when (hasFocus) {
            true -> view?.showCreditCardHelp(CreditCardHelpView.HelpType.DATE)
            false -> validateExpiration(currentCC, true)
        }
    }

    fun markPasted() {
        inputMethod = InputMethod.PASTED
    }

    /**
     * Tracks that an input gained focus.
     */
    fun trackInputFocused() {
        analyticsService.trackEvent(PaymentFlow.InputFocusedEvent())
    }
    /**
     * After the observer's whole-card check, the expiration field is checked as non-user input.
     */
    fun onExpirationChanged(new: String) {
        currentCC = currentCC.copy(creditCardExpiration = new)
        if (validateExpiration(currentCC)) view?.showCardTypeIcon()
    }

    /**
     * Losing focus checks the CVV as user input, so an incomplete one is still validated.
     */
    fun onCvvFocusChanged(hasFocus: Boolean) {
        when (hasFocus) {
            true -> {
                view?.showCreditCardHelp(CreditCardHelpView.HelpType.CVV)
            }
            false -> {
                validateCvv(currentCC, true)
            }
        }
    }

    fun trackHelpTapped() {
        // Tracks a tap on help.
        analyticsService.trackEvent(PaymentFlow.HelpTappedEvent())
    }


    /**
     * Tracks the cancel tap, then leaves through the navigator's error screen.
     */
    fun onCancelTapped() {
        analyticsService.trackEvent(PaymentFlow.CancelTappedEvent())
        paymentNavigator.showError()
    }

    fun trackAddCardTapped() {
        // Tracks a tap on add card.
        analyticsService.trackEvent(PaymentFlow.AddCardTappedEvent())
    }

    /**
     * The emitted value is ignored; each tick redraws the add-card loading config.
     */
    private fun onTimeoutTick(aLong: Long) {
        view?.showUploadingConfig(addCardLoadingConfig())
    }

    /**
     * The timer error is only logged at debug level; the UI keeps its current state.
     */
    private fun onTimeMachineError(error: Throwable) {
        logger()
            .debug { "timeMachine error on PayingDebtInfo" }
    }

    /**
     * Records the entry point the flow came from.
     */
    fun trackPaymentMethodSource(source: PaymentFlow.EntryPoint) {
        analyticsService.trackEvent(PaymentFlow.PaymentMethodSourceEvent(source))
    }

    private fun showLoadingState() {
        view?.showSpinner()
        view?.showLoading()
    }

    /**
     * Hides the form and any open alert before the upload config is shown.
     */
    fun showErrorState() {
        view?.hideForm()
        view?.dismissAlert()
    }

    /**
     * Without a payment-method popup only the event is tracked.
     */
    fun goToPaymentMethod() {
        analyticsService.trackEvent(PaymentFlow.GoToPaymentMethodEvent())
        paymentMethodOption.getPopup(PaymentMethodOption.PopupType.PAYMENT_METHOD)?.let {
            paymentNavigator.showPopup(it)
        }
    }

    private fun updateCreditCardIcon(type: CreditCardType) {
        // The view gets the icon mapped from the detected type.
        view?.showCardIcon(type.toCardIcon())
    }

    /**
     * Each validation error kind triggers one view call, then the error is tracked whatever its
     * kind.
     */
    fun onValidationError(error: CreditCardValidationError) {
        when (error) {
            CreditCardValidationError.WRONG_NUMBER -> view?.finishFlow()
            CreditCardValidationError.WRONG_EXPIRATION_DATE -> view?.showCvvField()
            CreditCardValidationError.WRONG_CCV_LENGTH -> view?.clearFields()
        }
        analyticsService.trackEvent(PaymentFlow.ValidationErrorEvent(error))
    }

    /**
     * Outside user input an expiration whose length is not 5 (e.g. "12/2", length 4) skips
     * validation and returns false; at length 5 or on focus loss the field validator decides.
     */
    fun validateExpiration(
        creditCard: CreditCardViewModel,
        isUserInput: Boolean = false
    ): Boolean {
        if (creditCard.creditCardExpiration.length != 5 && !isUserInput) {
            view?.showSaveSuccess()
        } else {
            return validateFieldResult(
                ValidatedField.CC_EXPIRATION_DATE,
                creditCard.toCreditCardRequest(),
                {
                    view?.showSaveSuccess()
                    true
                },
                {
                    onValidationError(it)
                    false
                }
            )
        }
        return false
    }

    /**
     * The timer is cleared first so a pending tick cannot replace the success config with the
     * loading one.
     */
    private fun onCreditCardFetchSuccess(paymentMethod: PaymentMethod) {
        timeoutDisposable.clear()
        submitPaymentMethod(paymentMethod, true)
        onSuccessfulSubmit()
    }

    /**
     * Creation errors with a reason code track that code and show the error screen. A pending PSD2
     * state with a view attached starts authentication; without a view it reports failure and
     * shows the action error for the state's step. Any other error shows the error screen.
     */
    private fun onCreditCardFetchError(error: Throwable) {
        timeoutDisposable.clear()
        when {
            error is CreateCreditCardException -> {
                analyticsService.trackEvent(PaymentFlow.CreditCardErrorEvent(error.reason.code))
                submitPaymentMethod(success = false)
                showErrorScreen()
            }
            error is PaymentStateException && error.state is Psd2State.Pending -> {
                val pending = error.state
                if (view != null) {
                    observePaymentMethodState()
                    onAuthenticationRequired(pending)
                    submitCreditCardInternal(pending)
                } else {
                    submitPaymentMethod(success = false)
                    showActionError(pending.toStep())
                }
            }
            else -> {
                submitPaymentMethod(success = false)
                showErrorScreen()
            }
        }
    }

    /**
     * Detection also pushes the matching icon and help type to the view, so every number change
     * refreshes both.
     */
    private fun detectCardType(number: String): CreditCardType {
        val type = creditCardTypeManager.detectCardType(number)
        updateCreditCardIcon(type)

        val helpViewType = type.toHelpViewType()
        view?.showHelpType(helpViewType)
        return type
    }

    /**
     * Only AMEX gets its own help layout; every other type uses DEFAULT.
     */
    private fun CreditCardType.toHelpViewType(): CreditCardHelpView.CardType {
        return when (this) {
            CreditCardType.AMEX -> CreditCardHelpView.CardType.AMEX
            else -> CreditCardHelpView.CardType.DEFAULT
        }
    }

    companion object
}
