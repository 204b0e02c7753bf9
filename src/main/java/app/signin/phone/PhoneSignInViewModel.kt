/*
 * Drives a phone-number sign-in screen. It loads country phone codes, keeps the chosen prefix,
 * country and number in the stored authenticator state, and submits the number for verification.
 * Screen state goes out through setState on PhoneSignInState, and one-off actions go out through
 * sendEffect with PhoneSignInEffect. Input from the view (country picks, typed numbers, phone-hint
 * results) is written through AuthenticatorStateWriter and read back through
 * AuthenticatorStateReader for validation and analytics. selectedPhoneCode and mobileData are
 * shared state that many methods read with !!, so the mobile data load started by initialize must
 * have chosen a code before the picker, verification mode or prefix refresh is used.
 */
package app.signin.phone

import android.app.Activity
import android.app.PendingIntent
import analytics3.AnalyticsTrackerBase
import androidx.lifecycle.viewModelScope
import com.cydaza.rider.domain.authenticator.model.AuthError
import com.cydaza.rider.domain.authenticator.model.AuthState
import com.cydaza.rider.domain.authenticator.model.AuthenticatorField
import com.cydaza.rider.domain.authenticator.model.AuthenticatorState
import com.cydaza.rider.domain.authenticator.model.FieldType
import com.cydaza.rider.domain.authenticator.model.LoginMethod
import auth.analytics.AnalyticsEvent
import auth.analytics.AuthScreen
import auth.analytics.LoginProvider
import app.authentication.AuthenticatorStateReader
import app.authentication.AuthenticatorStateWriter
import app.authentication.MobileDataProvider
import app.authentication.MobileDataSingleProvider
import app.authentication.StateSource
import app.authentication.StepExecutor
import authenticator.ExternalNavigator
import authenticator.LoginView
import authenticator.LoginView.LoginViewState
import authenticator.PolicyTextFormatter
import authenticator.foldLoginError
import io.reactivex.Maybe
import io.reactivex.rxkotlin.subscribeBy
import com.cydaza.rider.domain.mobiledata.MobileData
import com.cydaza.rider.domain.mobiledata.PhoneCode
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.solvovo.passenger.android.R
import result.Result2
import disposables.addTo
import disposal.addTo
import io.reactivex.disposables.CompositeDisposable
import phonecode.OtpHandshakeUseCase
import kotlinx.coroutines.launch
import logging.Logger
import phonehint.GetPhoneNumberFromHint
import phonehint.GetPhoneNumberHint
import resources.ResourceProvider
import settings.GetRemoteSettingsUseCase
import settings.RemoteSettingKey
import strings.isValid
import app.threading.SchedulersProvider
import app.threading.applyCompletableScheduler
import app.threading.applySingleScheduler
import validators.PhoneValidator
import mvi.BaseViewModel
import app.viewstate.ViewStateSource
import java.util.concurrent.TimeUnit

/**
 * The view model is built with PhoneSignInState() as its initial state. The constructor only
 * stores its collaborators; no work starts until the view calls initialize.
 */
