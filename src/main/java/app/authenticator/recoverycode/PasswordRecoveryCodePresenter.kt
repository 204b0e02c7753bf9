/*
 * Drives the password-recovery code screen. It keeps the typed code and checks it against the
 * recovery email held in authenticator state; on success it saves the code and publishes the
 * NewPassword stage. Each request puts the view in ShortLivedState, and every result handler
 * restores LongLivedState. Resend asks for a new email, and exiting clears the saved code before
 * navigating back. Each subscription is added to subscriptions.
 */
package app.authenticator.recoverycode

import authenticator.ExternalNavigator
import com.cydaza.rider.domain.authenticator.model.AuthStage
import com.cydaza.rider.domain.authenticator.model.AuthenticatorField
import com.cydaza.rider.domain.authenticator.model.AuthenticatorState
import app.authentication.AuthenticatorStateReader
import app.authentication.AuthenticatorStateWriter
import app.authentication.StateSink
import com.cydaza.rider.data.extension.isNetworkFailure
import logging.logger
import io.reactivex.rxkotlin.addTo
import analytics3.AnalyticsTrackerBase
import auth.analytics.AnalyticsEvent
import com.solvovo.passenger.android.R
import presentation.base.TtlState
import emailcode.EmailCodePresenter
import emailcode.EmailCodeView
import passwordrecovery.model.CheckRecoveryCodeRequest
import recoveryemail.FieldError
import passwordrecovery.model.RecoveryCodeField
import passwordrecovery.model.RecoveryCodeValidationException
import recoveryemail.RecoveryEmailRequest as SendRecoveryEmailRequest
import recoveryemail.RecoveryEmailResult as SendRecoveryEmailResult
import passwordrecovery.usecase.CheckEmailRecoveryCodeUseCase
import usecase.SendRecoveryEmailUseCase
import presentation.base2.BasePresenter
import resources.ResourceProvider
import io.reactivex.rxkotlin.subscribeBy

