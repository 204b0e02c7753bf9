/*
 * Presenter for the phone number page. The screen calls onViewCreated first, which loads the
 * configuration, stores its mobile data and fills in the detected country's prefix if there is
 * one. Prefix and number changes update the continue button. Continue checks the number against
 * the prefix and, if it is valid, asks for a code and opens the code screen with the same country
 * code and number.
 */
package verifyphone

import analytics3.AnalyticsTrackerBase
import app.mirator.ContactFormPhonePrefix
import app.phoneverification.ViewContract
import appbuild.AppBuildResource
import com.cydaza.rider.domain.mobiledata.MobileData
import com.solvovo.passenger.android.R
import configuration.ConfigurationRequest
import configuration.GetConfiguration
import disposables.addTo
import io.reactivex.android.schedulers.AndroidSchedulers
import payment.list.subscribeSingle
import phoneverification.PhoneVerificationDestination.PhoneVerificationBackTapEvent
import phoneverification.PhoneVerificationDestination.PhoneVerificationCountrySelectEvent
import phoneverification.PhoneVerificationDestination.PhoneVerificationNextTapEvent
import phoneverification.PhoneVerificationDestination.PhoneVerificationNumberViewEvent
import phoneverification.PhoneVerificationNavigator
import presentation.base.TtlState
import presentation.base2.BasePresenter
import validation.PhoneValidator
import verification.VerifyPhoneNumberUseCase

/**
 * The phone check's number page: the prefix (the detected country's, or one picked from the
 * configuration's mobile data) and the number; continue asks the server to send a code to a valid
 * number and opens the code page.
 */
class VerifyPhoneNumberPresenter(
    private val verifyPhoneNumberUseCase: VerifyPhoneNumberUseCase,
    private val phoneValidator: PhoneValidator,
    private val analyticsService: AnalyticsTrackerBase,
    private val navigator: PhoneVerificationNavigator,
    private val appBuildResource: AppBuildResource,
    private val getConfiguration: GetConfiguration
) : BasePresenter<ViewContract>() {

    /**
     * Stays null until the configuration arrives; the country picker is unavailable until then.
     */
    private var mobileData: MobileData? = null
    /**
     * Stored as the picker or configuration gives it, with or without the leading plus.
     */
    private var prefix: String = ""
    /**
     * Holds digits only.
     */
    private var phoneNumber: String = ""

    fun onViewCreated() {
        // Stays hidden until both a prefix and a number are present.
        view?.hideContinueButton()
        getConfiguration.execute(false, ConfigurationRequest.create(appBuildResource.appBuild().clientName))
            .firstOrError()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeSingle(
                onError = { view?.state = TtlState.EmptyState() },
                onSuccess = { configuration ->
                    mobileData = configuration.mobileData
                    val phoneCode = configuration.mobileData.getPhoneCodeFromDetectedCountryCode()
                    analyticsService.trackEvent(PhoneVerificationNumberViewEvent(phoneCode?.code))
                    phoneCode?.let { setPrefix(it.prefix, it.flagUrl) }
                })
            .addTo(subscriptions)
    }

    private fun setPrefix(prefix: String, flagUrl: String?) {
        this.prefix = prefix
        view?.setPhonePrefix(ContactFormPhonePrefix(prefix, flagUrl))
        // Runs the number check again so the button reflects the new prefix.
        onPhoneNumberTextChanged(phoneNumber)
    }

    fun onPhonePrefixClicked() {
        val data = mobileData ?: return
        navigator.showCountryPicker(data, prefix) { item ->
            analyticsService.trackEvent(PhoneVerificationCountrySelectEvent(item.countryCode))
            setPrefix(item.prefix, item.flagUrl)
        }
    }

    fun onPhoneNumberTextChanged(value: String) {
        // For example, "612 34-56" is stored as "6123456".
        phoneNumber = value.filter { it.isDigit() }
        view?.clearPhoneNumber()
        if (prefix.isNotBlank() && phoneNumber.isNotBlank()) view?.showContinueButton() else view?.hideContinueButton()
    }

    /** A number that is not valid for the prefix shows the field's error; a valid one gets its code. */
    fun onContinuePressed() {
        // Tracked before the checks, so rejected taps are counted too.
        analyticsService.trackEvent(PhoneVerificationNextTapEvent())
        if (prefix.isBlank()) {
            view?.showPhonePrefixError(R.string.signin_phone_number_verification_error)
            return
        }
        // The validator parses "+" + prefix + number; for example, prefix "34" and "612345678" are
        // checked as "+34612345678".
        if (!phoneValidator.isValid(prefix, phoneNumber)) {
            view?.showPhoneNumberError(R.string.signin_phone_number_verification_error)
            view?.focusPhoneNumber()
            return
        }
        view?.state = TtlState.ShortLivedState()
        // "+34" becomes "34"; a prefix without the plus is left as it is.
        val countryCode = prefix.removePrefix("+")
        // Copied here, so typing during the request does not change the number the code screen
        // gets.
        val number = phoneNumber
        verifyPhoneNumberUseCase.verifyPhoneNumber(countryCode, number)
            .subscribeSingle(
                onError = { view?.state = TtlState.EmptyState() },
                onSuccess = {
                    view?.state = TtlState.LongLivedState()
                    navigator.showCodeScreen(countryCode, number)
                })
            .addTo(subscriptions)
    }

    /**
     * Behaves like back, including the back-tap event.
     */
    fun onToolbarActionClicked() = onBackRequested()

    fun onBackRequested() {
        analyticsService.trackEvent(PhoneVerificationBackTapEvent())
        navigator.goBack()
    }
}
