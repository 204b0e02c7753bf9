/*
 * Hosts a phone-number entry screen whose state lives in a PhoneNumberPresenter view model. User
 * input such as typing, the continue button, prefix clicks, back presses and lifecycle callbacks
 * is forwarded to the view model. The fragment collects the viewState flow and redraws every field
 * on each emission. It collects the events flow for one-off effects: opening the prefix picker
 * dialog, launching a PendingIntent through the activity-result launcher, showing an error
 * whisper, or refocusing the phone field.
 */
package phoneauth

import android.app.PendingIntent
import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.transition.Transition
import app.banner.Banner
import app.banner.content.BannerViewContent
import presentation.base.BackHandlingFragment
import com.cydaza.rider.domain.mobiledata.MobileData
import com.cydaza.rider.presentation.customviews.form.FormEditTextField
import com.cydaza.rider.presentation.utils.addKeyboardShownListener
import com.cydaza.rider.presentation.utils.showKeyboard
import com.cydaza.slideup.banner.BannerStyle
import com.solvovo.passenger.android.R
import app.binding.PhoneSignupBinding as FragmentAuthenticatorPhoneBinding
import di.ComponentProvider
import viewmodel.ViewModelFactory
import kotlinx.coroutines.launch
import app.phoneprefix.PhonePrefixSelectorItem as PhonePrefixItem
import app.phoneprefix.PhonePrefixSelectorDialog
import app.phoneprefix.PhonePrefixSelectorView
import app.ui.TextResource
import app.ui.disable
import app.ui.enable
import app.ui.hideKeyboard
import app.ui.runIfAdded
import app.ui.runWhenAtLeast
import app.ui.show
import app.ui.toResourceSource
import viewbinding.ViewBindingProperty
import app.view.TextChangeMode
import app.view.linkFormFields
import view.applyInsets
import whisper.WhisperType
import whisper.WhisperView
import whisper.WhisperViewContent

