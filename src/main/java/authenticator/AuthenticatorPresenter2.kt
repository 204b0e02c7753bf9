/*
 * Drives the login screen. Each tap records an analytics event, whose kind depends on an
 * experiment flag read at that tap, and then starts an authenticator process in mobile, social or
 * email mode. For Google, the process start is followed by a stream of stages. A Token stage saves
 * the account fields into authenticator state and then runs the social sign-in validation step.
 * Outcomes reach the view as LoginViewState values emitted on a shared flow from a coroutine
 * scope. Rx subscriptions live in two bags: phoneSubscriptions is cleared on pause, while
 * socialSubscriptions and the scope are cleared on destroy.
 */
package authenticator

import app.threading.SchedulersProvider
import app.threading.applyCompletableScheduler
import io.reactivex.rxkotlin.subscribeBy
import disposal.DisposeBag
import disposal.addTo
import com.cydaza.rider.domain.authenticator.model.AuthError.Success
import com.cydaza.rider.domain.authenticator.model.AuthError.WrongLoginMethod
import com.cydaza.rider.domain.authenticator.model.AuthenticatorField
import com.cydaza.rider.domain.authenticator.model.AuthenticatorFlow
import com.cydaza.rider.domain.authenticator.model.AuthenticatorMode
import com.cydaza.rider.domain.authenticator.model.AuthenticatorState
import com.cydaza.rider.domain.authenticator.model.LoginMethod
import com.cydaza.rider.domain.authenticator.model.ProcessStage
import com.cydaza.rider.domain.authenticator.model.UserInfo
import com.cydaza.rider.domain.authenticator.model.ValidationStep
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import kotlinx.coroutines.flow.MutableSharedFlow
import logging.Logger
import app.authentication.AuthenticatorStateReader
import app.authentication.AuthenticatorStateWriter
import app.authentication.ProcessHandler
import app.authentication.ProcessStageProvider
import app.authentication.StepExecutor
import kotlinx.coroutines.flow.Flow
import analytics3.AnalyticsTrackerBase
import on.OneOf
import authenticator.LoginView.LoginViewState
import authenticator.LoginView.LoginViewState.ShowContent
import authenticator.LoginView.LoginViewState.ShowError
import authenticator.LoginView.LoginViewState.ShowLoading
import authenticator.LoginView.LoginViewState.ShowNavigationError
import experiments.GetExperimentVariantUseCase
import experiments.Experiment
import experiments.isEnabled
import auth.analytics.AccountType
import auth.analytics.AnalyticsEvent
import auth.analytics.LoginFailureReason
import auth.analytics.LoginProvider
import app.login.ui.LoginMethodAction
import app.login.ui.toLoginMethodAction

