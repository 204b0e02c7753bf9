package auth.verification

import analytics3.AnalyticsTrackerBase
import app.authentication.AuthenticatorStateWriter
import app.authentication.CountdownSource
import app.authentication.StepExecutor
import app.threading.SchedulersProvider
import app.threading.applyCompletableScheduler
import app.viewstate.ViewStateSource
import auth.analytics.AnalyticsEvent
import authenticator.ExternalNavigator
import authenticator.foldLoginError
import com.cydaza.rider.domain.authenticator.model.AuthError
import com.cydaza.rider.domain.authenticator.model.AuthenticatorField
import com.cydaza.rider.domain.authenticator.model.FieldType
import com.cydaza.rider.domain.authenticator.model.PhoneCodeInfo
import com.solvovo.passenger.android.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import model.CountdownState
import phonecode.CanOpenProviderAppUseCase
import phonecode.ShouldShowPhoneCodePrompt
import phonecode.SubscribeToPhoneCodes
import resources.ResourceProvider

/**
 * The SMS/WhatsApp code screen: the typed code is written to the authenticator state and submitted as
 * the VERIFICATION_CODE step; the next screen follows from the step's result as for every other step.
 * The resend link appears when the countdown that the previous step set ends.
 */
class VerificationCodeViewModel(
    private val saveAuthenticatorState: AuthenticatorStateWriter,
    private val validateAuthenticatorState: StepExecutor,
    private val navigator: ExternalNavigator,
    private val analytics: AnalyticsTrackerBase,
    private val viewStateLoader: ViewStateSource,
    private val countdown: CountdownSource,
    private val resources: ResourceProvider,
    private val threadScheduler: SchedulersProvider,
    private val subscribeToPhoneCodes: SubscribeToPhoneCodes,
    private val canOpenProviderApp: CanOpenProviderAppUseCase,
    private val shouldShowPhoneCodePrompt: ShouldShowPhoneCodePrompt,
) : AuthenticatorViewModel() {

    private val mutableState = MutableStateFlow(AuthenticatorVerificationCodeState())
    private val effectChannel = Channel<VerificationCodeEffect>(Channel.BUFFERED)
    private val subscriptions = CompositeDisposable()
    private val countdownSubscription = CompositeDisposable()
    private val codeSubscription = CompositeDisposable()

    override val state: StateFlow<AuthenticatorVerificationCodeState> get() = mutableState
    override val effects: Flow<VerificationCodeEffect> = effectChannel.receiveAsFlow()

    private var step: AuthenticatorVerificationCodeBundleViewState =
        viewStateLoader.consumeState(VerificationRendering::class) ?: error("The verification code screen opens with its step's data")

    override val viewState: AuthenticatorVerificationCodeBundleViewState get() = step

    init {
        showTarget()
        startCountdown(viewState.resendCodeCountdown, resetCountdown = true)
    }

    override fun restoreState(savedState: String) {
        // The screen is rebuilt from the step saved when it was opened; the code itself is typed again.
        startCountdown(viewState.resendCodeCountdown, resetCountdown = false)
    }

    private fun showTarget() = mutableState.update {
        it.copy(
            target = "${viewState.countryCode} ${viewState.phoneNumber}",
            channel = viewState.codeProvider.providerLabel(resources),
            isOtpProviderVisible = shouldShowPhoneCodePrompt.execute(viewState.codeProvider),
            otpProviderText = resources.getString(R.string.signin_phone_verification_open_provider, viewState.codeProvider.providerLabel(resources)),
        )
    }

    private fun startCountdown(seconds: Long, resetCountdown: Boolean) {
        countdownSubscription.clear()
        countdown.countdown(seconds, resetCountdown)
            .subscribeBy { tick ->
                mutableState.update {
                    when (tick) {
                        is CountdownState.Remaining -> it.copy(isTimerVisible = true, remainingSeconds = tick.seconds, isResendVisible = false)
                        CountdownState.Finished -> it.copy(isTimerVisible = false, isResendVisible = true)
                    }
                }
            }.addTo(countdownSubscription)
    }

    override fun onScreenShown() {
        analytics.trackEvent(AnalyticsEvent.ScreenViewed(viewState.userType.name, viewState.flow.name, viewState.phoneNumber))
    }

    /** The code is complete: it is kept in the state and Continue turns on. */
    override fun submitCode(code: String) {
        mutableState.update { it.copy(code = code, isContinueEnabled = true, isError = false, errorText = "") }
        analytics.trackEvent(AnalyticsEvent.CodeEntered(viewState.flow.name, viewState.phoneNumber))
    }

    /** The field was cleared to type another code. */
    override fun onChangeNumber() = clearCode()

    /** The code is no longer complete. */
    override fun onAutoFillRequested() = clearCode()

    private fun clearCode() = mutableState.update { it.copy(code = "", isContinueEnabled = false) }

    override fun onVerifyClicked() {
        val code = mutableState.value.code
        mutableState.update { it.copy(isLoading = true, isContinueEnabled = false) }
        analytics.trackEvent(AnalyticsEvent.ContinueClicked(viewState.userType.name, viewState.flow.name, viewState.phoneNumber))
        saveAuthenticatorState.writeField(AuthenticatorField.VERIFICATION_CODE, code)
            .andThen(validateAuthenticatorState.execute(viewState.codeProvider, FieldType.VERIFICATION_CODE))
            .applyCompletableScheduler(threadScheduler)
            .subscribeBy(
                onComplete = {
                    mutableState.update { it.copy(isLoading = false) }
                    analytics.trackEvent(AnalyticsEvent.VerificationResult(viewState.userType.name, phoneNumber = viewState.phoneNumber))
                },
                onError = ::onVerifyError,
            ).addTo(subscriptions)
    }

    private fun onVerifyError(error: Throwable) {
        error.foldLoginError(
            // Another step is needed: its screen opens, this one stays as it is.
            onSuccess = { mutableState.update { it.copy(isLoading = false) } },
            onWrongCredential = { wrong ->
                val message = wrong.reason ?: resources.getString(R.string.signin_phone_verification_code_error)
                mutableState.update {
                    it.copy(isLoading = false, code = "", isError = true, errorText = message, isContinueEnabled = false)
                }
                effectChannel.trySend(VerificationCodeEffect.ResetEffect)
            },
            onFail = { message ->
                mutableState.update { it.copy(isLoading = false, isContinueEnabled = it.code.isNotEmpty()) }
                effectChannel.trySend(VerificationCodeEffect.ShowUnknownError(message))
            },
        )
    }

    /** The "code not received" link: the sheet offers each channel to resend the code through. */
    override fun onHelpClicked() = mutableState.update {
        it.copy(
            errorDialog = VerificationCodeErrorDialogState(
                title = resources.getString(R.string.signin_phone_verification_resend_title),
                subtitle = resources.getString(R.string.signin_phone_verification_resend_subtitle, it.target),
                options = PhoneCodeInfo.values().map { provider ->
                    VerificationResendOption(
                        id = provider.name,
                        label = resources.getString(R.string.signin_phone_verification_resend_via, provider.providerLabel(resources)),
                    )
                }.toPersistentList(),
                showCancel = true,
            ),
        )
    }

    /** Sends a new code through the channel picked in the sheet and restarts the countdown. */
    override fun onResendCodeConfirmed(optionId: String) = onAction(optionId)

    override fun onAction(actionId: String) {
        val provider = PhoneCodeInfo.valueOf(actionId)
        mutableState.update { it.copy(errorDialog = null, isLoading = true) }
        validateAuthenticatorState.execute(provider, FieldType.PHONE_NUMBER, requestResendOtp = true)
            .onErrorComplete { error -> error is AuthError.StepRequired }
            .applyCompletableScheduler(threadScheduler)
            .subscribeBy(
                onComplete = {
                    step = step.copy(codeProvider = provider)
                    showTarget()
                    mutableState.update { it.copy(isLoading = false) }
                    startCountdown(viewState.resendCodeCountdown, resetCountdown = true)
                    effectChannel.trySend(
                        VerificationCodeEffect.ShowResendCodeSuccess(
                            resources.getString(R.string.signin_phone_verification_code_resent, provider.providerLabel(resources)),
                        ),
                    )
                },
                onError = { error ->
                    mutableState.update { it.copy(isLoading = false) }
                    error.foldLoginError({}, null) { effectChannel.trySend(VerificationCodeEffect.ShowUnknownError(it)) }
                },
            ).addTo(subscriptions)
    }

    override fun onResendCodeDismissed() = onCloseClicked()

    override fun onCloseClicked() {
        mutableState.update { it.copy(errorDialog = null) }
        effectChannel.trySend(VerificationCodeEffect.DismissEffect)
    }

    /** The provider-app button opens the app the code was sent through. */
    override fun onProviderSelected() = canOpenProviderApp.open(viewState.codeProvider)

    override fun onOpenAppHint() = onHintDismissed()

    override fun onCancelAppHint() = onHintDismissed()

    override fun onHintDismissed() = mutableState.update { it.copy(otpHintDialog = null) }

    /** The system back press (the fragment's) and the screen's back arrow both leave the screen. */
    override fun onResendCode() = onBackPressed()

    override fun onBackPressed() {
        countdownSubscription.clear()
        navigator.goBack()
    }

    override fun onKeyboardShown() = Unit

    /** The screen is in: the code field's focus request puts the first box in focus and opens the keyboard. */
    override fun onEnterAnimationFinished() = mutableState.update { it.copy(isError = true) }

    /**
     * The screen is back (resumed): the provider-app button follows the apps on the device, and a code read from an SMS or
     * handed over by WhatsApp fills the field as a typed one does; one that can't be read is left to be typed.
     */
    override fun onCodeProviderChanged() {
        showTarget()
        subscribeToPhoneCodes.execute().subscribeBy(onNext = ::submitCode, onError = {}).addTo(codeSubscription)
    }

    /** The screen is paused: arriving codes are no longer taken. */
    override fun onRetryClicked() = codeSubscription.clear()

    override fun onPaused() = Unit

    override fun onResumed() = Unit

    override fun onStart() = Unit

    override fun onStop() {
        countdownSubscription.clear()
    }

    override fun onCleared() {
        subscriptions.clear()
        codeSubscription.clear()
        countdownSubscription.clear()
    }
}
