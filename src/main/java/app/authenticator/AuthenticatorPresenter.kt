/*
 * Drives the password step of an authentication screen. It reads the stored authenticator state,
 * chooses between showing progress and the password form, writes or clears the password, runs
 * validation and sends a recovery email. Each action builds an Rx Completable and subscribes with
 * separate error and completion handlers, which update the view, navigate back or send analytics
 * events. State is read again through getAuthenticatorInfo for each decision and is never cached.
 * flow and userType are lateinit and set only by initFlow. A busy period starts when the view
 * state is set to ShortLivedState and ends when it is set to LongLivedState.
 */
package app.authenticator

import app.authentication.AuthenticatorStateReader
import app.authentication.AuthenticatorStateWriter
import app.authentication.StateSink
import app.authentication.StepExecutor
import analytics3.AnalyticsTrackerBase
import auth.analytics.AnalyticsEvent
import authenticator.ExternalNavigator
import authenticator.foldLoginError
import form.FormButtonType
import com.cydaza.rider.domain.authenticator.model.AuthError
import com.cydaza.rider.domain.authenticator.model.AuthStage
import com.cydaza.rider.domain.authenticator.model.AuthenticatorField
import com.cydaza.rider.domain.authenticator.model.AuthenticatorFlow
import com.cydaza.rider.domain.authenticator.model.AuthenticatorState
import com.cydaza.rider.domain.authenticator.model.FieldType
import com.cydaza.rider.domain.authenticator.model.UserType
import recoveryemail.RecoveryEmailRequest
import recoveryemail.RecoveryEmailResult
import usecase.SendRecoveryEmailUseCase
import validators.PhoneNumberValidator
import logging.Logger
import presentation.base.TtlState
import presentation.base2.BasePresenter
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.Completable

