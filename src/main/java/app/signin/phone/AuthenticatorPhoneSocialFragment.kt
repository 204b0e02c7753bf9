/*
 * Drives a phone-number sign-in screen with a country-prefix picker and a Google sign-in button,
 * backed by PhoneSignInViewModel. onViewCreated wires the views, initializes the view model, then
 * collects uiState into renderState and effects into handleEvent, both within the view lifecycle.
 * User input such as typing, focus, the continue button, keyboard submit, prefix taps, the Google
 * button and back is forwarded to the view model. One-shot effects launch the phone-hint intent
 * sender, whose result returns through handleHintResult, open the picker dialog, show errors or
 * refocus. The Compose Google button reads two mutableStateOf flags that view code writes, so it
 * recomposes when they change.
 */
package app.signin.phone

import android.content.Context
import android.app.PendingIntent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.transition.Transition
import app.banner.Banner
import app.banner.content.BannerViewContent
import app.phoneprefix.PhonePrefixSelectorItem as PhonePrefixItem
import app.phoneprefix.PhonePrefixSelectorDialog
import app.phoneprefix.PhonePrefixSelectorView
import app.ui.TextResource
import app.ui.disable
import app.ui.enable
import app.ui.hide
import app.ui.hideKeyboard
import app.ui.setVisibleState
import app.ui.show
import app.ui.toResourceSource
import app.ui.runIfAdded
import app.ui.runWhenAtLeast
import app.view.TextChangeMode
import view.applyInsets
import app.view.linkFormFields
import authenticator.getProviderLabel
import buttons.GoogleButton
import app.binding.PhoneLoginBinding as FragmentAuthenticatorPhoneSocialBinding
import com.cydaza.rider.domain.mobiledata.MobileData
import com.cydaza.rider.presentation.customviews.form.FormEditTextField
import com.cydaza.rider.presentation.utils.addKeyboardShownListener
import com.cydaza.rider.presentation.utils.showKeyboard
import com.cydaza.slideup.banner.BannerStyle
import com.solvovo.passenger.android.R
import com.cydaza.rider.domain.authenticator.model.PhoneCodeInfo
import viewmodel.ViewModelFactory
import di.ComponentProvider
import viewbinding.ViewBindingProperty
import kotlinx.coroutines.launch
import presentation.base.BackHandlingFragment
import theme.AppTheme2
import whisper.WhisperType
import whisper.WhisperView
import whisper.WhisperViewContent

/**
 * Implements ItemListener so the prefix picker dialog, which gets this fragment as its listener in
 * showPhoneSheet, can report the chosen country through onItemClick.
 */
