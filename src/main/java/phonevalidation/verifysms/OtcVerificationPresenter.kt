/*
 * Runs one-time-code phone verification. On resume it listens for SMS codes, and a code that
 * arrives or is typed is stored while the verify button is shown. verifySmsCode sends that code
 * with the country code and number, which setPhoneInfo must set first because they are lateinit.
 * On success the phone info goes back through the navigator; an invalid code shows an error and
 * leaves retry open, and other errors move the view to the empty state. The view's TtlState is
 * short-lived while a request runs and long-lived when idle, and every subscription is added to
 * subscriptions.
 */
package phonevalidation.verifysms

import analytics3.AnalyticsTrackerBase
import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler
import rxextensions.subscribeWith as subscribeObservable
import payment.list.subscribeSingle
import disposables.addTo
import com.cydaza.rider.presentation.phonevalidation.PhoneInfo
import com.solvovo.passenger.android.R
import com.cydaza.rider.domain.authenticator.model.PhoneCodeInfo
import verification.PhoneValidator
import verification.VerifyCodeException
import verification.VerifyPhoneNumberUseCase
import phonevalidation.resend.ResendCodeDialog
import logging.Logger
import sms.SubscribeToSMSCodes
import phoneverification.PhoneVerificationDestination.PhoneVerificationBackTapEvent
import phoneverification.PhoneVerificationDestination.PhoneVerificationCodeEnterEvent
import phoneverification.PhoneVerificationDestination.PhoneVerificationCodeViewEvent
import phoneverification.PhoneVerificationDestination.PhoneVerificationFailEvent
import phoneverification.PhoneVerificationDestination.PhoneVerificationNewCodeTapEvent
import phoneverification.PhoneVerificationDestination.PhoneVerificationSuccessEvent
import phoneverification.PhoneVerificationNavigator
import presentation.base.TtlState
import presentation.base2.BasePresenter

class OtcVerificationPresenter(
    private val navigator: PhoneVerificationNavigator,
    private val subscribeToSMSCodes: SubscribeToSMSCodes,
    private val verifyPhoneNumberUseCase: VerifyPhoneNumberUseCase,
    private val verifySMSCodeUseCase: PhoneValidator,
    private val analyticsService: AnalyticsTrackerBase,
    private val threadScheduler: SchedulersProvider
) : BasePresenter<OtcVerificationView>() {
    private lateinit var countryCode: String
    private lateinit var phoneNumber: String

    /**
     * A null value means no code is pending, and verifySmsCode then does nothing.
     */
    private var smsCode: String? = null

    private fun navigateBack() {
        analyticsService.trackEvent(PhoneVerificationBackTapEvent())
        navigator.goBack()
    }

    override fun onResume() {
        super.onResume()
        view?.state = TtlState.LongLivedState()
        // Subscribes again on each resume. Empty optionals are ignored, and a received code fills
        // the view and follows the same path as a typed one without verifying by itself.
        subscribeToSMSCodes.execute()
            .applyObservableScheduler(threadScheduler)
            .subscribeObservable(
                onError = { error ->
                    Logger.forObject(this)
                        .error(error) { "An error occurred listening for SMSs" }
                },
                onNext = { optionalCode ->
                    optionalCode.ifPresent { code ->
                        view?.showCode(code)
                        onCodeEntered(code)
                    }
                })
            .addTo(subscriptions)

        analyticsService.trackEvent(PhoneVerificationCodeViewEvent())
    }

    fun onCodeEntered(code: String) {
        smsCode = code
        // Hides the input and shows the button, so the user confirms with verifySmsCode.
        view?.hideCodeInput()
        view?.showVerifyButton()
        analyticsService.trackEvent(PhoneVerificationCodeEnterEvent())
    }

    /**
     * Drops the stored code and hides the verify button, so no verification can start until a new
     * code is entered.
     */
    fun clearCode() {
        smsCode = null
        view?.hideCodeInput()
        view?.hideVerifyButton()
    }

    fun onBackPressed() = navigateBack()

    fun verifySmsCode() {
        if (smsCode == null) return

        // Short-lived while the request is in flight.
        view?.state = TtlState.ShortLivedState()

        verifySMSCodeUseCase.verifyCode(countryCode, phoneNumber, smsCode!!)
            .subscribeSingle(
                onError = { error ->
                    analyticsService.trackEvent(PhoneVerificationFailEvent())
                    when (error) {
                        is VerifyCodeException.InvalidCode -> {
                            // An invalid code keeps smsCode and shows the button again, so the
                            // user can retry with the same phone info.
                            view?.showVerifyButton()
                            view?.showErrorMessage(R.string.signin_phone_number_verification_otc_incorrect_code_error)
                            view?.state = TtlState.LongLivedState()
                        }

                        else -> view?.state = TtlState.EmptyState()
                    }
                },
                onSuccess = {
                    analyticsService.trackEvent(PhoneVerificationSuccessEvent())
                    view?.state = TtlState.LongLivedState()
                    navigator.handleResult(Result.success(PhoneInfo(countryCode, phoneNumber)))
                })
            .addTo(subscriptions)
    }

    fun onCloseClicked() = navigateBack()

    /**
     * The dialog's callback ignores its argument and always requests a new code for the stored
     * phone info.
     */
    fun showSmsConsent(phoneNumber: String) {
        analyticsService.trackEvent(PhoneVerificationNewCodeTapEvent())
        navigator.showDialog(
            ResendCodeDialog.create(
                phoneNumber,
                PhoneCodeInfo.SMS,
                { _ -> requestVerificationCode() }
            )
        )
    }

    fun setPhoneInfo(countryCode: String?, phoneNumber: String?) {
        // When either value is null or blank, the method returns before the lateinit fields are
        // assigned, so later verify or resend calls have no phone info.
        if (countryCode.isNullOrBlank() || phoneNumber.isNullOrBlank()) {
            view?.state = TtlState.EmptyState()
            return
        }
        this.countryCode = countryCode
        this.phoneNumber = phoneNumber
        // Country code "1" and number "5550100" display as "+1 5550100".
        view?.showPhoneNumber("+$countryCode $phoneNumber".trim())
    }

    private fun requestVerificationCode() {
        // The state is short-lived while the request runs, long-lived on success and empty on
        // error.
        view?.state = TtlState.ShortLivedState()
        verifyPhoneNumberUseCase.verifyPhoneNumber(countryCode, phoneNumber)
            .subscribeSingle(
                onError = { view?.state = TtlState.EmptyState() },
                onSuccess = { view?.state = TtlState.LongLivedState() })
            .addTo(subscriptions)
    }

}