class PhoneAuthFragment :
    BackHandlingFragment(),
    PhonePrefixSelectorView.ItemListener {
    /**
     * Assigned in onAttach; it must be set before viewModel is first read, because the viewModels
     * delegate calls the factory lambda lazily on first access.
     */
    lateinit var viewModelFactory: ViewModelFactory

    private val viewModel: PhoneNumberPresenter by viewModels { viewModelFactory }
    private val binding by ViewBindingProperty(this, FragmentAuthenticatorPhoneBinding::bind)

    // Launches the phone number hint picker
    private val intentSenderLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { result ->
            onHintPickerResult(result)
        }

    /**
     * Looks up the dialog by its class name, the same tag showPickerSheet uses when showing it, so
     * it is null whenever no picker is currently attached.
     */
    private val pickerSheet: PhonePrefixSelectorDialog?
        get() = childFragmentManager.findFragmentByTag(PhonePrefixSelectorDialog::class.java.name) as? PhonePrefixSelectorDialog

    private val phoneNumberField: FormEditTextField
        get() = binding.phoneNumberField.phoneNumberFormField

    private val prefixField: FormEditTextField
        get() = binding.phoneNumberField.phonePrefixFormField

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Inject dependencies
        viewModelFactory = ComponentProvider.get(this).viewModelFactory()

        // The callback is tied to this fragment's lifecycle, so it only intercepts back presses
        // while the fragment is started. It calls onSaveRequested directly, without first hiding
        // the keyboard as onBackPressed does.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.onSaveRequested()
                }
            }
        )
    }

    /**
     * Returning true consumes the back press; the save request runs only inside the hideKeyboard
     * completion block.
     */
    override fun onBackPressed(): Boolean {
        hideKeyboard {
            viewModel.onSaveRequested()
        }
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_authenticator_phone, container, false)

    /**
     * The view model outlives the view, so the view-side teardown is forwarded here rather than in
     * onDestroy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        viewModel.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Insets are applied to the root before the base class handles the view.
        view.applyInsets()
        super.onViewCreated(view, savedInstanceState)
        setupView()

        // Called after setupView, so all listeners and watchers are in place before the first
        // state arrives.
        viewModel.initialize()

        // Observe state and one-off events
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.viewState.collect { state ->
                renderState(state)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events.collect { event ->
                handleEvent(event)
            }
        }
    }

    private fun setupView() {
        setupPrefixField()
        setupTextWatchers()
        setupListeners()
        activity?.addKeyboardShownListener { keyboardSize: Int ->
            viewModel.onKeyboardShown()
        }
    }

    private fun setupPrefixField() {
        phoneNumberField.initField()
        prefixField.initField()
        // The prefix is never typed; it changes only through the prefix click handler and the view
        // model's state.
        prefixField.setEditable(false)

        binding.phoneNumberField.setPrefixClickListener {
            viewModel.navigateToVerification()
        }

        // Layouts without a prefix keep the field unclickable. renderPrefix later applies the same
        // hasPrefix rule on every state.
        if (!binding.phoneNumberField.hasPrefix) {
            prefixField.setClickable(false)
        }
    }

    private fun setupTextWatchers() {
        // The trailing block repeats the continue button's action: hide the keyboard, then
        // validate.
        linkFormFields(
            listOf(
                prefixField,
                phoneNumberField
            )
        ) {
            hideKeyboard()
            viewModel.validatePhoneNumber()
        }
    }

    private fun setupListeners() {
        binding.mainToolbar.setOnLeftIconClickListener {
            hideKeyboard {
                navigateBack()
            }
        }

        binding.continueButton.setOnClickListener {
            hideKeyboard()
            viewModel.validatePhoneNumber()
        }

        // Each text change is pushed to the view model, which can echo it back through
        // phoneNumberValue in the next state.
        phoneNumberField.setOnTextChangedListener(TextChangeMode.WHEN_IN_FOCUS) { text ->
            viewModel.saveMobileNumber(text)
        }
    }

    /**
     * Every emission reapplies all fields. For example, isSubmitting = true puts the button into
     * loading and locks both inputs, and an empty error string clears that field's error.
     */
    private fun renderState(collapsedTopBarContent: CollapsedTopBarContent) {
        setLoading(collapsedTopBarContent.isSubmitting)
        showPrefixError(collapsedTopBarContent.countryPrefixError)
        showPhoneNumberError(collapsedTopBarContent.phoneNumberError)
        renderPrefix(
            prefix = collapsedTopBarContent.phoneCodePrefix,
            flagUrl = collapsedTopBarContent.flagUrl,
            isLoading = collapsedTopBarContent.isLoading
        )
        setPhoneNumber(collapsedTopBarContent.phoneNumberValue)
        setLinkText(collapsedTopBarContent.disclaimer)
        showSignupIncentive(collapsedTopBarContent.isSignupIncentiveApplied)
    }

    /**
     * Effects are handled once each, unlike state, which is redrawn in full on every emission.
     */
    private fun handleEvent(event: PhoneNumberEffect) {
        when (event) {
            is PhoneNumberEffect.Verification -> showPickerSheet(
                mobileData = event.mobileData,
                currentPrefix = event.prefix,
            )

            is PhoneNumberEffect.ShowError -> showError(event.message)

            is PhoneNumberEffect.StartIntent -> launchIntentSenderDelayed(event.pendingIntent)

            PhoneNumberEffect.Success -> hideKeyboard()

            PhoneNumberEffect.Reset -> focusPhoneField()
        }
    }

    private fun showPickerSheet(
        mobileData: MobileData,
        currentPrefix: String
    ) {
        val existingSheet = pickerSheet
        // Skips a second dialog if the effect fires while one is already attached.
        if (existingSheet?.isAdded == true) return

        val dialog = PhonePrefixSelectorDialog()
        dialog.listener = this
        dialog.setOnDismissCallback {
            focusPhoneField()
        }
        dialog.show(childFragmentManager, PhonePrefixSelectorDialog::class.java.name)
        // The selection is scheduled on the dialog after it has been shown, using the current
        // prefix as the starting value.
        dialog.scheduleSelection(mobileData, currentPrefix)
    }

    private fun focusPhoneField() {
        phoneNumberField.requestFocus()
        // Posting defers showing the keyboard until after the focus request has been processed.
        phoneNumberField.post { showKeyboardDelayed() }
    }

    private fun showKeyboardDelayed() {
        // The fragment may be detached by the time the posted block runs, so the keyboard is shown
        // only while it is still added.
        runIfAdded {
            phoneNumberField.editText.showKeyboard()
        }
    }

    private fun launchIntentSenderDelayed(pendingIntent: PendingIntent) {
        // Launching is posted to the field's message queue and then guarded by runIfAdded, so a
        // fragment detached in between does not launch.
        phoneNumberField.post {
            launchIntentSender(pendingIntent)
        }
    }

    private fun launchIntentSender(pendingIntent: PendingIntent) {
        runIfAdded {
            startIntentSenderRequest(pendingIntent)
        }
    }

    private fun startIntentSenderRequest(pendingIntent: PendingIntent) {
        val intentSenderRequest = IntentSenderRequest.Builder(pendingIntent.intentSender).build()
        intentSenderLauncher.launch(intentSenderRequest)
    }

    /**
     * Every result code is forwarded, including cancellation, and the view model decides what each
     * one means.
     */
    private fun onHintPickerResult(result: ActivityResult) {
        viewModel.onActivityResult(result.resultCode, result.data)
    }

    private fun navigateBack() {
        viewModel.submitPhoneVerification()
    }

    private fun showError(message: String?) {
        // A null message falls back to the generic short error string.
        val errorMessage = message ?: resources.getString(R.string.error_generic_message_short)
        WhisperView.showWhisper(
            show = binding.rootView,
            content = WhisperViewContent(
                message = TextResource(errorMessage),
                whisperType = WhisperType.ERROR
            )
        )
    }

    private fun showSignupIncentive(show: Boolean) {
        // A false value never hides the banner, so once shown it stays visible for this view.
        if (show) {
            binding.signupIncentiveBanner.bind(
                BannerViewContent(
                    body = TextResource(R.string.signup_incentive_full_message),
                    leftIcon = R.drawable.ic_ticket_16.toResourceSource(),
                    style = BannerStyle.POSITIVE_SMALL_IMAGE,
                    type = Banner.BannerType.NONE,
                )
            )
            binding.signupIncentiveBanner.show()
        }
    }

    private fun showPrefixError(message: String?) {
        // Null, empty or whitespace-only messages all clear the error.
        if (!message.isNullOrBlank()) {
            prefixField.showError(message)
        } else {
            prefixField.hideError()
        }
    }

    private fun showPhoneNumberError(message: String?) {
        if (!message.isNullOrBlank()) {
            phoneNumberField.showError(message)
        } else {
            phoneNumberField.hideError()
        }
    }

    private fun setPhoneNumber(phoneNumber: String) {
        // A blank value leaves the current text alone, so an empty state does not wipe what the
        // user typed.
        if (phoneNumber.isNotBlank()) {
            phoneNumberField.setText(phoneNumber)
        }
    }

    private fun setLinkText(text: CharSequence?) {
        // LinkMovementMethod makes clickable spans in the disclaimer respond to taps.
        binding.legalText.movementMethod = LinkMovementMethod.getInstance()
        binding.legalText.text = text
    }

    private fun renderPrefix(
        prefix: String,
        flagUrl: String,
        isLoading: Boolean,
    ) {
        // For example, isLoading = true or a layout without a prefix both make the field
        // unclickable.
        prefixField.setClickable(!isLoading && binding.phoneNumberField.hasPrefix)
        // The prefix and flag are written only once the fragment is at least STARTED.
        runWhenAtLeast(Lifecycle.State.STARTED) {
            binding.phoneNumberField.setPrefix(prefix)
            binding.phoneNumberField.setFlagUrl(flagUrl)
        }
    }

    private fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            showLoading()
        } else {
            hideLoading()
        }
    }

    /**
     * Locks both inputs while submitting; hideLoading restores them.
     */
    private fun showLoading() {
        binding.continueButton.setLoading(true)
        prefixField.disable()
        phoneNumberField.setEditable(false)
    }

    private fun hideLoading() {
        binding.continueButton.setLoading(false)
        prefixField.enable()
        phoneNumberField.setEditable(true)
    }

    /**
     * Refreshes the phone code fields once the shared-element transition ends.
     */
    override fun onSharedTransitionFinished(transition: Transition) {
        viewModel.updatePhoneCodeFields()
    }

    override fun onItemClick(item: PhonePrefixItem) {
        // The sheet is closed before the picked country code and prefix are handed to the view
        // model. The dialog's dismiss callback then refocuses the phone field.
        pickerSheet?.dismiss()
        viewModel.onCountryPicked(item.countryCode, item.prefix)
    }
}