class PasswordRecoveryCodePresenter constructor(
    private val checkEmailRecoveryCode: CheckEmailRecoveryCodeUseCase,
    private val getAuthenticatorState: AuthenticatorStateReader,
    private val sendRecoveryEmailUseCase: SendRecoveryEmailUseCase,
    private val publishAuthenticatorUIStage: StateSink,
    private val navigator: ExternalNavigator,
    private val saveAuthenticatorStateUseCase: AuthenticatorStateWriter,
    private val analytics: AnalyticsTrackerBase,
    private val resourcesProvider: ResourceProvider
) : BasePresenter<EmailCodeView>(), EmailCodePresenter {

    /**
     * Holds the last code typed. onCodeSent resets it to empty, and it is written to state only
     * after a successful check.
     */
    private var recoveryCode: String = ""

    /**
     * Re-read from the reader on every access rather than cached.
     */
    private val authenticatorState: AuthenticatorState
        get() = getAuthenticatorState.execute()

    /**
     * Failure path of the continue chain. An invalid code arrives as
     * RecoveryCodeValidationException and shows field errors; any other error, network failures
     * included, shows the generic error.
     */
    private fun onRecoveryCodeError(error: Throwable) {
        view?.state = TtlState.LongLivedState()
        analytics.trackEvent(
            AnalyticsEvent.RecoveryCodeFailed(error.isNetworkFailure())
        )

        if (error is RecoveryCodeValidationException) {
            showErrors(error.errors)
        } else {
            view?.showUnknownError()
        }
    }

    /**
     * Completion path of the continue chain, reached only after the check passed, the code was
     * saved and NewPassword was published.
     */
    private fun onRecoveryCodeRetry() {
        view?.state = TtlState.LongLivedState()
        analytics.trackEvent(AnalyticsEvent.RecoveryCodeVerified)
    }

    fun showErrors(errors: Map<RecoveryCodeField, FieldError>) {
        // Only the CODE entry is shown. A map without it, for example one holding only another
        // field's error, clears the field and falls back to the generic error.
        val codeError = errors[RecoveryCodeField.CODE]?.message
        if (codeError != null) {
            view?.showCodeError(codeError)
        } else {
            view?.resetCodeField()
            view?.showUnknownError()
        }
    }

    private fun onResendCodeError(error: Throwable) {
        view?.state = TtlState.LongLivedState()
        view?.showUnknownError()
    }

    private fun onResendCodeSuccess(status: SendRecoveryEmailResult) {
        view?.state = TtlState.LongLivedState()
        view?.showResentMessage()
    }

    /**
     * Writes null over the saved recovery code. Navigation back happens on success and, through
     * the error handler, on failure too.
     */
    private fun loadRecoveryState() {
        (saveAuthenticatorStateUseCase.writeField(AuthenticatorField.PASSWORD_RECOVERY_CODE, null)).subscribeBy(::onLoadRecoveryStateError) { navigator.goBack() }.addTo(subscriptions)
    }

    private fun onLoadRecoveryStateError(error: Throwable) {
        logger(this).error(error) { getRecoveryStateErrorMessage() }
        navigator.goBack()
    }

    private fun getRecoveryStateErrorMessage() =
        "Error not handled when trying to clear recovery code state"

    /**
     * The Unit parameter exists only to fit flatMapCompletable; the value written is recoveryCode
     * as it reads when the check result arrives.
     */
    private fun saveRecoveryCodeState(unit: Unit) =
        saveAuthenticatorStateUseCase.writeField(AuthenticatorField.PASSWORD_RECOVERY_CODE, recoveryCode)

    /**
     * Any input enables Continue and clears a code error that is being shown.
     */
    override fun onCodeInput(code: String) {
        this.recoveryCode = code

        analytics.trackEvent(AnalyticsEvent.RecoveryCodeEntered)
        view?.setContinueEnabled(true)
        view?.resetCodeField()
    }

    override fun onCodeSent() {
        recoveryCode = ""

        view?.setContinueEnabled(false)
        view?.resetCodeField()
    }

    override fun onExitConfirmed() {
        loadRecoveryState()
    }

    /**
     * Throws NullPointerException when the state holds no recovery email, so every caller assumes
     * one is stored.
     */
    fun getRecoveryEmail() = authenticatorState.recoveryEmail!!

    override fun onInputInvalid() {
        analytics.trackEvent(AnalyticsEvent.RecoveryCodeInputInvalid)
    }

    override fun onContinueClicked() {
        view?.state = TtlState.ShortLivedState()
        analytics.trackEvent(AnalyticsEvent.RecoveryCodeContinueTapped)
        // The response maps to Unit, or to a thrown validation exception when it is invalid, so
        // only a valid code reaches the save and stage-publishing steps.
        val completable = checkEmailRecoveryCode.check(
            CheckRecoveryCodeRequest(
                getRecoveryEmail(),
                recoveryCode
            )
        )
            .map { response ->
                if (!response.isValid) {
                    // Thrown inside map, this becomes the chain's error and reaches
                    // onRecoveryCodeError, which shows the message on the code field.
                    throw RecoveryCodeValidationException(
                        mapOf(
                            RecoveryCodeField.CODE to FieldError(
                                resourcesProvider.getString(R.string.signin_phone_number_verification_otc_incorrect_code_error),
                                "code"
                            )
                        )
                    )
                }
            }
            .flatMapCompletable {
                // andThen subscribes to the stage publication only after this write completes; a
                // failing write skips it and goes to onRecoveryCodeError.
                return@flatMapCompletable saveRecoveryCodeState(it)
            }
            .andThen(
                publishAuthenticatorUIStage.saveState(AuthStage.NewPassword)
            )
        completable.subscribeBy(::onRecoveryCodeError) { onRecoveryCodeRetry() }.addTo(subscriptions)
    }

    override fun onResendRequested() {
        view?.state = TtlState.ShortLivedState()
        analytics.trackEvent(AnalyticsEvent.RecoveryCodeResendTapped)

        val result = sendRecoveryEmailUseCase.execute(
            SendRecoveryEmailRequest(
                getRecoveryEmail()
            )
        )

        // A failed resend shows only the generic error; success shows the resent message, and the
        // result value is never read.
        result.subscribeBy(::onResendCodeError, ::onResendCodeSuccess)
            .addTo(subscriptions)
    }

    override fun onResume() {
        super.onResume()

        view?.state = TtlState.LongLivedState()
    }

    override fun onAttachedHook() {
        super.onAttachedHook()

        analytics.trackEvent(AnalyticsEvent.RecoveryCodeScreenViewed)
        // Reads the email at attach time, so a missing email throws here.
        view?.showEmailHint(getRecoveryEmail())
    }
}
