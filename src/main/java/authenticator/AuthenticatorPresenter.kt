/*
 * Drives the authentication screens. On attach it routes to the first step named by the consumed
 * view state and starts a beta-status check. On every resume it subscribes to two streams:
 * authenticator results and UI stages. Each UI stage becomes saved view state followed by a
 * navigator call. Each result goes through session setup and device assignment, then analytics,
 * then a final navigation chosen by result type, user flags and experiments. Shared authenticator
 * state is read and written through the reader/writer pair, and work is split across four
 * composite disposables that are cleared together on destroy.
 */
package authenticator

import app.threading.SchedulersProvider
import app.threading.applyCompletableScheduler
import app.threading.applyObservableScheduler
import app.threading.applySingleScheduler
import io.reactivex.Completable
import io.reactivex.ObservableSource
import io.reactivex.SingleSource
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import com.cydaza.rider.permission.notification.NotificationPermissionPendingAction
import com.cydaza.rider.domain.authenticator.model.AuthError
import com.cydaza.rider.domain.authenticator.model.AuthErrorType
import com.cydaza.rider.domain.authenticator.model.AuthenticatorField
import com.cydaza.rider.domain.authenticator.model.AuthenticatorFlow
import com.cydaza.rider.domain.authenticator.model.AuthenticatorResult
import com.cydaza.rider.domain.authenticator.model.AuthenticatorResultType
import com.cydaza.rider.domain.authenticator.model.AuthenticatorState
import com.cydaza.rider.domain.authenticator.model.AuthStage
import login.CodeChannel
import com.cydaza.rider.domain.authenticator.model.PhoneCodeInfo
import com.cydaza.rider.domain.authenticator.model.ProcessStage
import com.cydaza.rider.domain.authenticator.model.UserInfo
import com.cydaza.rider.domain.authenticator.model.UserType
import viewactions.ActionStore
import app.viewstate.ViewStateSource
import app.viewstate.ViewStateStore
import rx.toObservableValue
import phoneauth.PhoneAuthViewState
import phoneauth.PhoneAuthViewStateKey
import app.signin.phone.PartnerDetailResponse
import app.signin.phone.PartnerDetailViewStateKey
import silentauth.SilentAuthVerificationUseCase
import account.AccountRolesSummary
import app.user.GetAccountsUseCase
import auth.verification.AuthenticatorVerificationCodeBundleViewState
import auth.verification.VerificationRendering
import logging.Logger
import auth.welcome.AuthWelcomeViewState
import auth.welcome.AuthWelcomeViewStateKey
import app.authentication.AuthenticatorStateReader
import app.authentication.AuthenticatorStateWriter
import app.authentication.StageSink
import app.authentication.StepExecutor
import app.authentication.CodeStateSource as SubscribeToAuthenticatorResultsUseCase
import app.authentication.ResultExecutable as SubscribeToAuthenticatorUIStagesUseCase
import app.authentication.VerificationOutcomeSource
import phonecode.ProviderSelector
import analytics3.AnalyticsTrackerBase
import outcome.Outcome
import presentation.base2.BasePresenter
import app.session2.DeviceAssigner
import app.session2.UserSessionConfigurator
import experiments.GetExperimentVariantUseCase
import uj.NewUserOnboardingExperiment
import uj.PartnerDetailExperiment
import uj.SignUpPaymentExperiment
import uj.isNewUserOnboardingEnabled
import uj.isPartnerDetailEnabled
import uj.isSignUpPaymentEnabled
import app.di8.UserComponent
import user.Session
import authenticator.form.AuthenticatorFormBundleViewState
import authenticator.form.AuthenticatorFormMarker
import credentialflow.CredentialFlow
import auth.analytics.AnalyticsEvent
import auth.analytics.toLoginFailure
import appstatus.GetBetaStatusUseCase
import yh.RetryPeriod
import yh.RetryTimerEvent

