/*
 * Runs a phone-number sign-in screen. It loads dial-code data, keeps the selected dial code,
 * stores the number and country in the shared authenticator state, and submits the number for
 * verification. Screen state changes go through updateState and one-shot actions through sendEvent
 * as PhoneNumberEffect values. Call initialize first: later calls force-unwrap mobileData and
 * selectedPhoneCode, which loadMobileData fills asynchronously. Screen subscriptions go into
 * screenDisposables, which onDestroy clears; field resets, hint lookups and the verification-id
 * write go into the base class's disposables.
 */
package phoneauth

import android.app.Activity
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsTracker
import app.authentication.AuthenticatorStateReader
import app.authentication.AuthenticatorStateWriter
import app.authentication.MobileDataProvider
import app.authentication.MobileDataSingleProvider
import app.authentication.StateSource
import app.authentication.StepExecutor
import app.threading.SchedulersProvider
import app.threading.applyCompletableScheduler
import app.threading.applySingleScheduler
import app.viewstate.ViewStateSource
import auth.analytics.AnalyticsEvent
import com.cydaza.rider.domain.authenticator.model.AuthError
import com.cydaza.rider.domain.authenticator.model.AuthErrorType
import com.cydaza.rider.domain.authenticator.model.AuthenticatorField
import com.cydaza.rider.domain.authenticator.model.FieldType
import com.cydaza.rider.domain.authenticator.model.LoginMethod
import authenticator.ExternalNavigator
import authenticator.LoginView
import authenticator.LoginView.LoginViewState
import authenticator.PolicyTextFormatter
import authenticator.foldLoginError
import io.reactivex.Maybe
import com.cydaza.rider.domain.mobiledata.MobileData
import com.cydaza.rider.domain.mobiledata.PhoneCode
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import com.solvovo.passenger.android.R
import disposal.CompositeDisposable
import disposal.addTo
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import logging.Logger
import result.Result2
import phonecode.OtpHandshakeUseCase
import phonehint.GetPhoneNumberFromHint
import phonehint.GetPhoneNumberHint
import viewmodel.BaseViewModel
import settings.GetRemoteSettingsUseCase
import settings.RemoteSettingKey
import resources.ResourceProvider
import strings.isValid
import validators.PhoneValidator
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.addTo

/**
 * The base view model starts from a default CollapsedTopBarContent, which every updateState call
 * below copies with changes.
 */