class AuthenticatorPresenter2(
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val flowNavigator: FlowNavigator,
    private val analytics: AnalyticsTrackerBase,
    private val startAuthenticatorProcess: ProcessHandler,
    private val subscribeToAuthenticatorGoogleStages: ProcessStageProvider,
    private val saveAuthenticatorState: AuthenticatorStateWriter,
    private val validateAuthenticatorState: StepExecutor,
    private val getAuthenticatorState: AuthenticatorStateReader,
    private val getExperimentVariantUseCase: GetExperimentVariantUseCase,
    private val threadScheduler: SchedulersProvider,
) : LoginView {

    /**
     * Has no replay and no extra buffer, so a state emitted while nobody collects observeState is
     * dropped rather than delivered later.
     */
    private val stateFlow: MutableSharedFlow<LoginViewState> = MutableSharedFlow()
    /**
     * SupervisorJob keeps one failed emit from cancelling the scope. After onDestroy cancels it,
     * later emitState calls launch nothing.
     */
    private val scope = CoroutineScope(coroutineDispatcher + SupervisorJob())
    /**
     * Holds only the latest Google stage subscription, so a new Google tap can cancel the previous
     * one. The same subscription is also added to socialSubscriptions.
     */
    private var disposable: Disposable = Disposables.empty()
    private val phoneSubscriptions = DisposeBag()
    private val socialSubscriptions = DisposeBag()

    /**
     * Starts the process in Mobile mode. The subscription goes into phoneSubscriptions, so onPause
     * disposes it if it is still running.
     */
    override fun onSignupTap() {
        if (isExperimentEnabled()) {
            val accountType = AccountType.PRIVATE
            val accountTypeSelected = AnalyticsEvent.AccountTypeSelected(accountType)

            analytics.trackEvent(accountTypeSelected)
        } else {
            val loginMethodTapped = AnalyticsEvent.LoginMethodTapped(LoginProvider.PHONE.value)
            analytics.trackEvent(loginMethodTapped)
        }

        startAuthenticatorProcess
            .handle(AuthenticatorMode.Mobile)
            .subscribe()
            .addTo(phoneSubscriptions)
    }

    /**
     * Cancels any earlier Google stream before starting a new one, so repeated taps never leave
     * two stage streams delivering Token stages.
     */
    override fun onLoginWithGoogleTap(previousSource: String, previousScreen: String) {
        if (!disposable.isDisposed) {
            disposable.dispose()
        }

        if (isExperimentEnabled()) {
            val googleLoginTapped = AnalyticsEvent.GoogleLoginTapped(LoginProvider.GOOGLE.value, previousSource, previousScreen)
            analytics.trackEvent(googleLoginTapped)
        } else {
            val loginMethodTapped = AnalyticsEvent.LoginMethodTapped(LoginProvider.GOOGLE.value)
            analytics.trackEvent(loginMethodTapped)
        }

        // andThen subscribes to the stage stream only after the process start completes. A failed
        // start skips the stages and reaches onError.
        val stageStream = startAuthenticatorProcess.handle(AuthenticatorMode.Social)
            .andThen(subscribeToAuthenticatorGoogleStages.execute()
                .doOnDispose {
                    // Runs when the stage stream is disposed, either by a later Google tap or by
                    // clearing socialSubscriptions.
                    Logger.getInstance(this).d { "Google: disposed" }
                })

        // The stage stream is not expected to fail. Any error, including a failed process start,
        // shows the error state.
        disposable = stageStream.subscribeBy(
            onError = { error ->
                Logger.getInstance(this).d { describeError(error) }
                showError()
            },
            onNext = { stage ->
                Logger.getInstance(this).d { describeGoogleStage(stage) }
                when (stage) {
                    is ProcessStage.Token -> buildSocialParams(stage.userInfo)
                        .subscribe({ sendSocialSignIn(stage) }, { error ->
                            Logger.getInstance(this).d { describeError(error) }
                            // Completables chained with andThen run in order. The first failing
                            // field write skips the remaining writes and the sign-in, and it ends
                            // here.
                            showError()
                        })
                        .addTo(phoneSubscriptions)
                    is ProcessStage.Waiting -> Unit
                    is ProcessStage.Completed -> showError()
                    else -> Unit
                }
            }
        ).addTo(socialSubscriptions)
    }

    /**
     * Tracks the corporate or email event depending on the experiment, then starts Email mode with
     * the LOGIN flow.
     */
    override fun onBackPressed() {
        if (isExperimentEnabled()) {
            val corporateLoginTapped = AnalyticsEvent.AccountTypeSelected(AccountType.CORPORATE)

            analytics.trackEvent(corporateLoginTapped)
        } else {
            val emailLoginTapped = AnalyticsEvent.EmailLoginTapped

            analytics.trackEvent(emailLoginTapped)
        }

        startAuthenticatorProcess
            .handle(AuthenticatorMode.Email, AuthenticatorFlow.LOGIN)
            .subscribe()
            .addTo(phoneSubscriptions)
    }

    /**
     * Called when validation rejects the chosen method but names a known one. It offers that
     * method in a dialog, and the user's choice is routed to handleValidLoginMethodSelected.
     */
    override fun showError(error: WrongLoginMethod, emailOrPhone: OneOf<String, String>) {
        // The provider is read from the stored authenticator state at this moment, not from the
        // error.
        analytics.trackEvent(AnalyticsEvent.InvalidMethodShown(loadAuthenticatorState().toLoginProvider()))
        flowNavigator.showValidationDialog(error.loginMethod.toLoginMethodAction(emailOrPhone), ::handleValidLoginMethodSelected)
    }

    override fun observeState(): Flow<LoginViewState> = stateFlow

    override fun onDestroy() {
        // Disposes the Google stream and any running validation. Phone and email process
        // subscriptions are cleared only by onPause.
        socialSubscriptions.clear()
        scope.cancel()
    }

    override fun onPause() {
        phoneSubscriptions.clear()
    }

    /**
     * Re-enters the same tap handler that the user would have pressed, so the analytics and
     * process start repeat for the newly picked method. Apple does nothing.
     */
    private fun handleValidLoginMethodSelected(type: LoginMethodAction) {
        analytics.trackEvent(AnalyticsEvent.LoginMethodSelected(loadAuthenticatorState().toLoginProvider()))

        when (type) {
            is LoginMethodAction.Private -> onSignupTap()
            is LoginMethodAction.Corporate -> onBackPressed()
            is LoginMethodAction.Google -> onLoginWithGoogleTap()
            is LoginMethodAction.Apple -> Unit
        }
    }

    /**
     * Writes the Google account into authenticator state field by field, in sequence, before
     * validation reads it. Mode is stored as Social alongside the token.
     */
    private fun buildSocialParams(account: UserInfo) =
        saveAuthenticatorState.writeField(AuthenticatorField.EMAIL, account.email)
            .andThen(saveAuthenticatorState.writeField(AuthenticatorField.MODE, AuthenticatorMode.Social))
            .andThen(saveAuthenticatorState.writeField(AuthenticatorField.NAME_FIRST_NAME, account.firstName))
            .andThen(saveAuthenticatorState.writeField(AuthenticatorField.NAME_LAST_NAME, account.lastName))
            .andThen(saveAuthenticatorState.writeField(AuthenticatorField.SOCIAL_TOKEN, account.socialToken))
            .andThen(saveAuthenticatorState.writeField(AuthenticatorField.AVATAR_URL, account.avatarUrl))

    private fun sendSocialSignIn(token: ProcessStage.Token) {
        Logger.getInstance(this).d { describeSocialSignIn() }

        // The email is wrapped as the first alternative of OneOf, so validateSocialLogin receives
        // the SOCIAL_SIGN_IN step.
        validateSocialLogin(OneOf.first(token.userInfo.email))
    }

    private fun describeSocialSignIn(): String {
        return "Google: sendSocialSignInAuthentication"
    }

    private fun validateSocialLogin(emailOrPhone: OneOf<String, String>) {
        // Shows loading first. Every error path below replaces it with ShowContent before choosing
        // a further state.
        emitState(ShowLoading)

        // The step is SOCIAL_SIGN_IN only when a first alternative is present. Otherwise the step
        // passed on is null.
        val socialParams = emailOrPhone.firstOrNull()?.let { ValidationStep.SOCIAL_SIGN_IN }

        // Outcomes arrive as errors: even Success is delivered through onError, and onComplete
        // only tracks and logs without emitting a state.
        validateAuthenticatorState
            .execute(step = socialParams)
            .applyCompletableScheduler(threadScheduler)
            .subscribeBy(
                onError = { error ->
                    Logger.getInstance(this).d { describeError(error) }

                    emitState(ShowContent)

                    when {
                        // A WrongLoginMethod whose method is Unknown falls through to the generic
                        // branch and is reported with LoginFailureReason.Unknown.
                        error is WrongLoginMethod && error.loginMethod != LoginMethod.Unknown -> {
                            analytics.trackEvent(
                                AnalyticsEvent.LoginFailed(
                                    LoginFailureReason.WrongSignInMethod(error.loginMethod),
                                    emailOrPhone.firstOrNull()
                                )
                            )
                            showError(error, emailOrPhone)
                        }
                        else -> {
                            // A Success error means validation passed, and it is mapped to
                            // ShowNavigationError. Any other throwable is tracked as an unknown
                            // failure and mapped to ShowError.
                            if (error !is Success) {
                                analytics.trackEvent(
                                    AnalyticsEvent.LoginFailed(LoginFailureReason.Unknown, emailOrPhone.firstOrNull())
                                )
                                emitState(ShowError)
                            } else {
                                emitState(ShowNavigationError)
                            }
                        }
                    }
                },
                onComplete = {
                    analytics.trackEvent(AnalyticsEvent.CallComplete)
                    Logger.getInstance(this).d { describeCallComplete() }
                }
            )
            .addTo(socialSubscriptions)
    }

    /**
     * The braces are literal, so an IOException logs as "Google: error={java.io.IOException}".
     */
    private fun describeError(e: Throwable): String {
        return "Google: error={$e}"
    }

    private fun describeCallComplete(): String {
        return "call complete"
    }

    private fun describeGoogleStage(stage: ProcessStage): String {
        return "Google: onNext:stage=[$stage]"
    }

    private fun emitState(state: LoginViewState) {
        // A coroutine is used because emit is suspending and the Rx callbacks are not. Each state
        // is emitted in its own launch on the scope's dispatcher.
        scope.launch { stateFlow.emit(state) }
    }

    private fun loadAuthenticatorState(): AuthenticatorState {
        return getAuthenticatorState.execute()
    }

    /**
     * Queried on every call rather than cached, so a variant change takes effect at the next tap.
     */
    private fun isExperimentEnabled(): Boolean {
        val experiment = Experiment.AUTHENTICATOR_ANALYTICS

        return getExperimentVariantUseCase.execute(experiment)
            .isEnabled()
    }

    /**
     * The shared error path for stage-stream failures, field-write failures and Completed stages.
     */
    private fun showError() = emitState(ShowError)
}