class AuthenticatorPhoneSocialFragment : BackHandlingFragment(),
    PhonePrefixSelectorView.ItemListener {

    /**
     * Read by GoogleButton as its loading flag. It is written only through setButtonLoading and
     * setGoogleSignInOngoingState.
     */
    private val googleSignInOngoingState = mutableStateOf(false)

    /**
     * Starts false, so the Google button stays disabled until a rendered state sets it through
     * resetLoadingState or showGoogleSignInProgress.
     */
    private val enabledState = mutableStateOf(false)

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment is started. Results go to onHintPickerResult.
     */
    private val signInLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result: ActivityResult -> onHintPickerResult(result) }

    /**
     * The factory lambda runs on first access, so the view model must not be touched before
     * onAttach assigns viewModelFactory.
     */
    private val viewModel: PhoneSignInViewModel by viewModels { viewModelFactory }
    private val binding by ViewBindingProperty(this, FragmentAuthenticatorPhoneSocialBinding::bind)
    /**
     * These getters read binding on every access, so they are usable only while the fragment's
     * view exists.
     */
    private val phoneNumberField: FormEditTextField
        get() = binding.phoneNumberField.phoneNumberFormField
    private val phonePrefixField: FormEditTextField
        get() = binding.phoneNumberField.phonePrefixFormField

    /**
     * Assigned in onAttach. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelFactory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModelFactory = ComponentProvider.get(this).viewModelFactory()
        // The callback is tied to this fragment's lifecycle and is always enabled. Like
        // onBackPressed, it routes the back press to onResumePhoneScreen.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.onResumePhoneScreen()
                }
            }
        )
    }

    override fun onBackPressed(): Boolean {
        // runIfAdded skips the view model call when the fragment is not added. The method still
        // returns true.
        runIfAdded { viewModel.onResumePhoneScreen() }
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_authenticator_phone_social, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resources are released when the view is destroyed, not the fragment, because the view
        // model can outlive a single view.
        viewModel.disposeResources()
    }

    override fun onPause() {
        super.onPause()
        // Switches the window back to ADJUST_RESIZE while this screen is not resumed. onResume and
        // onViewCreated switch it to ADJUST_PAN.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        viewModel.onViewPaused()
    }

    override fun onResume() {
        super.onResume()
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // The prefix is refreshed on every resume, not only on first creation.
        viewModel.updatePhonePrefix()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.applyInsets()
        super.onViewCreated(view, savedInstanceState)
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // Listeners are set up before initialize so user input has somewhere to go before the
        // first state arrives.
        setupViews()
        viewModel.initialize()
        // State and effects use separate coroutines so that collecting one does not block the
        // other. Both are cancelled when the view lifecycle ends.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { state -> renderState(state) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.effects.collect { event -> handleEvent(event) }
        }
    }

    override fun onSharedTransitionFinished(transition: Transition) {
        viewModel.onEnterScreen()
    }

    override fun onItemClick(item: PhonePrefixItem) {
        // The open picker is dismissed before the selection is reported. Its dismiss callback then
        // refocuses the phone field.
        findPhoneCodeSheet()?.dismiss()
        viewModel.onCountrySelected(item.countryCode, item.prefix)
    }

    private fun setupViews() {
        setupComposedViews()
        setupPhoneFields()
        setupSubmitListeners()
        setupClickListeners()
        // Every time the keyboard appears, field focus is tracked through the view model.
        activity?.addKeyboardShownListener {
            viewModel.trackFieldFocus()
        }
    }

    private fun setupClickListeners() {
        binding.mainToolbar.setOnLeftIconClickListener {
            runIfAdded { viewModel.startPhoneSignIn() }
        }
        binding.continueButton.setOnClickListener {
            hideKeyboard()
            viewModel.onPhoneValidated()
        }
        phoneNumberField.setOnTextChangedListener(TextChangeMode.WHEN_IN_FOCUS) { text ->
            viewModel.onPhoneNumberChanged(text)
        }
        phoneNumberField.setOnFocusChangedListener { _, hasFocus ->
            if (hasFocus) {
                // The phone-selected event is tracked only before verification is pending.
                // Verification mode and the continue button are set on every focus gain.
                if (!viewModel.state.isPendingVerification) {
                    viewModel.trackPhoneSelected()
                }
                viewModel.enableVerificationMode()
                showContinueButton()
            }
        }
    }

    private fun onHintPickerResult(result: ActivityResult) {
        viewModel.handleHintResult(result.resultCode, result.data)
    }

    /**
     * Used whenever state is not loading. It unlocks both fields and clears the loading and
     * disabled flags on both the continue button and the Google button.
     */
    private fun resetLoadingState() {
        phonePrefixField.enable()
        phoneNumberField.setEditable(true)
        binding.continueButton.setEnabled(true)
        setButtonEnabled(true)
        binding.continueButton.setLoading(false)
        setButtonLoading(false)
    }

    private fun setLegalText(legalText: CharSequence) {
        binding.legalText.movementMethod = LinkMovementMethod.getInstance()
        binding.legalText.text = legalText
    }

    /**
     * Looks the dialog up by the same class-name tag that showPhoneSheet uses, so it finds an
     * already shown picker. It returns null if the fragment under that tag is missing or of
     * another type.
     */
    private fun findPhoneCodeSheet(): PhonePrefixSelectorDialog? =
        childFragmentManager.findFragmentByTag(PhonePrefixSelectorDialog::class.java.name)
            as? PhonePrefixSelectorDialog

    private fun setupPhoneFields() {
        phoneNumberField.disableValidationOnFocusChange()
        phonePrefixField.disableValidationOnFocusChange()
        phonePrefixField.setEditable(false)
        binding.phoneNumberField.setPrefixClickListener {
            viewModel.openCountryPicker()
        }
        // Without a prefix the prefix field stays non-clickable, and updatePrefix keeps the same
        // rule.
        if (!binding.phoneNumberField.hasPrefix) phonePrefixField.setClickable(false)
    }

    private fun setupSubmitListeners() {
        // Submitting from the linked prefix and number fields does the same as the continue
        // button: it hides the keyboard and validates.
        linkFormFields(
            listOf(
                phonePrefixField,
                phoneNumberField
            )
        ) {
            hideKeyboard()
            viewModel.onPhoneValidated()
        }
    }

    private fun setupComposedViews() {
        binding.googleButton.setContent {
            // The Compose theme follows the dark_theme_enabled resource, not the system setting.
            AppTheme2(isDarkTheme = resources.getBoolean(R.bool.dark_theme_enabled)) {
                GoogleButton(
                    text = stringResource(R.string.social_login_google_action),
                    loading = googleSignInOngoingState.value,
                    enabled = enabledState.value,
                    onClick = { viewModel.onSocialSignInStarted() }
                )
            }
        }
    }

    private fun setButtonEnabled(isEnabled: Boolean) {
        setEnabledState(isEnabled)
    }

    private fun setButtonLoading(isLoading: Boolean) {
        setGoogleSignInOngoingState(isLoading)
    }

    private fun setEnabledState(enabled: Boolean) {
        enabledState.value = enabled
    }

    private fun setGoogleSignInOngoingState(loading: Boolean) {
        googleSignInOngoingState.value = loading
    }

    private fun showSignupIncentive(visible: Boolean) {
        if (visible) {
            // The banner is rebound on every visible render, so its content is rebuilt each time
            // state arrives.
            binding.signupIncentiveBanner.bind(
                BannerViewContent(
                    body = TextResource(R.string.signup_incentive_full_message),
                    leftIcon = R.drawable.ic_ticket_16.toResourceSource(),
                    style = BannerStyle.POSITIVE_SMALL_IMAGE,
                    bodyBoldSpan = TextResource(R.string.signup_incentive_disclaimer),
                    type = Banner.BannerType.NONE
                )
            )
            binding.signupIncentiveBanner.show()
        } else {
            binding.signupIncentiveBanner.hide()
        }
    }

    private fun launchPendingIntent(pendingIntent: PendingIntent) {
        // Posting to the field's queue defers the launch until after the current message.
        // showSignInIntent then skips the launch if the fragment is no longer added.
        phoneNumberField.post { showSignInIntent(pendingIntent) }
    }

    private fun showKeyboardDelayed() {
        runIfAdded {
            phoneNumberField.editText.showKeyboard()
        }
    }

    /**
     * On success the title switches and the Google button and incentive are hidden. On failure
     * only the title and legal text change, so Google visibility stays as setGoogleButtonVisible
     * left it.
     */
    private fun updateSuccessState(isSuccess: Boolean) {
        updateTitle(isSuccess)
        if (isSuccess) setGoogleButtonVisible(false)
        if (isSuccess) showSignupIncentive(false)
        binding.legalText.setVisibleState(!isSuccess)
    }

    private fun setGoogleButtonVisible(visible: Boolean) {
        binding.separatorLayout.setVisibleState(visible)
        binding.googleButton.setVisibleState(visible)
    }

    private fun showErrorMessage(message: String?) {
        // A null message falls back to the generic short error string.
        val errorMessage = message ?: resources.getString(R.string.error_generic_message_short)
        WhisperView.showWhisper(
            binding.rootView,
            WhisperViewContent(
                message = TextResource(errorMessage),
                whisperType = WhisperType.ERROR
            )
        )
    }

    /**
     * updateSuccessState runs last, so on success it hides the Google button and signup incentive
     * that the calls above may show, and the legal text.
     */
    private fun renderState(state: PhoneSignInState) {
        // For example, isLoading=true with isSignupPending=true locks the fields, spins the Google
        // button and disables continue. isLoading=false restores everything through
        // resetLoadingState.
        updateLoadingState(state.isLoading, state.isSignupPending)
        showPhoneError(state.prefixError)
        showPhoneNumberError(state.numberError)
        updatePrefix(state.phonePrefix, state.flagUrl, state.isMobileDataLoading)
        updatePhoneNumber(state.phoneNumber, state.isMobileDataLoading)
        setLegalText(state.disclaimer)
        showSignupIncentive(state.isIncentiveShown)
        showCodeSentSubtitle(state.phoneHint)
        setGoogleButtonVisible(state.isSocialLoginEnabled)
        updateSuccessState(state.isPendingVerification)
    }

    private fun updateLoadingState(
        isLoading: Boolean,
        isGoogleSignInOngoing: Boolean
    ) {
        // The second argument is isSignupPending from state, passed on as isGoogleSignInOngoing.
        when {
            isLoading -> showGoogleSignInProgress(isGoogleSignInOngoing)
            else -> resetLoadingState()
        }
    }

    private fun showGoogleSignInProgress(isGoogleSignInOngoing: Boolean) {
        // Both branches lock the prefix and number fields. Each branch disables the other button:
        // with a Google sign-in ongoing, continue is disabled and Google spins, otherwise continue
        // spins and Google is disabled.
        phonePrefixField.disable()
        phoneNumberField.setEditable(false)
        when {
            isGoogleSignInOngoing -> {
                setButtonLoading(true)
                binding.continueButton.setEnabled(false)
            }

            else -> {
                binding.continueButton.setLoading(true)
                setButtonEnabled(false)
            }
        }
    }

    private fun showPhoneError(phoneError: String?) {
        when {
            // A blank string counts as no error, the same as null.
            phoneError.isNullOrBlank() -> phonePrefixField.hideError()
            else -> phonePrefixField.showError(phoneError)
        }
    }

    private fun updatePrefix(
        prefix: String,
        flagUrl: String,
        sending: Boolean
    ) {
        // Clickability changes at once. Prefix and flag are applied through runWhenAtLeast(STARTED).
        phonePrefixField.setClickable(!sending && binding.phoneNumberField.hasPrefix)
        runWhenAtLeast(Lifecycle.State.STARTED) {
            binding.phoneNumberField.setPrefix(prefix)
            binding.phoneNumberField.setFlagUrl(flagUrl)
        }
    }

    private fun showContinueButton() {
        binding.continueButton.show()
    }

    private fun updatePhoneNumber(phoneNumber: String, isLoading: Boolean) {
        // The field is read-only while mobile data loads. A blank number leaves the current text
        // alone, so an empty state never wipes what the user typed.
        phoneNumberField.setEditable(!isLoading)
        if (phoneNumber.isNotBlank()) {
            phoneNumberField.setText(phoneNumber)
            showContinueButton()
        }
    }

    private fun showPhoneNumberError(phoneNumberError: String?) {
        when {
            phoneNumberError.isNullOrBlank() -> phoneNumberField.hideError()
            else -> phoneNumberField.showError(phoneNumberError)
        }
    }

    private fun updateTitle(isSuccess: Boolean) {
        when {
            isSuccess -> binding.mainToolbar.setTitle(
                R.string.signin_phone_number_verification_enter_number_header_subtitle
            )
            else -> binding.mainToolbar.setTitle(R.string.signin_phone_social_header_title)
        }
    }

    private fun showCodeSentSubtitle(code: PhoneCodeInfo?) {
        // A null code leaves the previous subtitle in place. A missing context skips the update.
        if (code != null) {
            context?.let {
                binding.mainToolbar.setSubtitle(getString(
                    R.string.signin_phone_number_verification_code_will_be_sent_via,
                    code.getProviderLabel(it)
                ))
            }
        }
    }

    private fun showPhoneSheet(mobileData: MobileData, selected: String?) {
        val currentSheet = findPhoneCodeSheet()
        // Returns early while a picker is already added, so repeated OpenCountryPicker effects
        // show only one dialog.
        if (currentSheet != null && currentSheet.isAdded) {
            return
        }
        val dialog = PhonePrefixSelectorDialog().apply {
            listener = this@AuthenticatorPhoneSocialFragment
            // Dismissing the picker, whether by selection or by cancelling, refocuses the phone
            // field and raises the keyboard.
            setOnDismissCallback { focusPhoneField() }
        }
        dialog.show(
            childFragmentManager,
            PhonePrefixSelectorDialog::class.java.name
        )
        // The selection is scheduled after show so the dialog is already registered under its tag
        // when it receives the data.
        dialog.scheduleSelection(mobileData, selected)
    }

    private fun focusPhoneField() {
        phoneNumberField.requestFocus()
        // The keyboard request is posted so it runs after the focus change has been processed.
        phoneNumberField.post { showKeyboardDelayed() }
    }

    /**
     * Clears the number, refocuses the field and clears the stored phone code in the view model,
     * in that order.
     */
    private fun resetForm() {
        phoneNumberField.reset()
        focusPhoneField()
        viewModel.resetPhoneCode()
    }

    private fun handleEvent(event: PhoneSignInEffect) {
        when (event) {
            is PhoneSignInEffect.LaunchPhoneHint -> {
                launchPendingIntent(event.senderIntent)
            }

            PhoneSignInEffect.HintApplied -> {
                hideKeyboard()
            }

            PhoneSignInEffect.RequestPhoneInput -> {
                focusPhoneField()
            }

            is PhoneSignInEffect.OpenCountryPicker -> {
                showPhoneSheet(event.mobileData, event.countryPrefix)
            }

            is PhoneSignInEffect.ShowError -> {
                showErrorMessage(event.message)
            }

            PhoneSignInEffect.OpenSignUp -> {
                resetForm()
            }
        }
    }

    private fun showSignInIntent(intent: PendingIntent) {
        // The request wraps the PendingIntent's IntentSender. Its result returns through
        // signInLauncher to onHintPickerResult and then to handleHintResult.
        runIfAdded { signInLauncher.launch(IntentSenderRequest.Builder(intent.intentSender).build()) }
    }
}