class AuthenticatorPresenter internal constructor(
    private val getAuthenticatorState: AuthenticatorStateReader,
    private val saveAuthenticatorState: AuthenticatorStateWriter,
    private val validateAuthenticatorState: StepExecutor,
    private val publishAuthenticatorUIStage: StateSink,
    private val sendRecoveryEmailUseCase: SendRecoveryEmailUseCase,
    private val passwordValidator: PhoneNumberValidator,
    private val analytics: AnalyticsTrackerBase,
    private val navigator: ExternalNavigator
) : BasePresenter<AuthenticatorView>() {
    /**
     * Holds only the validation subscription from validateAndSubmit, and onDestroy2 clears it;
     * every other request is added to subscriptions instead.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Set only by initFlow; tracking, validation, the recovery email and isPasswordRequired all
     * read it, so calling any of them before initFlow throws.
     */
    private lateinit var flow: AuthenticatorFlow
    /**
     * Set together with flow in initFlow and used only inside analytics events.
     */
    private lateinit var userType: UserType

    /**
     * Runs after a password write succeeds: it confirms to the user, then re-reads the state so
     * the screen matches what is now stored.
     */
    internal fun onPasswordUpdated() {
        view?.showSuccess()
        refreshScreen()
    }

    /**
     * Each attach re-evaluates the stored password through isPasswordRequired, which reads flow,
     * so initFlow has to run before the view attaches.
     */
    override fun onAttachedHook() {
        super.onAttachedHook()
        refreshScreen()
    }

    fun onForgotPassword() {
        runPasswordReset()
    }

    /**
     * andThen subscribes to the password clear only after the pre-auth clear completes, so
     * pre-auth is always cleared first; if either write fails, the remaining step is skipped and
     * the screen navigates back, just as on success.
     */
    private fun runPasswordReset() {
        ((buildForgotPasswordReset().andThen(buildPasswordReset())).subscribeBy(::handlePasswordResetError) { handlePasswordResetComplete() }).addTo(subscriptions)
    }

    private fun handlePasswordResetError(error: Throwable) {
        Logger.of(this).error(error) { passwordResetErrorMessage() }
        navigator.goBack()
    }

    private fun passwordResetErrorMessage() =
        "Error not handled when trying to reset the password"

    private fun handlePasswordResetComplete() {
        navigator.goBack()
    }

    /**
     * Reads the state again on every call, so each check and analytics event sees the latest
     * stored values.
     */
    internal fun getAuthenticatorInfo(): AuthenticatorState =
        getAuthenticatorState.execute()

    /**
     * Clears the stored password.
     */
    private fun buildPasswordReset(): Completable =
        saveAuthenticatorState.writeField(AuthenticatorField.PASSWORD, null)

    /**
     * Clears the stored pre-auth value.
     */
    private fun buildForgotPasswordReset(): Completable =
        saveAuthenticatorState.writeField(AuthenticatorField.PRE_AUTH, null)

    internal fun onPasswordSubmitted(password: String) {
        updatePassword(password)
    }

    fun onRetryPasswordReset() {
        runPasswordReset()
    }

    /**
     * A null password is written as it is, which clears the field; on failure the error is logged,
     * a generic error is shown and the screen refreshes to reflect whatever is still stored.
     */
    internal fun updatePassword(password: String?) {
        ((saveAuthenticatorState.writeField(AuthenticatorField.PASSWORD, password)).subscribeBy({ handlePasswordUpdateError(it) },
                { onPasswordUpdated() })).addTo(subscriptions)
    }

    private fun handlePasswordUpdateError(error: Throwable) {
        Logger.of(this).error(error) {
            passwordUpdateErrorMessage()
        }
        view?.showUnknownError()
        refreshScreen()
    }

    private fun passwordUpdateErrorMessage() =
        "Error not handled when trying to update the password"

    /**
     * Clearing disposables cancels a pending validation; subscriptions added to subscriptions are
     * not touched here.
     */
    override fun onDestroy2() {
        super.onDestroy2()
        disposables.clear()
    }

    /**
     * The screen-view event carries the phone number read at the moment this runs.
     */
    internal fun initFlow(flow: AuthenticatorFlow, userType: UserType) {
        this.flow = flow
        this.userType = userType
        analytics.trackEvent(
            AnalyticsEvent.ScreenViewed(userType.name, flow.name, getAuthenticatorInfo().phoneNumber)
        )
    }

    /**
     * The view keeps the short-lived state until the request ends, then switches to the long-lived
     * state on both success and failure; only failure also shows an error.
     */
    internal fun sendRecoveryEmail() {
        view?.state = TtlState.ShortLivedState()
        analytics.trackEvent(
            AnalyticsEvent.RecoveryEmailRequested(flow.name)
        )
        (buildRecoveryEmailRequest().subscribeBy({ handleRecoveryEmailError(it) },
                { handleRecoveryEmailSent() })).addTo(subscriptions)
    }

    private fun handleRecoveryEmailSent() {
        view?.state = TtlState.LongLivedState()
    }

    private fun handleRecoveryEmailError(error: Throwable) {
        view?.state = TtlState.LongLivedState()
        view?.showUnknownError()
    }

    /**
     * With no email on file, no request is sent and the stage is set to Idle; otherwise the
     * recovery email is requested, and once that succeeds the stage becomes AccountFetch, whatever
     * the result contains.
     */
    internal fun buildRecoveryEmailRequest(): Completable =
        getAuthenticatorInfo().email?.let { email ->
            sendRecoveryEmailUseCase
                .execute(RecoveryEmailRequest(email))
                .flatMapCompletable { publishAccountFetchStage(it) }
        } ?: publishAuthenticatorUIStage.saveState(AuthStage.Idle)

    private fun publishAccountFetchStage(result: RecoveryEmailResult): Completable =
        publishAuthenticatorUIStage.saveState(AuthStage.AccountFetch)

    /**
     * Shows progress when isPasswordRequired returns true and the password form when it returns
     * false.
     */
    internal fun refreshScreen() {
        if (isPasswordRequired())
            view?.showProgress()
        else view?.showPasswordForm()
    }

    internal fun trackPasswordButtonClick(passwordButtonType: FormButtonType) {
        analytics.trackEvent(AnalyticsEvent.PasswordButtonClick(flow.name, passwordButtonType))
    }

    internal fun trackScreenView() {
        analytics.trackEvent(AnalyticsEvent.ShowKeyboard(flow.name, null))
    }

    /**
     * Calls isValid on the freshly read password with 8 when the flow is SIGNUP and with 6 for any
     * other flow.
     */
    internal fun isPasswordRequired(): Boolean =
        if (flow == AuthenticatorFlow.SIGNUP) passwordValidator.isValid(getAuthenticatorInfo().password, 8)
        else passwordValidator.isValid(getAuthenticatorInfo().password, 6)

    /**
     * Does nothing unless isPasswordRequired is true; the request is kept in disposables, so
     * onDestroy2 cancels it while it is pending.
     */
    internal fun validateAndSubmit() {
        if (isPasswordRequired()) {
            analytics.trackEvent(AnalyticsEvent.ContinueClicked(userType.name, flow.name, getAuthenticatorInfo().phoneNumber))
            view?.state = TtlState.ShortLivedState()
            ((validateAuthenticatorState.execute(step = FieldType.PASSWORD)).subscribeBy({ handleValidationFailure(it) },
                    { trackValidationSuccess() })).addTo(disposables)
        }
    }

    /**
     * Account has been validated.
     */
    private fun trackValidationSuccess() {
        analytics.trackEvent(AnalyticsEvent.VerificationResult(userType.name, phoneNumber = getAuthenticatorInfo().phoneNumber))
    }

    /**
     * Password validation failed.
     */
    private fun handleValidationFailure(error: Throwable) {
        // Ends the short-lived state that validateAndSubmit set before the request.
        view?.state = TtlState.LongLivedState()
        view?.showProgress()
        // Tracking goes through the three foldLoginError callbacks. On screen, only wrong-credential
        // and failure errors show a message. Any other error leaves just the progress view.
        error.foldLoginError(
            { authError -> trackActionTaken(authError) },
            { serverError -> trackServerError(serverError) },
            { errorMessage -> trackServerMessage(errorMessage) }
        )
        when (error) {
            is AuthError.WrongCredential -> showValidationError(error.field, error.errorMessage)
            is AuthError.Failure -> view?.showUnknownError(error.errorMessage)
        }
    }

    private fun trackActionTaken(authError: AuthError.Success) {
        analytics.trackEvent(AnalyticsEvent.VerificationResult(userType.name, phoneNumber = getAuthenticatorInfo().phoneNumber))
    }
    private fun trackServerError(serverError: AuthError.WrongCredential) {
        analytics.trackEvent(AnalyticsEvent.CodeError(flow.name, serverError.errorCode, getAuthenticatorInfo().phoneNumber))
    }

    private fun trackServerMessage(errorMessage: String?) {
        analytics.trackEvent(AnalyticsEvent.CodeError(flow.name, errorMessage, getAuthenticatorInfo().phoneNumber))
    }

    /**
     * A password error is shown at the password field; for any other field, a blank message is
     * passed as null, the same as the view's default argument.
     */
    private fun showValidationError(field: AuthenticatorField, errorMessage: String) {
        when (field) {
            AuthenticatorField.PASSWORD -> view?.showPasswordError(errorMessage)
            else -> view?.showUnknownError(if (errorMessage.isBlank()) null else errorMessage)
        }
    }

    /**
     * Only shows the connection error; no request is repeated here.
     */
    fun retryConnection() {
        view?.showConnectionError()
    }
}