class AuthenticatorPresenter(
    private val subscribeToAuthenticatorResults: SubscribeToAuthenticatorResultsUseCase,
    private val subscribeToAuthenticatorUIStages: SubscribeToAuthenticatorUIStagesUseCase,
    private val getAuthenticatorState: AuthenticatorStateReader,
    private val saveAuthenticatorStateUseCase: AuthenticatorStateWriter,
    private val configureDevice: DeviceAssigner,
    private val navigator: FlowNavigator,
    private val finishFlowNavigator: AppNavigator,
    private val analytics: AnalyticsTrackerBase,
    private val publicViewStateSaver: ViewStateStore,
    private val publicViewStateLoader: ViewStateSource,
    private val getAccountRolesSummaryUseCase: GetAccountsUseCase,
    private val initializeUserSession: UserSessionConfigurator,
    private val publishAuthenticatorGoogleStage: StageSink,
    private val getBetaStatusUseCase: GetBetaStatusUseCase,
    private val threadScheduler: SchedulersProvider,
    private val launchSocialSignInUseCase: VerificationOutcomeSource,
    private val pendingViewActionStore: ActionStore,
    private val getExperimentVariantUseCase: GetExperimentVariantUseCase,
    private val getAuthenticatorPhoneCodeProvider: ProviderSelector,
    private val silentAuthVerificationUseCase: SilentAuthVerificationUseCase,
    private val validateAuthenticatorState: StepExecutor,
) :
    BasePresenter<AuthenticatorDependencies>() {

    /**
     * Read lazily on first access and then kept for the presenter's lifetime. A null value makes
     * callers fall back to WELCOME_VIEW and EntryPoint.UNKNOWN.
     */
    private val viewModel: AuthenticatorViewState? by lazy {
        // Keyed by the AuthenticatorDependencies class, the same type the presenter is
        // parameterised with, so the caller must have saved the state under that key before
        // attach.
        publicViewStateLoader.consumeState(AuthenticatorDependencies::class)
    }
    /**
     * Holds one-shot work: result processing, social sign-in, phone verification and code-provider
     * validation. It is cleared only on destroy, so entries accumulate across stages.
     */
    private val flowDisposables = CompositeDisposable()
    /**
     * Holds only the beta-status subscription; it is cleared before each new check, so a retry
     * replaces the previous check instead of running alongside it.
     */
    private val viewDisposables = CompositeDisposable()
    /**
     * Holds the results stream; clearing it before each subscribe keeps at most one live
     * subscription across repeated resumes.
     */
    private val authenticatorDisposables = CompositeDisposable()
    /**
     * Holds the UI stage stream, with the same clear-then-subscribe rule as the results stream.
     */
    private val stageDisposables = CompositeDisposable()

    override fun onAttachedHook() {
        super.onAttachedHook()
        // Runs once per attach, before the beta check, so the first screen is opened even while
        // the beta status is still pending.
        navigateToEntryPoint()
        subscribeToBetaStatus()
    }

    override fun onResume2() {
        super.onResume2()
        // Both streams are resubscribed on every resume; the clear at the top of each subscribe
        // method prevents duplicate handlers.
        subscribeAuthenticatorResultsFlow()
        subscribeUiStagesFlow()
    }

    override fun onDestroy2() {
        super.onDestroy2()
        // clear() disposes the current entries but leaves the containers usable, unlike dispose().
        viewDisposables.clear()
        flowDisposables.clear()
        authenticatorDisposables.clear()
        stageDisposables.clear()
    }

    fun updateAuthenticatorState(state: AuthenticatorState) {
        saveAuthenticatorStateUseCase.writeState(state)
    }

    /**
     * Synchronous read of the whole stored state; it involves no Rx chain.
     */
    fun currentAuthenticatorState(): AuthenticatorState = getAuthenticatorState.execute()

    fun retryBetaStatus() {
        subscribeToBetaStatus()
    }

    /**
     * Stored under its own class as key with the flag set to true; called for SIGN_UP and NONE
     * results before navigating.
     */
    fun addNotificationPermissionPendingAction() {
        pendingViewActionStore.setAction(
            NotificationPermissionPendingAction::class,
            NotificationPermissionPendingAction(true)
        )
    }

    fun subscribeAuthenticatorResultsFlow() {
        // Unlike the stage stream, no scheduler is applied, so configureApp runs on whatever
        // thread the use case emits on. An error reaching onError is rethrown as
        // IllegalStateException instead of being logged.
        authenticatorDisposables.clear()
        subscribeToAuthenticatorResults.execute()
            .subscribeBy(
                onNext = this::configureApp,
                onError = {
                    throw IllegalStateException("No error should have been received in use case SubscribeToAuthenticatorResultsUseCase")
                }
            ).addTo(authenticatorDisposables)
    }

    fun subscribeUiStagesFlow() {
        stageDisposables.clear()
        // Stage handling is moved onto the provided scheduler before navigation calls. An error
        // ends the subscription, and stages stop arriving until the next resume subscribes again.
        subscribeToAuthenticatorUIStages.execute()
            .applyObservableScheduler(threadScheduler)
            .subscribeBy(
                onNext = this::handleStage,
                onError = {
                    Logger.forPresenter(this).logError(it) { "No error should have been received in use case SubscribeToAuthenticatorUIStagesUseCase" }
                }
            ).addTo(stageDisposables)
    }

    private fun subscribeToBetaStatus() {
        viewDisposables.clear()
        // An error from the weekly check becomes a Start event, which handleRetryTimer ignores, so
        // a failed check shows no dialog. retryBetaStatus can start it again.
        getBetaStatusUseCase.execute(RetryPeriod.WEEKLY)
            .onErrorReturnItem(RetryTimerEvent.Start)
            .subscribe {
                handleRetryTimer(it)
            }.addTo(viewDisposables)
    }

    private fun handleRetryTimer(event: RetryTimerEvent) {
        // Event timestamps are compared against this epoch-millisecond clock.
        val currentTime = System.currentTimeMillis()
        when (event) {
            is RetryTimerEvent.Countdown -> {
                // A non-delayed countdown shows at once, whatever its timestamp. A delayed one
                // shows only once the clock reaches it: with timestamp 10_000 ms ahead of now,
                // nothing is shown.
                if (event.isDelayed.not() || currentTime >= event.timestamp) {
                    view?.showAppDistributionEnrollment(event.timestamp)
                }
            }

            is RetryTimerEvent.Timeout -> {
                // Same gate as the countdown: a delayed timeout opens the force-update dialog only
                // when currentTime >= timestamp.
                if (event.isDelayed.not() || currentTime >= event.timestamp) {
                    view?.showForceUpdateDialog(event.details, event.timestamp)
                }
            }

            else -> {}
        }

    }

    fun configureApp(authenticatorResult: AuthenticatorResult) {
        // Chain: account roles, then session configuration, then device assignment, then a rebuilt
        // session, then a (result, roles) pair. Any failure along the way reaches
        // onAssignDeviceError, which only logs, so no analytics or navigation happen for that
        // result.
        getAccountRolesSummaryUseCase().flatMap {
            buildResultWithRoles(authenticatorResult, it)
        }.subscribeBy(onSuccess = { pair ->
            onResultWithRoles(pair)
        }, onError = {
            onAssignDeviceError(it)
        }).addTo(flowDisposables)
    }

    private fun buildResultWithRoles(
        authenticatorResult: AuthenticatorResult,
        roles: AccountRolesSummary,
    ): SingleSource<Pair<AuthenticatorResult, AccountRolesSummary>> {
        // The second argument is passed as true. singleOrError turns the observable back into a
        // single: an empty stream errors with NoSuchElementException, and more than one emission
        // errors with IllegalArgumentException.
        return initializeUserSession.configure(authenticatorResult.session, true)
            .flatMap { assignDevice(authenticatorResult, it) }
            .map { buildResultWithDeviceState(authenticatorResult, roles, it) }
            .singleOrError()
    }

    private fun assignDevice(
        authenticatorResult: AuthenticatorResult,
        it: UserComponent,
    ): ObservableSource<UserComponent> {
        // The return type carries the configured user component downstream, so
        // buildResultWithDeviceState can read the user and tokens after the device is assigned.
        return configureDevice.assignDevice(authenticatorResult.session).toObservableValue(it)
    }

    private fun onAssignDeviceError(error: Throwable) {
        Logger.forPresenter(this).logError(error) { "the device could not be assigned to the user" }
    }

    private fun buildResultWithDeviceState(
        authenticatorResult: AuthenticatorResult,
        roles: AccountRolesSummary,
        it: UserComponent
    ): Pair<AuthenticatorResult, AccountRolesSummary> {
        // The session as the configured user component holds it: its current user and tokens.
        val session = Session(it.currentUser(), it.authorizationResource().authorization())
        // Only the session of the result is replaced, the rest keeps its values
        return authenticatorResult.copy(session) to roles
    }

    private fun onResultWithRoles(
        pair: Pair<AuthenticatorResult, AccountRolesSummary>,
    ) {
        val (authenticatorResult, roles) = pair

        // Falls back to UNKNOWN when no view state was consumed.
        val source = viewModel?.source ?: EntryPoint.UNKNOWN

        // Analytics is sent before navigation, so the event is recorded even if navigation leaves
        // this flow.
        trackAuthenticationCompleted(authenticatorResult, source, roles.previousUserId)
        handleResultNavigation(authenticatorResult)
    }

    private fun trackAuthenticationCompleted(
        authenticatorResult: AuthenticatorResult,
        source: EntryPoint,
        previousUserId: String?,
    ) {
        val user = authenticatorResult.session.user
        // Only SIGN_UP sends SignUpCompleted, with the user id and code channel name. UPDATE_PHONE
        // and NONE both send LoginCompleted, which carries neither.
        when (authenticatorResult.type) {
            AuthenticatorResultType.SIGN_UP -> analytics.trackEvent(
                AnalyticsEvent.SignUpCompleted(
                    user.country,
                    user.id,
                    source,
                    authenticatorResult.codeChannel.name,
                    previousUserId,
                    authenticatorResult.previousSource
                )
            )

            else -> {
                analytics.trackEvent(
                    AnalyticsEvent.LoginCompleted(
                        user.country,
                        source,
                        previousUserId,
                        authenticatorResult.previousSource
                    )
                )
            }
        }
    }

    private fun handleResultNavigation(result: AuthenticatorResult) {
        // Inside SIGN_UP the first matching branch wins. A non-company user with onboarding on
        // goes to onboarding even if they pay with GPay. A company GPay user goes to verification.
        // A non-company user without a payment method, with the payment experiment on and no GPay,
        // goes to signup payment. Everyone else goes to the authenticator. SIGN_UP does not reset
        // the stored state.
        when (result.type) {
            AuthenticatorResultType.SIGN_UP -> {
                addNotificationPermissionPendingAction()
                if (isNewUserOnboardingExperimentEnabled() && !result.session.user.isCompany) {
                    finishFlowNavigator.openNewUserOnboarding()
                } else if (result.session.user.userPaymentMethod?.isGPay() == true) {
                    navigator.openVerificationFlow(CredentialFlow.SIGN_UP)
                } else if (
                    !result.session.user.isCompany &&
                    isSignUpPaymentExperimentEnabled() &&
                    !result.session.user.hasPaymentMethod
                ) {
                    finishFlowNavigator.openSignupPayment()
                } else {
                    finishFlowNavigator.openAuthenticator()
                }
            }

            AuthenticatorResultType.UPDATE_PHONE -> {
                // Requires both phone fields to be stored as non-null Strings before an
                // UPDATE_PHONE result: !! throws on null and the cast throws on any other type.
                // They are read before reset() clears them.
                val code = getAuthenticatorState.readField(AuthenticatorField.MOBILE_COUNTRY_PREFIX)!! as String
                val mobile = getAuthenticatorState.readField(AuthenticatorField.MOBILE_NUMBER)!! as String
                saveAuthenticatorStateUseCase.reset()
                navigator.updatePhoneNumber(code, mobile)
            }

            AuthenticatorResultType.NONE -> {
                addNotificationPermissionPendingAction()
                // State is reset here and for UPDATE_PHONE, but not for SIGN_UP.
                saveAuthenticatorStateUseCase.reset()
                finishFlowNavigator.openAuthenticator()
            }
        }
    }

    fun handleStage(uiStage: AuthStage) {
        // Stages that feed the next screen save view state under that screen's key before
        // navigating, so the screen can load it when opened.
        when (uiStage) {
            is AuthStage.Email -> {
                // The same EMAIL value names the form kind in the saved bundle and picks the
                // credential flow to open.
                val flow = AuthErrorType.EMAIL
                publicViewStateSaver.saveState(
                    AuthenticatorFormMarker::class,
                    AuthenticatorFormBundleViewState(
                        flow,
                        uiStage.flow,
                        viewModel?.source,
                        uiStage.email
                    )
                )
                navigator.openCredentialFlow(flow)
            }

            is AuthStage.EmailCode -> {
                // A stage without a user type is treated as PERSONAL here and in the Password and
                // VerificationCode branches.
                navigator.openUserFlow(uiStage.flow, uiStage.userType ?: UserType.PERSONAL)
            }

            is AuthStage.Password -> {
                navigator.openNamedFlow(uiStage.flow, uiStage.userType ?: UserType.PERSONAL)
            }

            is AuthStage.Name -> {
                // Same pattern as the Email stage, without an email in the bundle.
                val flow = AuthErrorType.NAME
                publicViewStateSaver.saveState(
                    AuthenticatorFormMarker::class,
                    AuthenticatorFormBundleViewState(
                        flow,
                        uiStage.flow,
                        viewModel?.source
                    )
                )
                navigator.openCredentialFlow(flow)
            }

            is AuthStage.PhoneCode -> {
                // The experiment picks both the key the provider is saved under and the screen
                // opened: the partner detail profile screen or the mobile flow.
                if (isPartnerDetailExperimentEnabled()) {
                    publicViewStateSaver.saveState(
                        PartnerDetailViewStateKey::class,
                        PartnerDetailResponse(uiStage.provider)
                    )
                    navigator.openProfileScreen()
                } else {
                    publicViewStateSaver.saveState(
                        PhoneAuthViewStateKey::class,
                        PhoneAuthViewState(uiStage.provider)
                    )
                    navigator.openMobileFlow()
                }
            }

            is AuthStage.VerificationCode -> {
                // Everything the code screen needs is packed into one bundle: phone, flow,
                // countdown, user type and code provider.
                publicViewStateSaver.saveState(
                    VerificationRendering::class,
                    AuthenticatorVerificationCodeBundleViewState(
                        uiStage.countryCode,
                        uiStage.phoneNumber,
                        uiStage.flow,
                        uiStage.countdownSeconds,
                        uiStage.userType ?: UserType.PERSONAL,
                        uiStage.phoneCodeProvider
                    )
                )
                navigator.openFeedbackScreen()
            }

            is AuthStage.Idle -> {
                navigator.openSecondaryScreen()
            }

            is AuthStage.AccountFetch, is AuthStage.Recovery -> {
                // Both stages lead to the same account screen.
                navigator.openAccountScreen()
            }

            is AuthStage.NewPassword -> {
                navigator.openPolicyScreen()
            }

            is AuthStage.PhoneNumberVerification -> {
                // Missing ids become empty strings, and a missing fallback provider becomes SMS,
                // the provider used if silent verification fails.
                verifyPhoneNumber(
                    uiStage.authUrl.orEmpty(),
                    uiStage.verificationId.orEmpty(),
                    uiStage.fallbackPhoneCode ?: PhoneCodeInfo.SMS
                )
            }

            is AuthStage.Social -> {
                launchSocialSignInFlow()
            }
        }
    }

    private fun isSignUpPaymentExperimentEnabled(): Boolean {
        return getExperimentVariantUseCase.execute(SignUpPaymentExperiment).isSignUpPaymentEnabled()
    }

    private fun isNewUserOnboardingExperimentEnabled(): Boolean {
        return getExperimentVariantUseCase.execute(NewUserOnboardingExperiment).isNewUserOnboardingEnabled()
    }

    private fun isPartnerDetailExperimentEnabled(): Boolean {
        return getExperimentVariantUseCase.execute(PartnerDetailExperiment).isPartnerDetailEnabled()
    }

    private fun launchSocialSignInFlow() {
        // A completed Outcome is split into failure or success. A thrown error is logged and
        // treated as an unknown failure. Both paths end by publishing a stage.
        launchSocialSignInUseCase.execute()
            .subscribeBy(
                onSuccess = {
                    onGoogleSignInResult(it)
                },
                onError = {
                    onGoogleSignInError(it)
                }
            ).addTo(flowDisposables)
    }

    private fun verifyPhoneNumber(
        authUrl: String,
        phoneNumberVerificationId: String,
        codeProvider: PhoneCodeInfo,
    ) {
        // The verification id is written first, and verification runs only after the write
        // completes; the scheduler applies only to the verify step. If the write fails, verify
        // never starts and the error also triggers the fallback to codeProvider.
        saveAuthenticatorStateUseCase.writeField(
            AuthenticatorField.PHONE_NUMBER_VERIFICATION_ID,
            phoneNumberVerificationId
        )
            .andThen(silentAuthVerificationUseCase.verify(authUrl).applyCompletableScheduler(threadScheduler))
            .subscribeBy(
                onComplete = {
                    onAuthUrlComplete()
                },
                onError = {
                    onAuthUrlError(codeProvider, it)
                }
            ).addTo(flowDisposables)
    }

    private fun onGoogleSignInResult(result: Outcome<CodeChannel, UserInfo>) {
        // The first lambda receives the failure reason and the second the user info.
        result.subscribeToResult(
            { errorReason ->
                onSignInResultFailure(errorReason)
            },
            { userInfo ->
                onSignInResultSuccess(userInfo)
            }
        )
    }

    private fun onSignInResultFailure(errorReason: CodeChannel) {
        handleSignInError(errorReason)
    }

    private fun onSignInResultSuccess(userInfo: UserInfo) {
        publishAccountStage(userInfo)
    }

    private fun onGoogleSignInError(error: Throwable) {
        Logger.forPresenter(this).logError(error) { "GoogleSignIn: error=${error.message}" }
        // Mapped to UnknownFailure, which is not UserCanceled, so handleSignInError publishes
        // Completed.
        handleSignInError(CodeChannel.UnknownFailure())
    }

    private fun onAuthUrlComplete() {
        analytics.trackEvent(AnalyticsEvent.AuthUrlCompleted)
    }

    private fun onAuthUrlError(codeProvider: PhoneCodeInfo, error: Throwable) {
        analytics.trackEvent(AnalyticsEvent.AuthUrlFailed)
        // When silent verification fails, the flow moves on to the code-based path with the
        // fallback provider.
        handleCodeProvider(codeProvider)
    }

    private fun navigateToEntryPoint() {
        // With no view state, the welcome screen opens with source UNKNOWN.
        when (viewModel?.firstStep ?: FirstStep.WELCOME_VIEW) {
            FirstStep.WELCOME_VIEW -> {
                val source = viewModel?.source ?: EntryPoint.UNKNOWN
                publicViewStateSaver.saveState(
                    AuthWelcomeViewStateKey::class,
                    AuthWelcomeViewState(source)
                )
                navigateToStep(FirstStep.WELCOME_VIEW)
            }

            FirstStep.CORPORATE_FLOW -> {
                val email = viewModel?.email
                // Without a preset email the form opens straight away. Otherwise EMAIL is stored
                // first, and onErrorComplete makes the form open even if that write fails.
                if (email == null) {
                    startEmailFlow(FirstStep.CORPORATE_FLOW)
                } else {
                    saveAuthenticatorStateUseCase.writeField(
                        AuthenticatorField.EMAIL,
                        email
                    ).onErrorComplete().subscribe {
                        startEmailFlow(FirstStep.CORPORATE_FLOW)
                    }.addTo(subscriptions)
                }
            }

            FirstStep.MOBILE_FLOW -> {
                val cc = viewModel?.cc
                val phone = viewModel?.phoneNumber
                if (cc == null || phone == null) {
                    startMobileFlow(FirstStep.MOBILE_FLOW)
                } else {
                    // The three writes run in sequence: prefix, COUNTRY cleared to null, then
                    // number. A failure skips the remaining writes, but onErrorComplete still
                    // starts the mobile flow.
                    saveAuthenticatorStateUseCase.writeField(
                        AuthenticatorField.MOBILE_COUNTRY_PREFIX,
                        cc
                    ).andThen(
                        saveAuthenticatorStateUseCase.writeField(
                            AuthenticatorField.COUNTRY,
                            null
                        )
                    ).andThen(
                        saveAuthenticatorStateUseCase.writeField(AuthenticatorField.MOBILE_NUMBER, phone)
                    ).onErrorComplete().subscribe {
                        startMobileFlow(FirstStep.MOBILE_FLOW)
                    }.addTo(subscriptions)
                }
            }
        }
    }

    private fun startEmailFlow(entryPoint: FirstStep) {
        // The form always opens as an EMAIL form in the LOGIN flow, whichever entry point called
        // it.
        publicViewStateSaver.saveState(
            AuthenticatorFormMarker::class,
            AuthenticatorFormBundleViewState(
                AuthErrorType.EMAIL,
                AuthenticatorFlow.LOGIN,
                viewModel?.source
            )
        )
        navigateToStep(entryPoint)
    }

    private fun startMobileFlow(entryPoint: FirstStep) {
        // The provider is fetched on the supplied scheduler before the first step opens, so the
        // phone screen can find it under PhoneAuthViewStateKey.
        getAuthenticatorPhoneCodeProvider.execute()
            .applySingleScheduler(threadScheduler)
            .subscribeBy(
                onSuccess = {
                    onPhoneCodeProvider(entryPoint, it)
                },
                onError = {
                    onPhoneCodeProviderError(entryPoint, it)
                }
            )
            .addTo(subscriptions)
    }

    private fun onPhoneCodeProviderError(entryPoint: FirstStep, error: Throwable) {
        Logger.forPresenter(this).logError(error) { "Error getting phone code provider" }
        // On failure the step still opens, but no PhoneAuthViewState is saved for it.
        navigateToStep(entryPoint)
    }

    private fun onPhoneCodeProvider(entryPoint: FirstStep, phoneCodeInfo: PhoneCodeInfo) {
        publicViewStateSaver.saveState(
            PhoneAuthViewStateKey::class,
            PhoneAuthViewState(phoneCodeInfo)
        )
        return navigateToStep(entryPoint)
    }

    private fun handleCodeProvider(codeProvider: PhoneCodeInfo) {
        // The validation step runs with the fallback provider. A StepRequired error counts as
        // success and keeps the stored verification id.
        validateAuthenticatorState.execute(codeProvider)
            .applyCompletableScheduler(threadScheduler)
            .onErrorResumeNext {
                // Any other failure drops the stored verification id
                if (it is AuthError.StepRequired) {
                    Completable.complete()
                } else {
                    saveAuthenticatorStateUseCase.writeField(AuthenticatorField.PHONE_NUMBER_VERIFICATION_ID, null)
                }
            }
            .subscribe()
            .addTo(flowDisposables)
    }

    private fun navigateToStep(firstStep: FirstStep) {
        navigator.openFirstStep(firstStep)
    }

    fun handleSignInError(errorReason: CodeChannel, email: String? = null) {
        // email defaults to null; the social sign-in paths here never pass one.
        analytics.trackEvent(
            AnalyticsEvent.LoginFailed(
                errorReason.toLoginFailure(),
                email
            )
        )
        // Only a user cancel publishes Failure. Every other reason, UnknownFailure included,
        // publishes Completed.
        val stage = if (errorReason is CodeChannel.UserCanceled) {
            ProcessStage.Failure
        } else {
            ProcessStage.Completed
        }
        publishAuthenticatorGoogleStage.saveStage(stage)
            .subscribe()
            .addTo(subscriptions)
    }

    private fun publishAccountStage(
        account: UserInfo,
    ) {
        // A successful sign-in publishes a Token stage carrying the user info through the same
        // sink as the failure stages.
        val stage = ProcessStage.Token(account)
        publishAuthenticatorGoogleStage.saveStage(stage)
            .subscribe()
            .addTo(subscriptions)
    }

}
