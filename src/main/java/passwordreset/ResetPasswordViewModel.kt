/*
 * Drives the password reset form. Each keystroke stores the text and revalidates both fields and
 * the finish button. Continue submits the new password with the recovery email and code read from
 * the authenticator state. Submission runs the reset call, then stores the password in the
 * authenticator state, then runs the reset-password step, with isLoading set around it. Failures
 * are tracked and shown as per-field messages or a generic error event, while success only clears
 * loading and tracks analytics.
 */
package passwordreset

import auth.analytics.AnalyticsEvent
import app.authentication.AuthenticatorStateReader
import app.authentication.AuthenticatorStateWriter
import app.authentication.StepExecutor
import com.cydaza.rider.domain.authenticator.model.AuthenticatorField
import com.cydaza.rider.domain.authenticator.model.AuthenticatorState
import com.cydaza.rider.domain.authenticator.model.FieldType
import io.reactivex.Completable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.addTo
import com.solvovo.passenger.android.R
import credentials.InvalidFieldsException
import credentials.ResetPasswordParams
import credentials.ValidationError
import credentials.ValidationField
import errors.ErrorMapper
import resources.ResourceProvider
import authenticator.ExternalNavigator
import analytics3.AnalyticsTrackerBase
import usecases.ResetPasswordUseCase
import validators.PhoneNumberValidator
import viewmodel.BaseViewModel

class ResetPasswordViewModel(
    private val passwordValidator: PhoneNumberValidator,
    private val resetPasswordUseCase: ResetPasswordUseCase,
    private val getAuthenticatorState: AuthenticatorStateReader,
    private val saveAuthenticatorState: AuthenticatorStateWriter,
    private val validateAuthenticatorState: StepExecutor,
    private val navigator: ExternalNavigator,
    private val resourcesProvider: ResourceProvider,
    private val analyticsService: AnalyticsTrackerBase
) : BaseViewModel<ResetPasswordState, ResetPasswordEvent>(
    initialState = ResetPasswordState()
) {

    init {
        analyticsService.trackEvent(
            AnalyticsEvent.ScreenOpened
        )
    }

    /**
     * Only InvalidFieldsException carries per-field errors; any other failure becomes the generic
     * error event.
     */
    private fun handleError(throwable: Throwable) {
        if (throwable is InvalidFieldsException) {
            showValidationErrors(throwable.errors)
        } else {
            showGenericError()
        }
    }

    private fun showValidationErrors(errors: Map<ValidationField, ValidationError>) {
        val passwordError = errors[ValidationField.PASSWORD]?.message
        val repeatPasswordError = errors[ValidationField.REPEAT_PASSWORD]?.message

        // If neither form field is named, for example when only another field failed, there is
        // nowhere to show it, so the generic event is sent.
        if (passwordError == null && repeatPasswordError == null) {
            showGenericError()
        } else {
            // Both errors are replaced, so a field absent from the map has any earlier message
            // cleared.
            setState(
                state.copy(
                    passwordError = passwordError,
                    passwordRepeatError = repeatPasswordError
                )
            )
        }
    }

    fun getAuthenticatorData(): AuthenticatorState {
        return getAuthenticatorState.execute()
    }

    /**
     * Two empty fields count as matching.
     */
    fun passwordsMatch() = state.password == state.repeatPassword

    fun isFormValid() = isPasswordSecure() && passwordsMatch()

    fun isPasswordSecure(): Boolean = passwordValidator.isValid(state.password, 8)

    fun onBackClicked() {
        navigator.goBack()
    }

    fun onContinueClicked() {
        analyticsService.trackEvent(
            AnalyticsEvent.ContinueClicked(getAuthenticatorData().mode.toString(), FieldType.RESET_PASSWORD.name, getAuthenticatorData().phoneNumber)
        )
        // Both recovery email and code must be present; each getAuthenticatorData call runs
        // execute again, so the !! reads below rely on it returning the same values.
        if (getAuthenticatorData().recoveryEmail != null && getAuthenticatorData()
                .recoveryCode != null
        ) {
            resetPassword(
                getAuthenticatorData().recoveryEmail!!,
                getAuthenticatorData().recoveryCode!!
            )
        } else {
            showGenericError()
        }
    }

    fun onHelpClicked() {
        analyticsService.trackEvent(AnalyticsEvent.HelpClicked)
    }

    fun onPasswordChanged(password: String) {
        setState(state.copy(password = password))
        validateInputs()
    }

    fun onRepeatPasswordChanged(password: String) {
        setState(state.copy(repeatPassword = password))
        validateInputs()
    }

    fun resetPassword(recoveryEmail: String, passwordRecoveryCode: String) {
        // Set before the chain starts and cleared in both callbacks.
        setState(state.copy(isLoading = true))

        val params = ResetPasswordParams(
            recoveryEmail,
            passwordRecoveryCode,
            newPassword = state.password
        )

        // Runs the steps in order: the password is written locally only after the reset call
        // completes, and the write's Completable is built now, with the current password.
        resetPasswordUseCase
            .execute(params)
            .andThen(
                saveAuthenticatorState.writeField(
                    AuthenticatorField.PASSWORD,
                    state.password
                )
            )
            .andThen(Completable.defer { validateAuthenticatorState.execute(step = FieldType.RESET_PASSWORD) })
            .subscribeBy(
                { throwable ->
                    setState(state.copy(isLoading = false))

                    analyticsService.trackEvent(
                        AnalyticsEvent.ResetFailed(
                            errorCode = ErrorMapper.map(throwable)
                        )
                    )

                    handleError(throwable)
                },
                {
                    // Success clears loading and tracks analytics only; this method does no
                    // navigation itself.
                    setState(state.copy(isLoading = false))

                    analyticsService.trackEvent(
                        AnalyticsEvent.ResetSucceeded
                    )
                }
            )
            .addTo(disposables)
    }

    /**
     * Sent as an event, not stored in state, so existing field errors are left unchanged.
     */
    fun showGenericError() {
        sendEvent(
            ResetPasswordEvent.ShowUnknownError(
                resourcesProvider.getString(R.string.error_generic_message_short)
            )
        )
    }

    /**
     * Each validator sets its own field's error first, then the button flag is computed. With
     * repeat "abc" and password "abc123xy", the repeat error is set and the button stays inactive.
     */
    fun validateInputs() {
        validatePassword()
        validateRepeatPassword()
        setState(state.copy(finishButtonActive = isFormValid()))
    }

    fun validatePassword() {
        val error =
            if (state.password.isNotEmpty() && !isPasswordSecure())
                resourcesProvider.getString(R.string.new_pass_insecure_error) else null
        setState(state.copy(passwordError = error))
    }

    fun validateRepeatPassword() {
        // Checked only once something is typed. Because onPasswordChanged also calls this, editing
        // the first field can add or clear the mismatch message on the second.
        val error = if (state.repeatPassword.isNotEmpty() && !passwordsMatch()) resourcesProvider.getString(
            R.string.pass_recovery_new_pass_not_matches
        ) else null
        setState(state.copy(passwordRepeatError = error))
    }
}
