/*
 * Runs one step of a sign-in or sign-up form, for either the email credential or the first and
 * last name, and picks titles, fields and analytics from a restored bundle state. The init block
 * must yield that bundle state before any other member runs, and onCreated then builds the field
 * list, loads the terms links and starts observing the login-method controller. Each edit is shown
 * at once and written to the authenticator state. Validity is always recomputed from the values
 * read back from that state, not from the view state. On submit, the step executor runs, and its
 * failure is routed to analytics and then to a field error, the login-method controller or a
 * generic error effect.
 */
package authenticator.form

import analytics3.AnalyticsTrackerBase as AnalyticsTracker
import androidx.lifecycle.viewModelScope
import app.authentication.AuthenticatorStateReader
import app.authentication.AuthenticatorStateWriter
import app.authentication.StateSource
import app.authentication.StepExecutor
import app.threading.SchedulersProvider
import app.threading.applyCompletableScheduler
import app.viewstate.ViewStateSource
import auth.analytics.AnalyticsEvent.FlowResult
import auth.analytics.AnalyticsEvent.FormFailed
import auth.analytics.AnalyticsEvent.FormSubmit
import auth.analytics.AnalyticsEvent.FormSucceeded
import auth.analytics.AnalyticsEvent.FormView
import auth.analytics.AnalyticsEvent.HintResultEvent
import auth.analytics.AnalyticsEvent.NameFormFailed
import auth.analytics.AnalyticsEvent.NameFormSubmit
import auth.analytics.AnalyticsEvent.NameFormSucceeded
import auth.analytics.AnalyticsEvent.NameFormView
import auth.analytics.AnalyticsEvent.NameShowKeyboard
import auth.analytics.AnalyticsEvent.PrivacyPolicy
import auth.analytics.AnalyticsEvent.ShowKeyboard
import auth.analytics.AnalyticsEvent.StartTyping
import auth.analytics.AnalyticsEvent.TermsOfUse
import auth.analytics.HintResult
import authenticator.EntryPoint as AuthenticatorFormSource
import authenticator.ExternalNavigator
import authenticator.LoginView
import authenticator.foldLoginError as handleAuthError
import authenticator.toScreenState
import com.solvovo.passenger.android.R
import com.cydaza.rider.domain.authenticator.model.AuthError
import com.cydaza.rider.domain.authenticator.model.AuthenticatorState
import com.cydaza.rider.domain.authenticator.model.AuthenticatorField
import com.cydaza.rider.domain.authenticator.model.AuthenticatorFlow
import com.cydaza.rider.domain.authenticator.model.AuthErrorType as Credential
import com.cydaza.rider.domain.authenticator.model.FieldType
import com.cydaza.rider.domain.authenticator.model.LoginMethod
import com.cydaza.rider.domain.authenticator.model.AuthState as TermsOfContract
import io.reactivex.Completable
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import logging.Logger
import result.Result2
import viewmodel.BaseViewModel
import presentation.base.SavedStateStore
import settings.GetRemoteSettingsUseCase
import settings.RemoteSettingKey
import resources.ResourceProvider as ResourcesProvider
import io.reactivex.rxkotlin.addTo
import authenticator.form.FormEffect as AuthenticatorFormViewEffect
import presentation.base.TtlState
import strings.isValid

