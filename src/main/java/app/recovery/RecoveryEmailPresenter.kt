/*
 * Runs the recovery-email screen. Each edit is written to the shared authenticator state, and only
 * when that write completes is the email validated and the submit button toggled. Continuing sends
 * the request and then publishes the Recovery stage, and failures become field or generic errors
 * on the view. Every subscription is added to the presenter's subscriptions. The view state turns
 * short-lived while a send is pending and long-lived again once it finishes or fails, or when the
 * screen resumes.
 */
package app.recovery

import analytics3.AnalyticsTrackerBase as AnalyticsTracker
import app.authentication.AuthenticatorStateReader
import app.authentication.AuthenticatorStateWriter
import app.authentication.StateSink
import auth.analytics.AnalyticsEvent
import authenticator.ExternalNavigator
import com.cydaza.rider.domain.authenticator.model.AuthStage
import com.cydaza.rider.domain.authenticator.model.AuthenticatorField
import com.cydaza.rider.domain.authenticator.model.AuthenticatorState
import disposables.addTo
import errors.ErrorMapper
import logging.Logger
import presentation.base.TtlState
import presentation.base2.BasePresenter
import recoveryemail.FieldError
import recoveryemail.FormField
import recoveryemail.RecoveryEmailRequest
import recoveryemail.RecoveryEmailResult
import recoveryemail.ValidationException
import usecase.SendRecoveryEmailUseCase
import validators.TextValidator
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.CompletableSource

internal class RecoveryEmailPresenter(
    private val emailValidator: TextValidator,
    private val sendRecoveryEmailUseCase: SendRecoveryEmailUseCase,
    private val getAuthenticatorState: AuthenticatorStateReader,
    private val navigator: ExternalNavigator,
    private val publishAuthenticatorUIStage: StateSink,
    private val saveAuthenticatorStateUseCase: AuthenticatorStateWriter,
    private val analytics: AnalyticsTracker,
) : BasePresenter<RecoveryEmailView>() {

    /**
     * Read again on every access, so each use sees the latest stored authenticator state rather
     * than a snapshot.
     */
    private val authenticatorState: AuthenticatorState
        get() = getAuthenticatorState.execute()

    /**
     * The typed email held by the presenter. It is what gets validated and sent, while the stored
     * field is written separately.
     */
    private var recoveryEmail: String = ""

    // Once the recovery email is sent, the authenticator moves on to the recovery stage.
    private fun onNextStage(result: RecoveryEmailResult): CompletableSource {
        return publishAuthenticatorUIStage.saveState(AuthStage.Recovery)
    }

    private fun validateMail() {
        with(emailValidator) {
            val isValid = validate(recoveryEmail)
            view?.setSubmitEnabled(isValid)
        }
    }

    /**
     * Writes null to the stored email, then navigates back whether that write succeeds or fails.
     */
    fun clearRecoveryEmail() = clearRecoveryEmailState()

    fun onBackPressed() {
        analytics.trackEvent(AnalyticsEvent.BackClicked)
    }

    fun onEmailChanged(email: String) {
        recoveryEmail = email
        // The write comes before validation because validateMail runs only as this save's
        // completion callback. A failed write therefore leaves the submit button as it was.
        saveEmailToState()
        view?.clearEmailError()
    }

    fun onContinueClicked() {
        view?.state = TtlState.ShortLivedState()
        analytics.trackEvent(
            AnalyticsEvent.RecoveryEmailRequested(authenticatorState.mode.toString())
        )
        val sendEmailSingle = sendRecoveryEmailUseCase
            .execute(
                RecoveryEmailRequest(
                    emailAddress = recoveryEmail
                )
            )
        (sendEmailSingle.flatMapCompletable(::onNextStage)).subscribeBy(::onSendEmailError,
            ::onSendEmailComplete)
            .addTo(subscriptions)
    }

    override fun onResume2() {
        super.onResume2()
        view?.state = TtlState.LongLivedState()
    }

    override fun onAttachedHook() {
        super.onAttachedHook()
        analytics.trackEvent(
            AnalyticsEvent.ScreenAttached(authenticatorState.passwordRecoveryEmail)
        )
        // Puts a previously stored email back into the field and runs the save-and-validate path,
        // so the submit button matches it.
        authenticatorState.passwordRecoveryEmail?.let {
            view?.showEmail(it)
            onEmailChanged(it)
        }
    }

    private fun clearRecoveryEmailState() {
        val write = saveAuthenticatorStateUseCase
            .writeField(AuthenticatorField.PASSWORD_RECOVERY_EMAIL, null)
        write.subscribeBy(::onClearStateError, ::onClearStateComplete)
            .addTo(subscriptions)
    }

    private fun onClearStateError(error: Throwable) {
        Logger.forClass(this)
            .error(error) { clearStateErrorMessage() }
        navigator.goBack()
    }

    private fun clearStateErrorMessage() =
        "Error not handled when trying to clear recovery email state"

    private fun onClearStateComplete() {
        navigator.goBack()
    }

    private fun applyFieldErrors(errors: Map<FormField, FieldError>) {
        // If there is no EMAIL entry, or it has no message, any shown field error is cleared and a
        // generic error is shown instead.
        errors[FormField.EMAIL]?.message.let {
            if (it == null) {
                view?.let { view ->
                    view.clearEmailError()
                    view.showUnknownError()
                }
            } else {
                view?.showEmailError(it)
            }
        }
    }

    private fun onUpdateEmailError(error: Throwable) {
        Logger.forClass(this)
            .error(error) { updateEmailErrorMessage() }
    }

    private fun updateEmailErrorMessage() =
        "Error when trying update PASSWORD_RECOVERY_EMAIL field."

    private fun onSendEmailError(error: Throwable) {
        // Undoes the short-lived state set in onContinueClicked before the error is reported.
        view?.state = TtlState.LongLivedState()
        analytics.trackEvent(
            AnalyticsEvent.SendEmailError(
                error = ErrorMapper.map(error),
                email = authenticatorState.passwordRecoveryEmail
            )
        )
        // Only ValidationException carries per-field errors, so every other failure shows the
        // generic error.
        if (error is ValidationException) {
            applyFieldErrors(error.errors)
        } else {
            view?.showUnknownError()
        }
    }

    private fun onSendEmailComplete() {
        view?.state = TtlState.LongLivedState()
        analytics.trackEvent(
            AnalyticsEvent.SendEmailSuccess(authenticatorState.passwordRecoveryEmail)
        )
    }

    private fun saveEmailToState() {
        (saveAuthenticatorStateUseCase
                .writeField(AuthenticatorField.PASSWORD_RECOVERY_EMAIL, recoveryEmail)).subscribeBy(::onUpdateEmailError,
            ::validateMail)
            .addTo(subscriptions)
    }
}