internal class PhoneNumberPresenter(
    private val getAuthenticatorState: AuthenticatorStateReader,
    private val saveAuthenticatorState: AuthenticatorStateWriter,
    private val getPhoneInformation: MobileDataProvider,
    private val validateAuthenticatorState: StepExecutor,
    private val phoneValidator: PhoneValidator,
    private val analytics: AnalyticsTracker,
    private val getTermsLinksUseCase: StateSource,
    private val resourcesProvider: ResourceProvider,
    private val navigator: ExternalNavigator,
    private val getStaticMobileData: MobileDataSingleProvider,
    private val getRemoteSettingsUseCase: GetRemoteSettingsUseCase,
    private val getPhoneNumberHint: GetPhoneNumberHint,
    private val getPhoneNumberFromHint: GetPhoneNumberFromHint<Any?, String>,
    private val startPhoneCodeProviderHandshakes: OtpHandshakeUseCase,
    private val invalidLoginMethodController: LoginView,
    private val viewStateLoader: ViewStateSource,
    private val threadScheduler: SchedulersProvider
) : BaseViewModel<CollapsedTopBarContent, PhoneNumberEffect>(CollapsedTopBarContent()) {

    /**
     * Cleared in onDestroy. Subscriptions tied to the base class's disposables are not affected by that
     * call.
     */
    private val screenDisposables: CompositeDisposable = CompositeDisposable()

    /**
     * Read on first access and then cached. Only its codeProvider is used, by submitPhoneNumber,
     * which passes null when no saved state was returned.
     */
    private val presenter: PhoneAuthViewState? by lazy {
        viewStateLoader.consumeState(PhoneAuthViewStateKey::class) as PhoneAuthViewState?
    }

    /**
     * Set only in onMobileDataLoaded. currentMobileData force-unwraps it, so any read before the
     * first load throws a NullPointerException.
     */
    private var mobileData: MobileData? = null
    /**
     * Set by updatePhoneCode and selectPhoneCode. currentPhoneCode force-unwraps it, just as
     * currentMobileData does for mobileData.
     */
    private var selectedPhoneCode: PhoneCode? = null

    /**
     * The lazy delegate reads the remote flag once per presenter instance, so later remote changes
     * are not seen.
     */
    private val isSignInAutofillEnabled: Boolean by lazy {
        getRemoteSettingsUseCase.getBoolean(RemoteSettingKey.SIGN_IN_AUTOFILL)
    }

    private val isSignupIncentiveEnabled: Boolean by lazy {
        getRemoteSettingsUseCase.getBoolean(RemoteSettingKey.SIGNUP_INCENTIVE)
    }

    /**
     * Calls the reader again on every access, so each use sees the current stored state, and
     * methods that read several fields call it several times.
     */
    private val authenticatorData get() = getAuthenticatorState.execute()
    private val currentMobileData get() = mobileData!!
    private val currentPhoneCode get() = selectedPhoneCode!!

    /**
     * A null or blank prefix yields the fixed text below without calling the validator. Otherwise
     * the validator builds the message from the prefix and the stored number.
     */
    private val phoneValidationMessage: String
        get() = authenticatorData.mobileCountryPrefix?.takeIf { it.isNotBlank() }
            ?.let { phoneValidator.validationMessage(it, authenticatorData.phoneNumber) }
            ?: "Country prefix selected is null."

    /**
     * onCanceled, onNoHintAvailable and showError differ only in the result label sent to
     * analytics, and each then sends Reset.
     */
    private fun onCanceled() {
        analytics.trackEvent(AnalyticsEvent.Result("CANCELED"))
        sendEvent(PhoneNumberEffect.Reset)
    }

    private fun onNoHintAvailable() {
        analytics.trackEvent(AnalyticsEvent.Result("NO_HINT_AVAILABLE"))
        sendEvent(PhoneNumberEffect.Reset)
    }

    private fun showError() {
        analytics.trackEvent(AnalyticsEvent.Result("ERROR"))
        sendEvent(PhoneNumberEffect.Reset)
    }

    /**
     * Tracks first, then subscribes to the links source and opens the policy URL from what it
     * emits. The subscription sits in screenDisposables, so onDestroy cancels a pending lookup.
     */
    fun onPolicyLinkClick() {
        analytics.trackEvent(
            AnalyticsEvent.PolicyLink("UNKNOWN", authenticatorData.phoneNumberVerificationId)
        )
        getTermsLinksUseCase.execute()
            .subscribe { navigator.openUrl(it.policyUrl) }
            .addTo(screenDisposables)
    }

    fun onTermsLinkClick() {
        analytics.trackEvent(
            AnalyticsEvent.TermsLink("UNKNOWN", authenticatorData.phoneNumberVerificationId)
        )
        getTermsLinksUseCase.execute()
            .subscribe { navigator.openUrl(it.termsUrl) }
            .addTo(screenDisposables)
    }

    /**
     * Clears the prefix, the country and the number, in that order. andThen starts each write only
     * after the previous one completes, so a failure skips the rest. Both the success and failure
     * paths call goBack.
     */
    private fun saveAuthenticatorFields() {
        (saveAuthenticatorState
                .writeField(AuthenticatorField.MOBILE_COUNTRY_PREFIX, null)
                .andThen(
                    saveAuthenticatorState.writeField(
                        AuthenticatorField.COUNTRY,
                        null
                    )
                )
                .andThen(
                    saveAuthenticatorState.writeField(
                        AuthenticatorField.MOBILE_NUMBER,
                        null
                    )
                )).subscribeBy({ this.onSaveFailure(it) },
            { navigator.goBack() })
            .addTo(disposables)
    }

    /**
     * Logs the error and still navigates back, so a failed reset never leaves the user on this
     * screen.
     */
    private fun onSaveFailure(error: Throwable) {
        Logger.forViewModel(this)
            .logError(error) { "Error not handled when trying to reset the state" }
        navigator.goBack()
    }

    private fun clearFieldError() {
        updateState { copy(phoneNumberError = null, countryPrefixError = null) }
    }

    /**
     * Both checks must pass. The empty-string fallback only satisfies the validator's parameter
     * type when the prefix is null.
     */
    private fun isPhoneNumberValid(): Boolean {
        val countryPrefix = authenticatorData.mobileCountryPrefix
        return countryPrefix.isValid() && phoneValidator.isValid(countryPrefix ?: "", authenticatorData.phoneNumber)
    }

    /**
     * Prefix and number errors appear inline in the state. Any other field becomes a ShowError
     * effect, and a blank message is sent as null.
     */
    private fun showFieldError(field: AuthenticatorField, errorMessage: String) {
        when (field) {
            AuthenticatorField.MOBILE_COUNTRY_PREFIX -> updateState {
                copy(countryPrefixError = errorMessage)
            }

            AuthenticatorField.MOBILE_NUMBER -> updateState {
                copy(phoneNumberError = errorMessage)
            }

            else -> sendEvent(PhoneNumberEffect.ShowError(errorMessage.takeIf { it.isNotBlank() }))
        }
    }

    private fun applySignupIncentive() {
        if (isSignupIncentiveEnabled) {
            updateState { copy(isSignupIncentiveApplied = true) }
        }
    }

    /**
     * Needs both mobileData and selectedPhoneCode to be set, or a force-unwrap throws.
     */
    fun navigateToVerification() {
        sendEvent(PhoneNumberEffect.Verification(currentMobileData, currentPhoneCode.prefix))
    }

    /**
     * Writes null into PHONE_NUMBER_VERIFICATION_ID. onErrorComplete turns a failed write into a
     * silent completion.
     */
    fun observeSavedPhoneNumber() {
        saveAuthenticatorState
            .writeField(AuthenticatorField.PHONE_NUMBER_VERIFICATION_ID, null)
            .onErrorComplete()
            .subscribe()
            .addTo(disposables)
    }

    /**
     * Maybe.concat subscribes to the static source only when the first source completes empty, and
     * a provider error is turned into an empty completion. For example, if the provider fails and
     * the static data arrives within 2 seconds, onMobileDataLoaded runs. If the static data takes
     * longer, the TimeoutException goes to onPhoneInformationError. take(1) keeps at most one
     * value.
     */
    fun loadMobileData() {
        updateState { copy(isLoading = true) }
        val mobileDataSource = Maybe.concat(
            getPhoneInformation.execute()
                .singleElement()
                .onErrorComplete(),
            getStaticMobileData.execute().timeout(2, TimeUnit.SECONDS).toMaybe()
        )
            .take(1)
        // onComplete keeps its default; only errors and the first value are handled
        mobileDataSource.subscribeBy(onError =
            { onPhoneInformationError(it) }, onNext =
            { onMobileDataLoaded(it) })
            .addTo(screenDisposables)
    }

    /**
     * Ends the loading state and reports a country of "unknown" through trackUnknownFailure.
     */
    private fun onPhoneInformationError(error: Throwable) {
        updateState { copy(isLoading = false) }
        trackUnknownFailure()
        Logger.forViewModel(this).logError(error) {
            "An error not handled occurred when trying to obtain phone information"
        }
    }

    /**
     * A dial code is chosen only on the first load when none is selected yet. A later emission
     * only resets loading and tracks the existing code.
     */
    private fun onMobileDataLoaded(data: MobileData) {
        if (selectedPhoneCode == null) {
            mobileData = data
            // The fallback order is saved country code, then saved prefix as stored, then detected
            // country, then the data's default. For example, with no saved country and a saved
            // prefix, the prefix lookup decides, unless it returns null.
            val defaultPhoneCode: PhoneCode =
                (
                    authenticatorData.country?.let {
                        currentMobileData.getPhoneCodeFromCountryCode(it)
                    }
                        ?: authenticatorData.mobileCountryPrefix?.let {
                            currentMobileData.getPhoneCodeFromPrefix(
                                it
                            )
                        }
                        ?: currentMobileData.getPhoneCodeFromDetectedCountryCode()
                        ?: currentMobileData.getDefaultPhoneCode()
                )

            // Besides setting the selection, this writes the prefix and country back into the
            // authenticator state.
            updatePhoneCode(defaultPhoneCode)
        }
        updateState { copy(isLoading = false) }
        // selectedPhoneCode is non-null here: it was either set before, or set just above from a
        // non-null default. trackCountryCode also refreshes the prefix and flag in the state.
        trackCountryCode(selectedPhoneCode!!.code)
    }

    /**
     * Does nothing when no code is selected, unlike updatePhoneCodeState, which would throw.
     */
    fun updatePhoneCodeFields() {
        selectedPhoneCode?.let {
            updateState {
                copy(
                    phoneCodePrefix = "+${currentPhoneCode.prefix}",
                    flagUrl = currentPhoneCode.flagUrl
                )
            }
        }
    }

    fun onSaveRequested() {
        saveAuthenticatorFields()
    }

    /**
     * Leaves the field untouched when no number is stored.
     */
    fun prefillPhoneNumber() {
        authenticatorData.phoneNumber?.let { phoneNumber -> updateState { copy(phoneNumberValue = phoneNumber) } }
    }

    /**
     * The hint request is delivered as a StartIntent effect for the view to launch. Its outcome
     * comes back through onActivityResult.
     */
    fun startSignInFlow() {
        (getPhoneNumberHint.execute()
                .applySingleScheduler(threadScheduler)).subscribeBy({ showError() },
            { sendEvent(PhoneNumberEffect.StartIntent(it)) })
            .addTo(disposables)
    }

    /**
     * The force-unwrap throws when the country code is not in the loaded data. The prefix saved is
     * the one passed in, not the prefix of the looked-up code.
     */
    fun selectPhoneCode(countryCode: String, countryPrefix: String) {
        selectedPhoneCode =
            currentMobileData.getPhoneCodeFromCountryCode(countryCode)!!
        saveCountryFields(countryPrefix, countryCode)
    }

    /**
     * The prefix is stored with a leading plus, so "44" is saved as "+44". The country is written
     * only after the prefix write succeeds.
     */
    private fun saveCountryFields(countryPrefix: String, country: String) {
        (saveAuthenticatorState.writeField(AuthenticatorField.MOBILE_COUNTRY_PREFIX, "+$countryPrefix")
                .andThen(saveAuthenticatorState.writeField(AuthenticatorField.COUNTRY, country))).subscribeBy({ this.onCountryCodeUpdateError(it) },
            { onSaveCompleted() })
            .addTo(screenDisposables)
    }

    private fun onCountryCodeUpdateError(error: Throwable) {
        Logger.forViewModel(this).logError(error) {
            "Error not handled when trying to update the country code"
        }
    }

    /**
     * The two link handlers are passed as method references, so taps on the formatted text run the
     * analytics and URL lookups above.
     */
    fun setupDisclaimer() {
        val disclaimer = PolicyTextFormatter.buildPolicyText(
            R.string.signup_phone_verification_disclaimer,
            resourcesProvider,
            ::onPolicyLinkClick,
            ::onTermsLinkClick
        )
        updateState { copy(disclaimer = disclaimer) }
    }

    /**
     * Does the same as onSaveRequested, but tracks the submit attempt first, so it also clears the
     * fields and navigates back.
     */
    fun submitPhoneVerification() {
        trackSubmitAttempt()
        saveAuthenticatorFields()
    }

    /**
     * The analytics call works out validity on its own, so the validator runs twice per call.
     */
    fun validatePhoneNumber() {
        trackPhoneNumberValidation()
        if (isPhoneNumberValid()) {
            submitPhoneNumber()
        } else {
            showFieldError(
                AuthenticatorField.MOBILE_NUMBER,
                resourcesProvider.getString(R.string.signin_phone_number_verification_error)
            )
        }
    }

    private fun trackSubmitAttempt() {
        analytics.trackEvent(
            AnalyticsEvent.SaveFields(
                authenticatorData.mobileCountryPrefix,
                authenticatorData.phoneNumber,
                authenticatorData.phoneNumberVerificationId
            )
        )
    }

    /**
     * phoneValidationMessage is computed here even when the number is valid.
     */
    private fun trackPhoneNumberValidation() {
        analytics.trackEvent(
            AnalyticsEvent.Validation(
                "UNKNOWN",
                authenticatorData.phoneNumber,
                authenticatorData.country,
                isPhoneNumberValid(),
                phoneValidationMessage,
                authenticatorData.phoneNumberVerificationId
            )
        )
    }

    /**
     * isSubmitting is reset before anything else. loadMobileData returns before the data arrives,
     * so the number is prefilled while loading is still in progress. The collector runs in
     * viewModelScope, which onDestroy does not cancel.
     */
    fun initialize() {
        updateState { copy(isSubmitting = false) }
        setupDisclaimer()
        loadMobileData()
        prefillPhoneNumber()
        applySignupIncentive()
        observeSavedPhoneNumber()
        viewModelScope.launch {
            invalidLoginMethodController.observeState().collect { handleEvent(it) }
        }
    }

    /**
     * Throws when no code is selected. Callers reach it only after a selection has been made.
     */
    private fun updatePhoneCodeState() {
        updateState {
            copy(
                phoneCodePrefix = "+${currentPhoneCode.prefix}",
                flagUrl = currentPhoneCode.flagUrl
            )
        }
    }

    /**
     * Only screen subscriptions are cleared here. Base-class disposables and the viewModelScope
     * collector keep running.
     */
    fun onDestroy() {
        screenDisposables.clear()
        invalidLoginMethodController.onDestroy()
    }

    /**
     * ShowLoading sets isSubmitting and ShowContent clears it. ShowError also clears it and sends
     * a generic error effect. ShowNavigationError changes nothing.
     */
    fun handleEvent(event: LoginViewState) {
        when (event) {
            LoginViewState.ShowLoading -> updateState { copy(isSubmitting = true) }
            LoginViewState.ShowError -> {
                updateState { copy(isSubmitting = false) }
                sendEvent(PhoneNumberEffect.ShowError())
            }
            LoginViewState.ShowContent -> updateState { copy(isSubmitting = false) }
            LoginViewState.ShowNavigationError -> {}
        }
    }

    /**
     * Reset is sent on every resume. The hint flow starts only when no number is stored and the
     * autofill flag is on.
     */
    fun onResume() {
        sendEvent(PhoneNumberEffect.Reset)
        if (authenticatorData.phoneNumber.isNullOrBlank() && isSignInAutofillEnabled) {
            startSignInFlow()
        }
    }

    /**
     * Any failure while reading the hint counts as no hint available. Result codes other than OK
     * and CANCELED are ignored.
     */
    fun onActivityResult(resultCode: Int, data: Any?) {
        when (resultCode) {
            Activity.RESULT_OK -> (getPhoneNumberFromHint.execute(data)
                    .applySingleScheduler(threadScheduler)).subscribeBy({ onNoHintAvailable() },
                { onPhoneNumberEntered(it) })
                .addTo(disposables)

            Activity.RESULT_CANCELED -> onCanceled()
            else -> {}
        }
    }

    /**
     * The handshakes must complete before validation of the PHONE_NUMBER step starts, and a
     * handshake error skips validation. The completion handler is empty, so isSubmitting stays
     * true until handleEvent or onVerificationError changes it.
     */
    @Suppress("LongMethod")
    fun submitPhoneNumber() {
        updateState { copy(isSubmitting = true) }

        (startPhoneCodeProviderHandshakes.execute()
                .andThen(
                    validateAuthenticatorState.execute(
                        codeProvider = presenter?.codeProvider,
                        step = FieldType.PHONE_NUMBER
                    )
                )
                .applyCompletableScheduler(threadScheduler)).subscribeBy({ onVerificationError(it) },
            { })
            .addTo(screenDisposables)
    }

    /**
     * isSubmitting stays true only for an AuthError.Success whose status is
     * PHONE_NUMBER_VERIFICATION; any other error sets it to false.
     */
    private fun onVerificationError(error: Throwable) {
        updateState {
            copy(isSubmitting = (error as? AuthError.Success)?.status == AuthErrorType.PHONE_NUMBER_VERIFICATION)
        }

        // foldLoginError picks one of three trackers by error kind, passing the verification
        // status, the credential reason or a message.
        error.foldLoginError(
            ::trackVerificationFailure,
            ::trackUnknownError,
            { error -> trackUnknownMessage(error) }
        )
        // A WrongLoginMethod with an Unknown method skips the first branch and is handled by the
        // later ones. An AuthError.Success matches none of them, so it only updates state and
        // analytics. The first branch force-unwraps the stored phone number.
        when {
            error is AuthError.WrongLoginMethod && error.loginMethod != LoginMethod.Unknown ->
                invalidLoginMethodController.showError(error, Result2.Success(authenticatorData.phoneNumber!!))

            error is AuthError.WrongCredential -> showFieldError(error.field, error.errorMessage)
            error !is AuthError.Success -> {
                showFieldError(AuthenticatorField.UNKNOWN, error.message ?: "")
            }
        }
    }

    /**
     * Records the status name together with the stored country, number and verification id.
     */
    private fun trackVerificationFailure(error: AuthError.Success) {
        analytics.trackEvent(
            AnalyticsEvent.VerificationFailure(
                error.status.name,
                authenticatorData.country,
                authenticatorData.phoneNumber,
                authenticatorData.phoneNumberVerificationId
            )
        )
    }

    /**
     * Sends the credential error's reason where trackUnknownMessage sends a plain message, under
     * the same event type.
     */
    private fun trackUnknownError(error: AuthError.WrongCredential) {
        analytics.trackEvent(
            AnalyticsEvent.UnknownError(
                "UNKNOWN",
                error.reason,
                authenticatorData.country,
                authenticatorData.phoneNumber,
                authenticatorData.phoneNumberVerificationId
            )
        )
    }

    private fun trackUnknownMessage(message: String?) {
        analytics.trackEvent(
            AnalyticsEvent.UnknownError(
                "UNKNOWN",
                message,
                authenticatorData.country,
                authenticatorData.phoneNumber,
                authenticatorData.phoneNumberVerificationId
            )
        )
    }

    private fun onPhoneNumberSaveError(error: Throwable) {
        Logger.forViewModel(this).logError(error) {
            "Error not handled when trying to update the phone number"
        }
    }

    /**
     * A successful save clears both inline errors so that stale messages disappear.
     */
    private fun onPhoneNumberSaveRetry() {
        clearFieldError()
    }

    /**
     * Reports a submit failure with only the verification id; nothing in this class calls it.
     */
    fun trackSubmitFailure() {
        analytics.trackEvent(
            AnalyticsEvent.SubmitFailure(
                "UNKNOWN",
                authenticatorData.phoneNumberVerificationId
            )
        )
    }

    /**
     * Reports the lowercase "unknown" as the country code, unlike trackCountryCode, which sends
     * the real code.
     */
    fun trackUnknownFailure() {
        analytics.trackEvent(
            AnalyticsEvent.Country(
                "unknown",
                "UNKNOWN",
                authenticatorData.phoneNumberVerificationId
            )
        )
    }

    /**
     * Also refreshes the prefix and flag in the state, so tracking a code has a visible side
     * effect.
     */
    fun trackCountryCode(countryCode: String) {
        analytics.trackEvent(
            AnalyticsEvent.Country(
                countryCode,
                "UNKNOWN",
                authenticatorData.phoneNumberVerificationId
            )
        )
        updatePhoneCodeState()
    }

    /**
     * Only forwards the pause to the login-method controller; nothing in this class changes.
     */
    fun onPause() {
        invalidLoginMethodController.onPause()
    }

    fun onKeyboardShown() {
        analytics.trackEvent(AnalyticsEvent.ShowKeyboard("PHONE", authenticatorData.phoneNumberVerificationId))
    }

    /**
     * On success, any inline prefix or number errors are cleared.
     */
    fun saveMobileNumber(phoneNumber: String) {
        (saveAuthenticatorState.writeField(AuthenticatorField.MOBILE_NUMBER, phoneNumber)).subscribeBy({ onPhoneNumberSaveError(it) },
            { onPhoneNumberSaveRetry() })
            .addTo(screenDisposables)
    }

    /**
     * The selection must happen before updatePhoneCodeState, which reads the new currentPhoneCode.
     */
    fun onCountryPicked(countryCode: String, countryPrefix: String) {
        analytics.trackEvent(
            AnalyticsEvent.CountryPicked(
                countryCode,
                "UNKNOWN",
                authenticatorData.phoneNumberVerificationId
            )
        )
        selectPhoneCode(countryCode, countryPrefix)
        updatePhoneCodeState()
    }

    private fun onSaveCompleted() {
        clearFieldError()
    }

    /**
     * Parsing with a null region accepts only international format with a leading plus; other
     * input throws and is caught below. For example, "+1" followed by ten digits gives country
     * code 1, which is looked up as the prefix "1".
     */
    private fun onPhoneNumberEntered(phoneNumber: String) {
        try {
            val phoneNumberUtil: PhoneNumberUtil = PhoneNumberUtil.getInstance()
            val phone: Phonenumber.PhoneNumber = phoneNumberUtil.parse(phoneNumber, null)
            val countryCode: String = phone.countryCode.toString()
            val phoneCode = currentMobileData.getPhoneCodeFromPrefix(countryCode)

            // If no dial code matches the parsed country code, the method ends silently, with no
            // effect and no analytics event.
            phoneCode?.let {
                updatePhoneCode(it)
                updatePhoneCodeState()
                updateState {
                    copy(phoneNumberValue = phone.nationalNumber.toString())
                }
                // Success is sent, and validation runs once the number is stored, even when
                // libphonenumber rejects the number. The analytics result is the only thing that
                // tells the two cases apart.
                sendEvent(PhoneNumberEffect.Success)
                if (phoneNumberUtil.isValidNumber(phone)) {
                    analytics.trackEvent(AnalyticsEvent.Result("SUCCESS"))
                } else {
                    analytics.trackEvent(AnalyticsEvent.Result("INVALID", phoneNumber))
                }

                // The national number is stored, and validatePhoneNumber then submits it if it
                // passes the app's own validator.
                saveAuthenticatorState.writeField(AuthenticatorField.MOBILE_NUMBER, phone.nationalNumber.toString())
                    .subscribeBy({ onPhoneNumberSaveError(it) }, { validatePhoneNumber() }).addTo(screenDisposables)
                return
            }
        } catch (exception: Exception) {
            val errorMessage = "Phone number $phoneNumber could not be parsed: ${exception.message}"
            analytics.trackEvent(AnalyticsEvent.Result("ERROR", errorMessage))
            Logger.forViewModel(this).logError(exception) {
                "Could not prefill phone number: $phoneNumber"
            }
        }
    }

    /**
     * Both values sent to saveCountryFields come from the new selection, so the stored prefix
     * becomes "+" plus its prefix.
     */
    private fun updatePhoneCode(phoneCode: PhoneCode) {
        selectedPhoneCode = phoneCode
        saveCountryFields(currentPhoneCode.prefix, currentPhoneCode.code)
    }
}