internal class PhoneSignInViewModel(
        private val getAuthenticatorState: AuthenticatorStateReader,
        private val saveAuthenticatorState: AuthenticatorStateWriter,
        private val getPhoneInformation: MobileDataProvider,
        private val validateAuthenticatorState: StepExecutor,
        private val phoneValidator: PhoneValidator,
        private val analytics: AnalyticsTrackerBase,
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
) : BaseViewModel<PhoneSignInState, PhoneSignInEffect>(PhoneSignInState()) {

    /**
     * Holds the screen's Rx subscriptions. disposeResources clears it. The subscriptions made by
     * savePhoneState, requestPhoneHint and extractPhoneFromHint go into disposables instead, so
     * that call does not cancel them.
     */
    private val screenDisposables = CompositeDisposable()

    /**
     * Set only in updatePhoneCodeIfNeeded, and only when no code was selected yet. Until then
     * getMobileData throws.
     */
    private var mobileData: MobileData? = null
    /**
     * Selected by the first mobile data load, by selectCountry, or by a parsed phone hint.
     * requirePhoneCode throws while it is null.
     */
    private var selectedPhoneCode: PhoneCode? = null
    /**
     * Once enableVerificationMode sets this, nothing in this class sets it back.
     * getVerificationSource then reports PHONE_VERIFICATION for the rest of this instance.
     */
    private var isVerificationMode = false

    /**
     * Holds the provider chosen by the previous tap. onSocialSignInStarted reads it before
     * overwriting it.
     */
    private var selectedSocialProvider: LoginProvider? = null

    /**
     * Lazy, so consumeState runs at most once per instance, on first use. Every later read returns
     * the same cached arguments.
     */
    private val signupArguments by lazy { loadSignupArgs() }
    /**
     * Each remote flag is read once on first use and then cached. A setting that changes later is
     * not seen by this instance.
     */
    private val autofillEnabledFlag by lazy { readAutofillFlag() }
    private val signupIncentiveFlag by lazy { readSignupIncentiveFlag() }
    private val socialLoginFlag by lazy { readSocialLoginFlag() }

    /**
     * Sets isLoading, runs the OTP handshake, then validates the PHONE_NUMBER step for the code
     * provider from the signup arguments. The second call starts only if the handshake completes.
     */
    private fun requestPhoneVerification() {
        showLoadingState()
        startPhoneCodeProviderHandshakes.execute()
                .andThen(validateAuthenticatorState.execute(
                        signupArguments?.codeProvider,
                        FieldType.PHONE_NUMBER)
                )
                .applyCompletableScheduler(threadScheduler)
                .subscribeBy({
                    // The completion handler is empty, so nothing here clears isLoading on
                    // success. In this class it is cleared by this error path or by the
                    // LoginViewState events in handleEvent.
                    handleUpdateError(it)
                },
                        {
                        }).addTo(screenDisposables)
    }

    /**
     * stopLoadingOnError runs first through also, so loading and signup-pending are cleared before
     * analytics and before any error is shown.
     */
    private fun handleUpdateError(error: Throwable) = stopLoadingOnError().also {
        analyticsOnError(error)
        // A WrongLoginMethod error whose method is Unknown skips this branch and is checked
        // against the later branches.
        if (error is AuthError.WrongLoginMethod && error.loginMethod != LoginMethod.Unknown) {
            showGlobalErrorMessage(error)
        } else if (error is AuthError.FieldError) {
            showFieldError(
                    field = error.field,
                    errorMessage = error.errorMessage
            )
        } else if (error !is AuthError.Success) {
            showFieldError(
                    field = AuthenticatorField.UNKNOWN,
                    errorMessage = error.message.orEmpty()
            )
        }
    }

    private fun analyticsOnError(error: Throwable) {
        // foldLoginError decides which of the three trackers runs. Their parameter types are
        // AuthError.Success, AuthError.FieldError and a nullable message.
        error.foldLoginError(
                { trackAuthError(it) },
                { trackUnknownError(it) },
                { trackErrorMessage(it) }
        )
    }

    private fun stopLoadingOnError() {
        setState {
            it.copy(isLoading = false, isSignupPending = false)
        }
    }

    private fun trackAuthError(authError: AuthError.Success) {
        analytics.trackEvent(
                AnalyticsEvent.AuthReasonError(
                        source = authError.status.name,
                        countryCode = loadAuthenticatorState().country,
                        phoneNumber = loadAuthenticatorState().phoneNumber,
                        screenNumber = getVerificationSource()
                )
        )
    }

    private fun trackErrorMessage(errorMessage: String?) {
        analytics.trackEvent(
                AnalyticsEvent.SignInFailed(
                        source = "UNKNOWN",
                        errorCode = errorMessage,
                        countryCode = loadAuthenticatorState().country,
                        phoneNumber = loadAuthenticatorState().phoneNumber,
                        screenNumber = getVerificationSource()
                )
        )
    }

    private fun showGlobalErrorMessage(error: AuthError.WrongLoginMethod) {
        // Needs a stored phone number. If the stored number is null, the !! throws here.
        val credential = Result2.Success(loadAuthenticatorState().phoneNumber!!)
        invalidLoginMethodController.showError(error, credential)
    }

    private fun trackUnknownError(error: AuthError.FieldError) {
        analytics.trackEvent(
                AnalyticsEvent.SignInFailed(
                        source = "UNKNOWN",
                        errorCode = error.errorCode,
                        countryCode = loadAuthenticatorState().country,
                        phoneNumber = loadAuthenticatorState().phoneNumber,
                        screenNumber = getVerificationSource()
                )
        )
    }

    /**
     * Maps LoginView states onto this screen's state. ShowError and ShowContent both clear the
     * loading flags, but only ShowError also sends a ShowError effect.
     */
    private fun handleEvent(event: LoginViewState) {
        when (event) {
            LoginViewState.ShowLoading -> showLoadingState()
            LoginViewState.ShowError -> clearLoadingOnError()
            LoginViewState.ShowNavigationError -> navigateToBuyerSignUp()
            LoginViewState.ShowContent -> clearErrors()
        }
    }

    private fun clearErrors() = setState {
        it.copy(isLoading = false, isSignupPending = false)
    }

    /**
     * Also sets isPendingVerification, and sends OpenSignUp only after the state has been updated.
     */
    private fun navigateToBuyerSignUp() = setState {
        it.copy(
                isLoading = false,
                isSignupPending = false,
                isPendingVerification = true
        )
    }.also {
        sendEffect(PhoneSignInEffect.OpenSignUp)
    }

    /**
     * Prefix and number errors stay in the state, next to their inputs. Any other field becomes a
     * one-off ShowError effect, and a blank message is passed as null. For example, "" gives
     * ShowError(null).
     */
    private fun showFieldError(
            field: AuthenticatorField,
            errorMessage: String
    ) = when (field) {
        AuthenticatorField.MOBILE_COUNTRY_PREFIX -> {
            setState {
                it.copy(prefixError = errorMessage)
            }
        }
        AuthenticatorField.MOBILE_NUMBER -> {
            setState {
                it.copy(numberError = errorMessage)
            }
        }
        else -> sendEffect(
                PhoneSignInEffect.ShowError(if (errorMessage.isBlank()) null else errorMessage)
        )
    }

    private fun clearLoadingOnError() = setState {
        it.copy(isLoading = false, isSignupPending = false)
    }.also {
        sendEffect(PhoneSignInEffect.ShowError())
    }

    private fun showLoadingState() = setState {
        it.copy(isLoading = true)
    }

    /**
     * The three hint outcomes (no hint, canceled, error) each log a different PhoneHintResult,
     * then ask the view for manual phone input.
     */
    private fun handleNoHintAvailable() {
        trackNoHintAvailable()
        sendEffect(PhoneSignInEffect.RequestPhoneInput)
    }

    private fun handleCanceled() {
        trackCanceled()
        sendEffect(PhoneSignInEffect.RequestPhoneInput)
    }

    private fun handleError() {
        trackError()
        sendEffect(PhoneSignInEffect.RequestPhoneInput)
    }

    private fun loadAuthenticatorState(): AuthenticatorState {
        return getAuthenticatorState.execute()
    }

    private fun loadTermsLinks() {
        analytics.trackEvent(
                AnalyticsEvent.PrivacyPolicyClicked(
                        source = "UNKNOWN",
                        screen = getVerificationSource(),
                )
        )

        // Each policy-link tap starts a fresh subscription that opens the policyUrl from the
        // emitted AuthState. loadSignupTerms does the same with termsUrl.
        getTermsLinksUseCase.execute()
                .subscribe { openNavigationRoute(it) }
                .addTo(screenDisposables)
    }

    private fun openNavigationRoute(termsLinks: AuthState) {
        navigator.openUrl(
                url = termsLinks.policyUrl
        )
    }

    private fun loadSignupTerms() {
        analytics.trackEvent(
                AnalyticsEvent.TermsClicked(
                        source = "UNKNOWN",
                        screen = getVerificationSource(),
                )
        )

        getTermsLinksUseCase.execute()
                .subscribe { openSignupRoute(it) }
                .addTo(screenDisposables)
    }

    private fun openSignupRoute(termsLinks: AuthState) = navigator.openUrl(
            url = termsLinks.termsUrl
    )

    /**
     * This sends a PhoneScreenClosed event with the stored prefix and number.
     */
    private fun trackPhoneScreenShown() {
        val phoneNumber = loadAuthenticatorState().phoneNumber
        val countryCode = loadAuthenticatorState().mobileCountryPrefix
        val screenNumber = getVerificationSource()

        analytics.trackEvent(
                AnalyticsEvent.PhoneScreenClosed(
                        countryCode = countryCode,
                        phoneNumber = phoneNumber,
                        screenNumber = screenNumber,
                )
        )
    }

    /**
     * Writes null to the prefix, country and number fields in that order. Each write starts only
     * after the previous one completes. Whether the writes succeed or fail, the navigator goes
     * back: success through goBackOnReset, failure through onResetError after logging.
     */
    private fun savePhoneState() {
        val clearUserPrefs = saveAuthenticatorState.writeField(
                field = AuthenticatorField.MOBILE_COUNTRY_PREFIX,
                value = null
        ).andThen(
                saveAuthenticatorState.writeField(
                        field = AuthenticatorField.COUNTRY,
                        value = null
                )
        ).andThen(
                saveAuthenticatorState.writeField(
                        field = AuthenticatorField.MOBILE_NUMBER,
                        value = null
                )
        )
        clearUserPrefs.subscribeBy({
            onResetError(it)
        }, {
            goBackOnReset()
        }).addTo(disposables)
    }

    private fun resetAfterFailure() {
        resetState()
    }

    private fun onResetError(error: Throwable) {
        // The message lambda is passed to the logger rather than a ready-made string.
        Logger.of(this).error(error, {
            resetErrorMessage()
        })
        navigator.goBack()
    }

    private fun resetErrorMessage() = "Error not handled when trying to reset the state"

    private fun onResetSuccess() {
        resetForm()
    }

    private fun resetForm() {
        resetState()
    }

    /**
     * Writes the selected code's prefix and country again. It needs selectedPhoneCode, so it
     * throws if no code has been chosen yet.
     */
    fun resetPhoneCode() {
        with(requirePhoneCode()) {
            savePhoneCountry(
                    countryPrefix = prefix,
                    countryCode = code
            )
        }
    }

    private fun resetState() = setState {
        it.copy(
                prefixError = null,
                numberError = null
        )
    }

    private fun goBackOnReset() {
        navigator.goBack()
    }

    /**
     * The prefix is stored with "+" in front; for example, prefix "34" is stored as "+34". The
     * country is written only after the prefix write completes. On success, the prefix and number
     * errors shown on screen are cleared through resetForm.
     */
    private fun savePhoneCountry(countryPrefix: String, countryCode: String) {
        val clearUserPrefs = saveAuthenticatorState.writeField(
                field = AuthenticatorField.MOBILE_COUNTRY_PREFIX,
                value = "+$countryPrefix"
        ).andThen(
                saveAuthenticatorState.writeField(
                        field = AuthenticatorField.COUNTRY,
                        value = countryCode
                )
        )
        clearUserPrefs.subscribeBy({
            onSaveCountryError(it)
        }, {
            onResetSuccess()
        }).addTo(screenDisposables)
    }

    private fun onSaveCountryError(error: Throwable) {
        Logger.of(this).error(error, {
            countryUpdateErrorMessage()
        })
    }

    private fun countryUpdateErrorMessage() = "Error not handled when trying to update the country code"

    fun trackFieldFocus() {
        analytics.trackEvent(
                AnalyticsEvent.PhoneFieldFocused(
                        source = "UNKNOWN",
                        screen = getVerificationSource()
                )
        )
    }

    /**
     * Each edit writes the number straight into the stored state. Once the write completes, the
     * prefix and number errors on screen are cleared, so an old error goes away as the user types.
     */
    fun onPhoneNumberChanged(phoneNumber: String) {
        saveAuthenticatorState.writeField(
                field = AuthenticatorField.MOBILE_NUMBER,
                value = phoneNumber
        ).subscribeBy({
            reportPhoneUpdateError(it)
        }, {
            resetAfterFailure()
        }).addTo(screenDisposables)
    }

    private fun reportPhoneUpdateError(error: Throwable) {
        Logger.of(this).error(error) {
            phoneUpdateErrorMessage()
        }
    }

    private fun phoneUpdateErrorMessage() = "Error not handled when trying to update the phone number"

    private fun requirePhoneCode() = selectedPhoneCode!!

    fun getMobileData(): MobileData = mobileData!!

    /**
     * Sends PhoneVerificationStarted with the selected country code, so a code must already be
     * selected.
     */
    fun enableVerificationMode() {
        isVerificationMode = true

        analytics.trackEvent(
                AnalyticsEvent.PhoneVerificationStarted(
                        countryCode = requirePhoneCode().code,
                        source = "UNKNOWN",
                        screen = getVerificationSource()
                )
        )
    }

    /**
     * Order of steps: disclaimer, then the mobile data load, incentive, phone hint, social login
     * flag, and finally the login-method observer. The mobile data load is asynchronous, so the
     * phone code may still be missing when this returns.
     */
    fun initialize() {
        buildDisclaimer()
        loadMobileData()
        applySignupIncentive()
        applyPhoneHint()
        refreshSocialLogin()
        observeLoginMethodState()
    }

    private fun observeLoginMethodState() {
        // The collector runs in viewModelScope and stops when the view model is cleared. Each call
        // to initialize starts one more collector.
        viewModelScope.launch {
            invalidLoginMethodController.observeState().collect {
                handleEvent(it)
            }
        }
    }

    /**
     * Tracks the screen event, then clears the stored prefix, country and number and navigates
     * back, as savePhoneState does.
     */
    fun onResumePhoneScreen() {
        trackPhoneScreenShown()
        savePhoneState()
    }

    fun refreshSocialLogin() = setState {
        it.copy(isSocialLoginEnabled = isSocialLoginEnabled())
    }

    /**
     * RequestPhoneInput is always sent first. The hint picker is requested only when no phone
     * number is stored and the autofill flag is on.
     */
    fun onEnterScreen() {
        sendEffect(PhoneSignInEffect.RequestPhoneInput)
        if (!loadAuthenticatorState().phoneNumber.isNullOrBlank()) {
            return
        }
        if (isAutofillEnabled()) {
            requestPhoneHint()
        }
    }

    fun onViewPaused() {
        invalidLoginMethodController.onPause()
    }

    /**
     * clear disposes the current subscriptions but leaves screenDisposables usable for later ones.
     */
    fun disposeResources() {
        screenDisposables.clear()
        invalidLoginMethodController.onDestroy()
    }

    fun trackPhoneSelected() {
        val source = LoginProvider.PHONE
        // The event reports the method chosen, PHONE. The provider chosen before this tap is
        // replaced with PHONE only after the event is sent.
        analytics.trackEvent(
                AnalyticsEvent.LoginMethodSelected(source)
        )
        associateSocialProvider(source)
    }

    fun onSocialSignInStarted() {
        setState {
            it.copy(isSignupPending = true)
        }
        // Passes the provider from the previous tap before this one is recorded. On a first tap
        // the value is an empty string. After trackPhoneSelected it is PHONE's value, and after an
        // earlier Google tap it is GOOGLE's.
        invalidLoginMethodController.onLoginWithGoogleTap(
                selectedSocialProvider?.value.orEmpty(),
                getVerificationSource()
        )
        associateSocialProvider(source = LoginProvider.GOOGLE)
    }

    fun isSocialLoginEnabled(): Boolean = socialLoginFlag

    private fun associateSocialProvider(source: LoginProvider) {
        selectedSocialProvider = source
    }

    fun getSignupArgs(): PartnerDetailResponse? = signupArguments

    /**
     * Gives the screen name sent with most analytics events in this class. It depends only on
     * isVerificationMode.
     */
    fun getVerificationSource(): String {
        return if (isVerificationMode) AuthScreen.PHONE_VERIFICATION.value else AuthScreen.PHONE_SOCIAL.value
    }

    /**
     * Needs both the loaded mobile data and a selected code. If either is missing, the !! reads
     * throw.
     */
    fun openCountryPicker() {
        sendEffect(
                effect = PhoneSignInEffect.OpenCountryPicker(
                        mobileData = getMobileData(),
                        countryPrefix = requirePhoneCode().prefix
                )
        )
    }

    /**
     * Calls the same reset as onResumePhoneScreen: the three stored fields are cleared and the
     * navigator goes back.
     */
    fun startPhoneSignIn() {
        savePhoneState()
    }

    fun handleHintResult(resultCode: Int, data: Any?) {
        // RESULT_OK parses the returned data and RESULT_CANCELED logs a cancel and asks for manual
        // input. Any other result code is ignored, with no effect and no analytics.
        when (resultCode) {
            Activity.RESULT_OK -> extractPhoneFromHint(data)
            Activity.RESULT_CANCELED -> handleCanceled()
            else -> {

            }
        }
    }

    /**
     * The hint is applied only when the signup arguments exist and carry a code provider.
     */
    fun applyPhoneHint() {
        // The phoneHint field of the state is filled with the code provider value taken from the
        // signup arguments.
        signupArguments?.codeProvider?.also { phoneHint ->
            setState {
                it.copy(phoneHint = phoneHint)
            }
        }
    }

    private fun requestPhoneHint() {
        // On success, the PendingIntent is sent to the view as LaunchPhoneHint so the view can
        // start the system picker. On failure, the view is asked for manual input.
        getPhoneNumberHint.execute()
                .applySingleScheduler(threadScheduler)
                .subscribeBy({
                    onHintError(it)
                }, {
                    onHintIntent(it)
                }).addTo(disposables)
    }

    private fun onHintIntent(senderIntent: PendingIntent) {
        sendEffect(
                effect = PhoneSignInEffect.LaunchPhoneHint(
                        senderIntent = senderIntent
                )
        )
    }

    private fun onHintError(error: Throwable) {
        handleError()
    }

    private fun extractPhoneFromHint(data: Any?) {
        // Turns the picker's result data into a number string. If that fails, NO_HINT_AVAILABLE is
        // logged instead of a parse error.
        getPhoneNumberFromHint.execute(data)
                .applySingleScheduler(threadScheduler)
                .subscribeBy({
                    onHintRequestError(it)
                }, {
                    onPhoneNumberReceived(it)
                }).addTo(disposables)
    }

    private fun onHintRequestError(error: Throwable) {
        handleNoHintAvailable()
    }

    private fun onPhoneNumberReceived(phoneNumber: String) {
        parsePhoneNumber(phoneNumber)
    }

    private fun parsePhoneNumber(phoneNumber: String) {
        try {
            // With a null default region, libphonenumber accepts only numbers in international
            // form starting with "+". Others throw and are handled by the catch below. For
            // example, "+1 650 555 0100" gives country code 1 and national number 6505550100.
            val phone = PhoneNumberUtil.getInstance().parse(
                    phoneNumber, null
            )
            // Also needs mobileData. If it is not loaded yet, the !! throws inside this try and is
            // reported as a parse error.
            val selectedCountry = getMobileData().getPhoneCodeFromPrefix(
                    phone.countryCode.toString()
            )
            // If the country code has no entry in the mobile data, the hint is dropped with no
            // state change and no analytics.
            if (selectedCountry == null) {
                return
            }
            // The code is stored before the number is shown, so refreshPhoneInfo can read it.
            selectPhoneCode(selectedCountry)

            refreshPhoneInfo()
            setState {
                it.copy(phoneNumber = phone.nationalNumber.toString())
            }
            sendEffect(PhoneSignInEffect.HintApplied)

            // The library's validity check only chooses the analytics result. onPhoneValidated
            // runs in both cases, once the number is stored, and applies phoneValidator to the
            // stored state.
            if (PhoneNumberUtil.getInstance().isValidNumber(phone)) {
                trackParseSuccess()
            } else {
                trackParseFailure(phoneNumber)
            }
            // Only the national number is stored, without the prefix. When the write completes,
            // onPhoneValidated submits it, so an accepted hint starts verification without a
            // further tap.
            saveAuthenticatorState.writeField(AuthenticatorField.MOBILE_NUMBER, phone.nationalNumber.toString())
                    .subscribeBy({ reportPhoneUpdateError(it) }, { onPhoneValidated() }).addTo(screenDisposables)
        } catch (exception: Exception) {
            // The raw hint string and the exception message are sent in the analytics reason. The
            // log message carries the raw number too.
            val errorReason = "Phone number $phoneNumber could not be parsed: " +
                    "${exception.message}"
            trackParseError(errorReason)
            Logger.of(this).error(exception) {
                prefillErrorMessage(
                        phoneNumber = phoneNumber
                )
            }
        }
    }

    private fun prefillErrorMessage(phoneNumber: String) = "Could not prefill phone number: $phoneNumber"

    private fun readAutofillFlag(): Boolean = getRemoteSettingsUseCase.getBoolean(RemoteSettingKey.SIGN_IN_AUTOFILL)

    private fun isAutofillEnabled(): Boolean = autofillEnabledFlag

    private fun readSignupIncentiveFlag(): Boolean = getRemoteSettingsUseCase.getBoolean(RemoteSettingKey.SIGNUP_INCENTIVE)

    private fun isSignupIncentiveEnabled(): Boolean = signupIncentiveFlag

    private fun readSocialLoginFlag(): Boolean = getRemoteSettingsUseCase.getBoolean(RemoteSettingKey.SOCIAL_LOGIN_ENABLED)

    /**
     * Logs the submission first, then validates the stored prefix and number. A valid pair starts
     * the handshake and verification. An invalid one sets numberError to the localized message.
     */
    fun onPhoneValidated() {
        trackPhoneEvent()
        if (isPhoneNumberValid()) {
            requestPhoneVerification()
        } else {
            showFieldError(
                    field = AuthenticatorField.MOBILE_NUMBER,
                    errorMessage = resourcesProvider.getString(R.string.signin_phone_number_verification_error)
            )
        }
    }

    /**
     * The country code is sent as the event source, the fixed "UNKNOWN" as the screen, and the
     * verification source as the screen number.
     */
    fun onCountrySelected(countryCode: String, countryPrefix: String) {
        analytics.trackEvent(
                AnalyticsEvent.CountrySelected(
                        source = countryCode,
                        screen = "UNKNOWN",
                        screenNumber = getVerificationSource()
                )
        )
        selectCountry(
                countryCode = countryCode,
                countryPrefix = countryPrefix
        )
        refreshPhoneInfo()
    }

    /**
     * Unlike refreshPhoneInfo, this checks for a missing code and does nothing in that case. It
     * also copies the stored phone number into the state.
     */
    fun updatePhonePrefix() {
        if (selectedPhoneCode == null) {
            return
        }
        setState {
            it.withPhoneCodeInfo()
        }
    }

    // The stored phone information is used first; the static mobile data is the fallback.
    private fun loadMobileData() {
        setPhoneLoading()
        // Any error from the stored source, including one from singleElement, becomes an empty
        // completion, so Maybe.concat moves on to the static data.
        val localProvider = getPhoneInformation.execute()
                .singleElement()
                .onErrorComplete()
        // The static source fails with a timeout after 2 seconds, and that failure reaches
        // onMobileDataError. Because the source is a Single turned into a Maybe, it either emits a
        // value or fails.
        val networkProvider = getStaticMobileData.execute()
                .timeout(2, TimeUnit.SECONDS)
                .toMaybe()
        // concat subscribes to the second source only after the first completes empty. take(1)
        // keeps only the first MobileData, so a stored value means the static source is never
        // queried.
        Maybe.concat(
                localProvider,
                networkProvider
        )
                .take(1)
                .subscribeBy(onError = {
                    onMobileDataError(it)
                }, onNext = {
                    onMobileDataLoaded(it)
                }).addTo(screenDisposables)
    }

    /**
     * The loading flag is cleared but no phone code is selected. Later calls that need a code will
     * throw.
     */
    private fun onMobileDataError(error: Throwable) {
        markLoaded()
        trackDismissed()
        Logger.of(this).error(error) {
            mobileDataErrorMessage()
        }
    }

    private fun mobileDataErrorMessage() = "An error not handled occurred when trying to obtain phone information"

    /**
     * The code is chosen before finishPhoneFlow, because refreshPhoneInfo reads it with
     * requirePhoneCode.
     */
    private fun onMobileDataLoaded(phoneInformation: MobileData) {
        updatePhoneCodeIfNeeded(phoneInformation)
        markLoaded()
        finishPhoneFlow()
    }

    /**
     * Despite its name, trackDismissed sends PhoneScreenShown. refreshPhoneInfo needs a selected
     * code.
     */
    fun finishPhoneFlow() {
        trackDismissed()
        refreshPhoneInfo()
    }

    private fun updatePhoneCodeIfNeeded(phoneData: MobileData) {
        // If a code was already chosen, this load changes nothing. That includes mobileData, which
        // stays as it was.
        if (selectedPhoneCode != null) {
            return
        }

        mobileData = phoneData

        // Chooses the code by priority: first the stored country, then the detected country, then
        // the mobile data's default. For example, with no stored country and a detected country
        // that has a code, the detected one is used.
        val defaultPhoneCode =
                loadAuthenticatorState().country?.let {
                    getMobileData().getPhoneCodeFromCountryCode(it)
                } ?: getMobileData().getPhoneCodeFromDetectedCountryCode()
                ?: getMobileData().getDefaultPhoneCode()

        selectedPhoneCode = defaultPhoneCode
        savePhoneCountry(
                countryPrefix = requirePhoneCode().prefix,
                countryCode = requirePhoneCode().code
        )
    }

    private fun applySignupIncentive() {
        if (isSignupIncentiveEnabled()) {
            setState {
                it.copy(isIncentiveShown = true)
            }
        }
    }

    private fun setPhoneLoading() = setState {
        it.copy(isMobileDataLoading = true)
    }

    private fun markLoaded() = setState {
        it.copy(isMobileDataLoading = false)
    }

    private fun refreshPhoneInfo() = setState {
        it.withPhonePrefix()
    }

    private fun loadSignupArgs() = viewStateLoader.consumeState(PartnerDetailViewStateKey::class) as PartnerDetailResponse?

    private fun selectCountry(countryCode: String, countryPrefix: String) {
        // A country code missing from the mobile data throws here. The stored prefix is taken from
        // the countryPrefix argument, not from the code that was looked up.
        selectedPhoneCode = getMobileData().getPhoneCodeFromCountryCode(countryCode)!!
        savePhoneCountry(
                countryPrefix = countryPrefix,
                countryCode = countryCode
        )
    }

    private fun isPhoneNumberValid(): Boolean {
        // The stored state is read three times. The prefix must pass isValid before phoneValidator
        // sees it, with a null prefix passed as an empty string.
        return loadAuthenticatorState().mobileCountryPrefix.isValid() &&
                phoneValidator.isValid(
                        loadAuthenticatorState().mobileCountryPrefix
                                .orEmpty(),
                        loadAuthenticatorState().phoneNumber
                )
    }

    // The prefix is shown with "+" added, as in withPhonePrefix.
    private fun PhoneSignInState.withPhoneCodeInfo() = copy(
            phonePrefix = "+${requirePhoneCode().prefix}",
            flagUrl = requirePhoneCode().flagUrl,
            phoneNumber = loadAuthenticatorState().phoneNumber.orEmpty()
    )

    /**
     * Unlike withPhoneCodeInfo, this leaves the phoneNumber in the state untouched.
     */
    private fun PhoneSignInState.withPhonePrefix() = copy(
            phonePrefix = "+${requirePhoneCode().prefix}",
            flagUrl = requirePhoneCode().flagUrl
    )

    /**
     * The two function references become the click handlers for the links in the disclaimer. The
     * policy link leads to loadTermsLinks and the terms link to loadSignupTerms.
     */
    private fun buildDisclaimer() = PolicyTextFormatter.buildPolicyText(
            R.string.signup_phone_verification_disclaimer,
            resourcesProvider,
            ::onPolicyLinkClick,
            ::onTermsLinkClick
    ).let { disclaimerText ->
        setState {
            it.copy(disclaimer = disclaimerText)
        }
    }

    private fun onTermsLinkClick() {
        loadSignupTerms()
    }

    private fun onPolicyLinkClick() {
        loadTermsLinks()
    }

    /**
     * The selection is saved in the stored state right away, and on success the field errors are
     * cleared.
     */
    private fun selectPhoneCode(code: PhoneCode) {
        selectedPhoneCode = code
        savePhoneCountry(
                countryPrefix = requirePhoneCode().prefix,
                countryCode = requirePhoneCode().code
        )
    }

    private fun trackDismissed() {
        analytics.trackEvent(
                AnalyticsEvent.PhoneScreenShown
        )
    }

    private fun trackNoHintAvailable() {
        analytics.trackEvent(
                AnalyticsEvent.PhoneHintResult(
                        source = "NO_HINT_AVAILABLE"
                )
        )
    }

    private fun trackParseSuccess() {
        analytics.trackEvent(
                AnalyticsEvent.PhoneHintResult(
                        source = "SUCCESS"
                )
        )
    }

    private fun trackParseFailure(phoneNumber: String) {
        analytics.trackEvent(
                AnalyticsEvent.PhoneHintResult(
                        source = "INVALID", reason = phoneNumber
                )
        )
    }

    private fun trackParseError(reason: String) {
        analytics.trackEvent(
                AnalyticsEvent.PhoneHintResult(
                        source = "ERROR", reason = reason
                )
        )
    }

    private fun trackCanceled() {
        analytics.trackEvent(
                AnalyticsEvent.PhoneHintResult(
                        source = "CANCELED"
                )
        )
    }

    private fun trackError() {
        analytics.trackEvent(
                AnalyticsEvent.PhoneHintResult(
                        source = "ERROR"
                )
        )
    }

    /**
     * isPhoneNumberValid runs here and again in onPhoneValidated, so each submission validates
     * twice.
     */
    private fun trackPhoneEvent() {
        analytics.trackEvent(
                AnalyticsEvent.PhoneNumberSubmitted(
                        source = "UNKNOWN",
                        phoneNumber = loadAuthenticatorState().phoneNumber,
                        countryCode = loadAuthenticatorState().country,
                        validFormat = isPhoneNumberValid(),
                        serverVerification = formatSelectedNumber(),
                        screenNumber = getVerificationSource(),
                )
        )
    }

    /**
     * A null or blank prefix gives a fixed text instead of calling the validator. Otherwise the
     * validator's message for the stored prefix and number is sent.
     */
    private fun formatSelectedNumber(): String {
        val selectedPrefix = loadAuthenticatorState().mobileCountryPrefix

        if (selectedPrefix.isNullOrBlank()) {
            return "Country prefix selected is null."
        }

        return phoneValidator.validationMessage(
                loadAuthenticatorState().mobileCountryPrefix.orEmpty(),
                loadAuthenticatorState().phoneNumber
        )
    }
}
