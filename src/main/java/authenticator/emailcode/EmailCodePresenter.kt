/*
 * Runs the email-code screen. Typed codes are written into the shared authenticator state,
 * Continue asks the step executor to validate the EMAIL_CODE step, and screen events are sent to
 * analytics. Each Rx subscription is added to subscriptions from BasePresenter. flow and userType
 * are lateinit, so they must be set through setFlowAndUserType before onAttachedHook or any
 * handler reads them. Validation errors are first sorted by foldLoginError for analytics, then
 * matched by AuthError type to pick what the view shows.
 */
package authenticator.emailcode

import analytics3.AnalyticsTrackerBase
import app.authentication.AuthenticatorStateReader
import app.authentication.AuthenticatorStateWriter
import app.authentication.StepExecutor
import auth.analytics.AnalyticsEvent
import authenticator.ExternalNavigator
import authenticator.foldLoginError
import com.cydaza.rider.domain.authenticator.model.AuthError
import com.cydaza.rider.domain.authenticator.model.AuthenticatorField
import com.cydaza.rider.domain.authenticator.model.AuthenticatorFlow
import com.cydaza.rider.domain.authenticator.model.FieldType
import com.cydaza.rider.domain.authenticator.model.UserType
import emailcode.EmailCodePresenter as EmailCodeScreenPresenter
import emailcode.EmailCodeView
import logging.Logger
import presentation.base.TtlState
import presentation.base2.BasePresenter
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class EmailCodePresenter(
    private val getAuthenticatorState: AuthenticatorStateReader,
    private val saveAuthenticatorState: AuthenticatorStateWriter,
    private val validateAuthenticatorState: StepExecutor,
    private val navigator: ExternalNavigator,
    private val analytics: AnalyticsTrackerBase,
) : BasePresenter<EmailCodeView>(), EmailCodeScreenPresenter {

    /**
     * Reading this before setFlowAndUserType throws UninitializedPropertyAccessException, and the
     * same holds for userType below.
     */
    lateinit var flow: AuthenticatorFlow

    lateinit var userType: UserType

    fun setFlowAndUserType(flowType: AuthenticatorFlow, userType: UserType) {
        flow = flowType
        this.userType = userType
    }

    override fun onResendRequested() {

    }

    /**
     * EMAIL_CODE errors go under the code field. Any other field becomes a general error, and a
     * blank message such as "  " is passed on as null.
     */
    fun showFieldError(field: AuthenticatorField, errorMessage: String) {
        when (field) {
            AuthenticatorField.EMAIL_CODE -> {
                view?.showCodeError(errorMessage)
            }
            else -> {
                view?.showUnknownError(errorMessage.ifBlank { null })
            }
        }
    }

    /**
     * The code defaults to null, which clears the stored field. onComplete runs only after a
     * successful write; a failed write is only logged, so the view is left as it was.
     */
    fun verifyCode(code: String? = null, onComplete: () -> Unit) {
        saveAuthenticatorState.writeField(AuthenticatorField.EMAIL_CODE, code)
            .subscribeBy(
                onError = { error ->
                    Logger.of(this).error(error) { codeErrorMessage() }
                },
                onComplete = { onComplete.invoke() },
            ).addTo(subscriptions)
    }

    private fun codeErrorMessage() = "Error not handled when trying to update the verification code"

    /**
     * Continue is enabled only once the typed code has been saved.
     */
    override fun onCodeInput(code: String) {
        verifyCode(code) {
            view?.setContinueEnabled(true)
            view?.resetCodeField()
            analytics.trackEvent(
                AnalyticsEvent.CodeEntered(
                    registrationStep = flow.name,
                    phoneNumber = currentAuthenticator().phoneNumber,
                ),
            )
        }
    }

    /**
     * No code is passed, so null is written and the stored code is cleared before Continue is
     * disabled.
     */
    override fun onCodeSent() {
        verifyCode {
            view?.setContinueEnabled(false)
            view?.resetCodeField()
        }
    }

    override fun onExitConfirmed() {
        resendCode()
    }

    override fun onInputInvalid() {
        analytics.trackEvent(
            AnalyticsEvent.InputInvalid(
                registrationStep = flow.name,
                phoneNumber = currentAuthenticator().phoneNumber,
            ),
        )
    }

    /**
     * Reads userType and flow, so the fragment's onAttach call to setFlowAndUserType must come
     * first. A null or blank saved email is logged and shown as an unknown error instead of the
     * hint.
     */
    override fun onAttachedHook() {
        super.onAttachedHook()

        analytics.trackEvent(
            AnalyticsEvent.ScreenViewed(
                actor = userType.name,
                registrationStep = flow.name,
                phoneNumber = currentAuthenticator().phoneNumber,
            ),
        )

        val email = getAuthenticatorState.execute().email

        if (email.isNullOrBlank()) {
            Logger.of(this).log { onCreateInvalidState() }
            view?.showUnknownError()
        } else {
            view?.showEmailHint(email)
        }
    }

    override fun onContinueClicked() {
        // Short-lived state while validation runs; both the error path and the completion path set
        // it back to LongLivedState.
        view?.state = TtlState.ShortLivedState()

        analytics.trackEvent(
            AnalyticsEvent.ContinueClicked(
                actor = userType.name,
                registrationStep = flow.name,
                phoneNumber = currentAuthenticator().phoneNumber,
            ),
        )

        // Completion goes to onResendFailed, which restores the state and tracks a
        // VerificationResult event.
        validateAuthenticatorState.execute(step = FieldType.EMAIL_CODE)
            .subscribeBy(
                onError = { error -> handleCodeUpdateError(error) },
                onComplete = {
                    onResendFailed()
                },
            )
            .addTo(subscriptions)
    }

    // Clears the entered code, then leaves the screen.
    fun resendCode() {
        // Both outcomes navigate back; a failure is logged first.
        saveAuthenticatorState.writeField(AuthenticatorField.EMAIL_CODE, null)
            .subscribeBy(
                onError = { error -> handleResetError(error) },
                onComplete = { onResetDismissed() },
            )
            .addTo(subscriptions)
    }

    /**
     * Reads the state again on each call rather than keeping a copy.
     */
    private fun currentAuthenticator() = getAuthenticatorState.execute()

    /**
     * Re-enables Continue before reporting. For a throwable that is not an AuthError, the as? cast
     * yields null, so the view shows no message.
     */
    private fun handleCodeUpdateError(error: Throwable) {
        view?.state = TtlState.LongLivedState()
        view?.setContinueEnabled(true)

        error.foldLoginError(
            { statusError -> handleEmailError(statusError) },
            { fieldError -> handleFieldError(fieldError) },
            { message -> handleUnknownError(message) },
        )

        // StatusError and SilentError show nothing on the view.
        when (val throwable = error as? AuthError) {
            is AuthError.FieldError -> {
                showFieldError(throwable.field, throwable.errorMessage)
            }
            is AuthError.StatusError -> Unit
            is AuthError.SilentError -> Unit
            is AuthError.GenericError -> {
                view?.showUnknownError()
            }
            null -> Unit
        }
    }

    /**
     * The phone number comes from the error, not from the saved state.
     */
    private fun handleEmailError(error: AuthError.StatusError) {
        analytics.trackEvent(
            AnalyticsEvent.VerificationResult(
                actor = userType.name,
                status = error.status.name,
                phoneNumber = error.phoneNumber,
            ),
        )
    }

    private fun handleFieldError(error: AuthError.FieldError) {
        analytics.trackEvent(
            AnalyticsEvent.CodeError(
                registrationStep = flow.name,
                errorMessage = error.errorCode,
                phoneNumber = currentAuthenticator().phoneNumber,
            ),
        )
    }

    private fun handleUnknownError(message: String?) {
        analytics.trackEvent(
            AnalyticsEvent.CodeError(
                registrationStep = flow.name,
                errorMessage = message,
                phoneNumber = currentAuthenticator().phoneNumber,
            ),
        )
    }

    /**
     * Tracks VerificationResult without a status, unlike handleEmailError.
     */
    private fun onResendFailed() {
        view?.state = TtlState.LongLivedState()

        analytics.trackEvent(
            AnalyticsEvent.VerificationResult(
                actor = userType.name,
                phoneNumber = currentAuthenticator().phoneNumber,
            ),
        )
    }

    private fun onCreateInvalidState() = "onCreate: invalid state: saved email is null!"

    /**
     * Logs the error and leaves the screen; the reset is not retried.
     */
    private fun handleResetError(error: Throwable) {
        Logger.of(this).error(error) { resetErrorMessage() }
        navigator.goBack()
    }

    private fun resetErrorMessage() = "Error not handled when trying to reset the state."

    private fun onResetDismissed() {
        navigator.goBack()
    }
}