internal class AuthenticatorFormViewModel(
    private val savedStateStore: SavedStateStore,
    private val getAuthenticatorState: AuthenticatorStateReader,
    private val saveAuthenticatorState: AuthenticatorStateWriter,
    private val validateAuthenticatorState: StepExecutor,
    private val formFieldValidator: FormFieldValidator,
    private val navigator: ExternalNavigator,
    private val resourcesProvider: ResourcesProvider,
    private val getTermsOfContract: StateSource,
    private val analytics: AnalyticsTracker,
    private val viewStateLoader: ViewStateSource,
    private val getRemoteSettingsUseCase: GetRemoteSettingsUseCase,
    private val invalidLoginMethodController: LoginView,
    private val threadScheduler: SchedulersProvider,
) : BaseViewModel<AuthenticatorFormViewState, AuthenticatorFormViewEffect>(AuthenticatorFormViewState()) {

    /**
     * Every hook is nullable and every call site uses ?.invoke, so a hook a subclass leaves out is
     * silently skipped; for example, the name form has no start-typing hook.
     */
    internal sealed class FormCallbacks(
        val onFormView: (() -> Unit)? = null,
        val onFormSubmit: (() -> Unit)? = null,
        val onFormSubmitSucceeded: ((AuthenticatorFlow) -> Unit)? = null,
        val onFormSubmitFailed: ((String) -> Unit)? = null,
        val onFormStartTyping: (() -> Unit)? = null,
        val onFormShowKeyboard: (() -> Unit)? = null,
    ) {

        /**
         * Phone and country are captured when the object is built, and the source is reported only
         * with the view event; the success lambda's own flow parameter shadows the constructor
         * one, but callers pass formFlow, so both are the same.
         */
        internal class EmailFormCallbacks(
            flow: AuthenticatorFlow,
            phone: String?,
            country: String?,
            analytics: AnalyticsTracker,
            source: AuthenticatorFormSource?
        ) : FormCallbacks(
            onFormView = { analytics.trackEvent(FormView(flow.name, phone, country, source)) },
            onFormSubmit = { analytics.trackEvent(FormSubmit(flow.name, phone, country)) },
            onFormSubmitSucceeded = { flow ->
                analytics.trackEvent(FormSucceeded(flow.name, phone, country))
            },
            onFormSubmitFailed = { errorMessage ->
                analytics.trackEvent(FormFailed(flow.name, errorMessage, phone, country))
            },
            onFormStartTyping = { analytics.trackEvent(StartTyping(flow.name)) },
            onFormShowKeyboard = { analytics.trackEvent(ShowKeyboard(flow.name, null)) },
        )

        /**
         * Unlike the email variant, this takes no source and defines no start-typing hook, so
         * onLoginTypeClicked has no analytics effect on the name form.
         */
        internal class NameFormCallbacks(
            flow: AuthenticatorFlow,
            phone: String?,
            country: String?,
            analytics: AnalyticsTracker
        ) : FormCallbacks(
            onFormView = { analytics.trackEvent(NameFormView(flow.name, phone, country)) },
            onFormSubmit = { analytics.trackEvent(NameFormSubmit(flow.name, phone, country)) },
            onFormSubmitSucceeded = { flow ->
                analytics.trackEvent(NameFormSucceeded(flow.name, phone, country))
            },
            onFormSubmitFailed = { errorMessage ->
                analytics.trackEvent(NameFormFailed(flow.name, errorMessage, phone, country))
            },
            onFormShowKeyboard = { analytics.trackEvent(NameShowKeyboard(flow.name)) },
        )
    }

    /**
     * Stays null until the terms stream emits, and again if it only fails, in which case the terms
     * and privacy clicks just track analytics.
     */
    private var termsOfContract: TermsOfContract? = null

    /**
     * Builds a new callbacks object on each access, so phone and country are read from the
     * authenticator state at call time.
     */
    val formCallbacks: FormCallbacks
        get() = formType.formAnalytics

    /**
     * EMAIL and NAME each map to their own callbacks class, and any other credential throws,
     * matching the same restriction in showForm.
     */
    val Credential.formAnalytics: FormCallbacks
        get() = when (this) {
            Credential.EMAIL -> FormCallbacks.EmailFormCallbacks(
                formFlow, authState.phoneNumber, authState.country, analytics, formSource
            )
            Credential.NAME -> FormCallbacks.NameFormCallbacks(
                formFlow, authState.phoneNumber, authState.country, analytics
            )
            else -> throw IllegalArgumentException("$this should be not used with AuthenticatorFormViewModel!")
        }

    /**
     * Lists field types in display order from the view state, so it stays empty until showForm
     * fills the fields, and resetAllFields then has nothing to reset.
     */
    val fields: List<AuthenticatorField>
        get() = viewState.value.fields.map { it.type }

    /**
     * Assigned only in init; if no source yields a state, any later read of the form type, flow,
     * source or key throws, because the property is lateinit.
     */
    private lateinit var bundleState: AuthenticatorFormBundleViewState

    /**
     * Only EMAIL maps to the email key; every other credential shares the name key.
     */
    val stateKey: String
        get() = if (bundleState.credential == Credential.EMAIL) {
            AUTHENTICATOR_FORM_EMAIL_STATE
        } else {
            AUTHENTICATOR_FORM_NAME_STATE
        }

    val formType: Credential
        get() = bundleState.credential

    val formFlow: AuthenticatorFlow
        get() = bundleState.flow

    val formSource: AuthenticatorFormSource?
        get() = bundleState.source

    /**
     * Runs the reader on every access instead of caching, so each use sees the state as stored at
     * that moment.
     */
    private val authState: AuthenticatorState
        get() = getAuthenticatorState.execute()

    /**
     * Lazy, so the remote setting is read at most once per instance; because onFormShown checks it
     * last in an && chain, it is read only when an email form has no stored email.
     */
    val isAutofillEnabled: Boolean by lazy {
        getRemoteSettingsUseCase.getBoolean(RemoteSettingKey.SIGN_IN_AUTOFILL)
    }

    init {
        // Restores the form state from the navigation result or from the saved state store.
        var formState: AuthenticatorFormBundleViewState? =
            viewStateLoader.consumeState(AuthenticatorFormMarker::class)

        if (formState == null) {
            formState = savedStateStore.values[AUTHENTICATOR_FORM_NAME_STATE]?.let {
                Json.decodeFromString<AuthenticatorFormBundleViewState?>(it)
            }
        }

        if (formState == null) {
            formState = savedStateStore.values[AUTHENTICATOR_FORM_EMAIL_STATE]?.let {
                Json.decodeFromString<AuthenticatorFormBundleViewState?>(it)
            }
        }

        // Writing the state back under its own key lets a later instance restore it from the saved
        // store when the state source yields nothing.
        if (formState != null) {
            bundleState = formState
            savedStateStore.values[stateKey] = Json.encodeToString(bundleState)
        }
    }

    fun onCreated() {
        // Order matters: the fields must exist before refreshFieldsValidity, because
        // areAllFieldsValid returns false for an empty field list.
        formCallbacks.onFormView?.invoke()
        loadTermsOfContract()
        showForm()
        refreshFieldsValidity()
        observeStateFlow()
    }

    fun onDestroyed() {
        // Disposing pending writes, submissions and the terms stream stops their callbacks from
        // updating state after the screen is gone.
        disposables.clear()
        invalidLoginMethodController.onDestroy()
    }

    internal fun onTermsOfUseClicked() {
        analytics.trackEvent(TermsOfUse(formFlow.name))
        termsOfContract?.termsUrl?.let { navigator.openUrl(it) }
    }

    internal fun onPrivacyPolicyClicked() {
        analytics.trackEvent(PrivacyPolicy(formFlow.name))
        termsOfContract?.policyUrl?.let { navigator.openUrl(it) }
    }

    internal fun onFormShown() {
        refreshFieldsValidity()
        showPendingMessage()
        // The Continue effect fires only for the email form, when no email is stored yet and
        // autofill is enabled.
        if (formType == Credential.EMAIL && authState.email == null && isAutofillEnabled) {
            sendEvent(AuthenticatorFormViewEffect.Continue)
        }
    }

    fun onFieldValueChanged(field: AuthenticatorField, value: String) {
        // The typed text goes into the view state at once; the persisted write that follows drives
        // the error clearing and the validity check.
        updateState { viewState ->
            viewState.copy(
                fields = viewState.fields.map {
                    if (it.type == field) it.copy(value = value) else it
                }.toImmutableList()
            )
        }
        // Validity reads stored values, so it is only refreshed after this write completes; a
        // failed write is just logged and leaves the continue button state unchanged.
        saveAuthenticatorState.writeField(field, value)
            .subscribeBy(
                onError = { onFieldUpdateError(field, it) },
                onComplete = { onFieldUpdateFinished(field) }
            )
            .addTo(disposables)
    }

    fun onShowKeyboard() {
        refreshFieldsValidity()
    }

    internal fun onShowKeyboardForm() {
        formCallbacks.onFormShowKeyboard?.invoke()
    }

    fun onPause() {
        invalidLoginMethodController.onPause()
    }

    fun onCanceled() {
        analytics.trackEvent(FlowResult("CANCELED", null))
    }

    fun onNoHintAvailable() {
        analytics.trackEvent(FlowResult("NO_HINT_AVAILABLE", null))
    }

    fun onUseOtherClicked() {
        analytics.trackEvent(FlowResult("USE_OTHER", null))
    }

    fun onResetClicked() {
        resetAllFields()
    }

    private fun refreshFieldsValidity() {
        // Enables continue only when every displayed field's stored value passes the validator.
        updateState { it.copy(continueButtonActionEnabled = areAllFieldsValid()) }
    }

    fun onLoginTypeClicked(type: FieldInputType) {
        when (type) {
            FieldInputType.Email -> formCallbacks.onFormStartTyping?.invoke()
            FieldInputType.Name -> Unit
        }
    }

    fun onResetFieldsRequested() {
        resetAllFields()
    }

    fun showPendingMessage() {
        // The pending message is sent again on every onFormShown call, because the bundle state is
        // never cleared of it.
        bundleState.whisper?.let { sendEvent(AuthenticatorFormViewEffect.ShowWhisperResult(it)) }
    }

    fun showForm() {
        when (formType) {
            Credential.EMAIL -> showEmailForm()
            Credential.NAME -> showNameForm()
            else -> throw IllegalArgumentException("$formType should not be used with AuthenticatorFormViewModel!")
        }
    }

    fun showEmailForm() {
        // The alternative button appears only when no phone number is stored.
        val showOtherButton = authState.phoneNumber == null

        updateState {
            it.copy(
                title = if (formFlow == AuthenticatorFlow.LOGIN) {
                    resourcesProvider.getString(R.string.signin_email_verification_title)
                } else {
                    resourcesProvider.getString(R.string.signup_email_title)
                },
                subtitle = if (formFlow == AuthenticatorFlow.LOGIN) {
                    resourcesProvider.getString(R.string.signin_email_verification_subtitle)
                } else {
                    resourcesProvider.getString(R.string.signup_email_subtitle)
                },
                showOtherButton = showOtherButton,
                fields = persistentListOf(
                    AuthenticatorFieldState(
                        type = AuthenticatorField.EMAIL,
                        label = resourcesProvider.getString(R.string.signin_email_verification_label),
                        fieldType = FieldInputType.Email,
                        value = authState.email
                    )
                )
            )
        }
    }

    fun showNameForm() {
        // A single snapshot of the state supplies both name fields, so first and last name come
        // from the same read.
        val authState = getAuthenticatorState.execute()
        updateState {
            it.copy(
                title = resourcesProvider.getString(R.string.signin_name_verification_header_title),
                subtitle = resourcesProvider.getString(R.string.signup_name_subtitle),
                fields = persistentListOf(
                    AuthenticatorFieldState(
                        type = AuthenticatorField.NAME_FIRST_NAME,
                        label = resourcesProvider.getString(R.string.signin_name_verification_first_name_label),
                        fieldType = FieldInputType.Name,
                        value = authState.firstName,
                    ),
                    AuthenticatorFieldState(
                        type = AuthenticatorField.NAME_LAST_NAME,
                        label = resourcesProvider.getString(R.string.signin_name_verification_last_name_label),
                        fieldType = FieldInputType.Name,
                        value = authState.lastName,
                    ),
                ),
            )
        }
    }

    fun onContinueButtonClicked() {
        // Clicks are ignored while any field is invalid, so a disabled-looking button cannot
        // submit stale input.
        if (areAllFieldsValid()) {
            formCallbacks.onFormSubmit?.invoke()
            updateState { it.copy(isLoading = true) }
            // EMAIL runs the EMAIL step, and every other credential runs the NAME step; the error
            // path clears the loading flag, and success only reports analytics.
            validateAuthenticatorState.execute(
                step = if (formType == Credential.EMAIL) FieldType.EMAIL else FieldType.NAME
            )
                .applyCompletableScheduler(threadScheduler)
                .subscribeBy(
                    onError = ::onSubmitError,
                    onComplete = ::notifyFormSucceeded
                )
                .addTo(disposables)
        }
    }

    fun resetField(field: AuthenticatorField): Completable {
        // Writing null is how a field is cleared in the authenticator state.
        return saveAuthenticatorState.writeField(field, null)
    }

    private fun resetAllFields() {
        // Removing the saved bundle first means a later instance cannot restore this form from the
        // saved store under this key.
        savedStateStore.values.remove(stateKey)

        val resetCompletable: List<Completable> = fields.map(::resetField)

        // The reset writes run together, and navigation goes back whether they finish or fail; a
        // failure is only logged.
        Completable.merge(resetCompletable)
            .subscribeBy(
                onError = { throwable ->
                    Logger.of(this).error(throwable) { "Error not handled when trying to reset all the fields" }
                    navigator.goBack()
                },
                onComplete = {
                    navigator.goBack()
                }
            )
            .addTo(disposables)
    }

    private fun areAllFieldsValid(): Boolean {
        // The non-local return inside ifEmpty makes an empty form count as invalid.
        val authenticatorFields = fields.ifEmpty {
            return false
        }
        for (field in authenticatorFields) {
            // A stored value that is not a String reaches the validator as null.
            val fieldValue: String? = getAuthenticatorState.readField(field) as? String
            if (!formFieldValidator.validate(field, fieldValue)) {
                return false
            }
        }
        return true
    }

    private fun onEmailSubmitSuccess(email: String) {
        updateState { viewState ->
            viewState.copy(
                fields = viewState.fields.map {
                    // The view state mirrors the submitted email before the Dismiss effect closes
                    // the form.
                    if (it.type == AuthenticatorField.EMAIL) it.copy(value = email) else it
                }.toImmutableList()
            )
        }
        sendEvent(AuthenticatorFormViewEffect.Dismiss)
    }

    private fun notifyFormSucceeded() {
        formCallbacks.onFormSubmitSucceeded?.invoke(formFlow)
    }

    fun submitNameAndEmail(
        email: String,
        givenName: String?,
        familyName: String?
    ) {
        // The three writes are merged, so the view state updates and Dismiss fires only after all
        // of them complete; a failure is only logged.
        saveAuthenticatorState.writeField(AuthenticatorField.NAME_FIRST_NAME, givenName)
            .mergeWith(saveAuthenticatorState.writeField(AuthenticatorField.NAME_LAST_NAME, familyName))
            .mergeWith(saveAuthenticatorState.writeField(AuthenticatorField.EMAIL, email))
            .subscribeBy(
                onError = { throwable ->
                    Logger.of(this).error(throwable) { "Error not handled when trying to submit name and email" }
                },
                onComplete = {
                    onEmailSubmitSuccess(email)
                }
            ).addTo(disposables)

        // The success result is tracked right away, without waiting for the writes above.
        analytics.trackEvent(FlowResult("SUCCESS", null))
        // The hint counts as successful only with both names present; for example, a given name
        // with a null family name is tracked as NO_HINT_AVAILABLE.
        val hintResultState = if (givenName != null && familyName != null) {
            HintResult.SUCCESS
        } else {
            HintResult.NO_HINT_AVAILABLE
        }
        analytics.trackEvent(HintResultEvent(hintResultState.name))
    }

    fun observeStateFlow() {
        viewModelScope.launch {
            // Collection runs until viewModelScope is cancelled, independently of the disposables
            // cleared in onDestroyed.
            invalidLoginMethodController.observeState().collect { value ->
                val screenState = value.toScreenState()

                // A short-lived state shows loading, an empty state sets isEmpty, and any other
                // state clears both flags.
                updateState {
                    it.copy(
                        isLoading = screenState is TtlState.ShortLivedState,
                        isEmpty = screenState is TtlState.EmptyState
                    )
                }
            }
        }
    }

    private fun onFieldUpdateFinished(field: AuthenticatorField) {
        // A successful write clears the field's error before validity is recomputed.
        updateField(field)
        refreshFieldsValidity()
    }

    private fun onFieldUpdateError(field: AuthenticatorField, throwable: Throwable) {
        Logger.of(this).error(throwable) { "Error not handled when trying to update $field" }
    }

    private fun showFieldError(field: AuthenticatorField, errorMessage: String?) {
        val viewStateFields = viewState.value.fields
        // An error for a field that is not on this form is shown through the generic error effect,
        // with its message.
        if (viewStateFields.any { it.type == field }) {
            updateState { viewState ->
                viewState.copy(
                    fields = viewState.fields.map {
                        if (it.type == field) it.copy(error = errorMessage) else it
                    }.toImmutableList()
                )
            }
        } else {
            showErrorMessage(errorMessage)
        }
    }

    private fun notifySubmitSucceeded(error: AuthError.Success) {
        formCallbacks.onFormSubmitSucceeded?.invoke(formFlow)
    }

    private fun notifySubmitFailed(error: AuthError.FieldError) {
        formCallbacks.onFormSubmitFailed?.invoke(error.errorMessage)
    }

    private fun notifyErrorMessage(errorMessage: String?) {
        // A null message is reported to analytics as an empty string.
        formCallbacks.onFormSubmitFailed?.invoke(errorMessage.orEmpty())
    }

    fun showErrorMessage(errorMessage: String? = null) {
        sendEvent(
            AuthenticatorFormViewEffect.ShowUnknownError(
                errorMessage.takeIf { it.isValid() }
                    ?: resourcesProvider.getString(R.string.error_generic_message_short)
            )
        )
    }

    private fun onSubmitError(error: Throwable) {
        // Loading is cleared before the error is dispatched, so each branch below starts from a
        // non-loading screen.
        updateState { it.copy(isLoading = false) }
        // Analytics dispatch happens first and apart from the UI handling below, which makes its
        // own choice by error type.
        error.handleAuthError(
            ::notifySubmitSucceeded,
            ::notifySubmitFailed,
            ::notifyErrorMessage
        )
        // A wrong-login-method error with a known method goes to the controller and needs a stored
        // email, because the non-null assertion throws otherwise.
        if (error is AuthError.WrongLoginMethod && error.loginMethod != LoginMethod.Unknown) {
            invalidLoginMethodController.showError(error, Result2.Failure(authState.email!!))
        } else if (error is AuthError.FieldError) {
            showFieldError(error.field, error.errorMessage)
        } else if (error !is AuthError.Success) {
            showErrorMessage()
        }
    }

    fun loadTermsOfContract() {
        // Each emission replaces the stored terms, and an error is only logged, leaving earlier
        // terms in place.
        getTermsOfContract.execute()
            .subscribeBy(
                onError = ::onTermsError,
                onNext = ::storeTermsOfContract
            )
            .addTo(disposables)
    }

    private fun storeTermsOfContract(terms: TermsOfContract) {
        termsOfContract = terms
    }

    private fun onTermsError(throwable: Throwable) {
        Logger.of(this).error(throwable) { "An error occurred when trying to obtain the terms of contract." }
    }

    fun updateField(field: AuthenticatorField) {
        // Only the error of the matching field is cleared; its value stays as it is.
        updateState { viewState ->
            viewState.copy(
                fields = viewState.fields.map {
                    if (it.type == field) it.copy(error = null) else it
                }.toImmutableList()
            )
        }
    }

    /**
     * Each credential has its own key in the saved store, so the email form and the name form keep
     * separate copies of their bundle state.
     */
    companion object {
        private const val AUTHENTICATOR_FORM_EMAIL_STATE = "AuthenticatorFormEmailState"
        private const val AUTHENTICATOR_FORM_NAME_STATE = "AuthenticatorFormNameState"
    }
}
