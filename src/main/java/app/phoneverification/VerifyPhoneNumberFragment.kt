/*
 * Android fragment where the user enters and confirms a phone number, acting as the view side of
 * the verify-phone presenter. onViewReady wires the prefix field, a phone-mask watcher, the
 * keyboard done action, the back toolbar and the continue button, and each forwards user actions
 * to the presenter. The presenter drives the screen back through the ViewContract methods and by
 * assigning state, whose setter re-renders loading and error output. The presenter is fetched in
 * onAttach, before any view callback uses it.
 */
package app.phoneverification

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import app.lifecycle2.InjectPresenter
import app.mirator.ContactFormPhonePrefix
import app.ui.runIfAdded
import app.ui.TextResource
import app.ui.disable
import app.ui.enable
import app.ui.phonemask.PhoneMaskTextWatcher
import app.view.TextChangeMode
import app.view.addWatcher
import viewutils.setOnSafeClickListener
import viewbinding.ViewBindingProperty
import com.cydaza.rider.databinding.FragmentCydazaVerifyPhoneNumberBinding
import com.cydaza.rider.presentation.utils.hideKeyboard
import com.solvovo.passenger.android.R
import presentation.base.TtlState
import presentation.base2.BaseFragment
import whisper.WhisperType
import whisper.WhisperView
import whisper.WhisperViewContent
import verifyphone.VerifyPhoneNumberPresenter as CydazaVerifyPhoneNumberPresenter

internal class VerifyPhoneNumberFragment : BaseFragment(), ViewContract {
    override val layoutId: Int = R.layout.fragment_cydaza_verify_phone_number

    @InjectPresenter
    lateinit var presenter: CydazaVerifyPhoneNumberPresenter

    val binding by ViewBindingProperty(this, FragmentCydazaVerifyPhoneNumberBinding::bind)
    /**
     * The setter renders every later assignment, but the initial ShortLivedState goes straight to
     * the backing field, so it is not rendered until state is reassigned.
     */
    override var state: TtlState = TtlState.ShortLivedState()
        set(value) {
            field = value
            render(value)
        }

    override fun onViewReady() {
        setupPhoneFields()
        setupDoneAction()
        setupButtons()
    }

    /**
     * The keyboard done action reaches the same presenter call, onContinuePressed, as the continue
     * button.
     */
    fun setupDoneAction() = binding.contactPhoneField.phoneNumberFormField.setEditorDoneAction { onPhoneNumberSubmitted(binding.contactPhoneField.phoneNumberFormField.getText().toString()) }

    private fun onPhoneNumberSubmitted(value: String) = runIfAdded { submitPhoneNumber() }

    private fun submitPhoneNumber() {
        presenter.onContinuePressed()
    }

    fun setupPhoneFields() {
        // The prefix can't be typed; tapping it asks the presenter to handle prefix selection
        // instead.
        binding.contactPhoneField.phonePrefixFormField.setEditable(false)
        binding.contactPhoneField.phonePrefixFormField.setOnClickListener(::onPrefixClicked)
        binding.contactPhoneField.phoneNumberFormField.editText.addWatcher(PhoneMaskTextWatcher.create())

        binding.contactPhoneField.phoneNumberFormField.setOnTextChangedListener(TextChangeMode.WHEN_IN_FOCUS, ::onPhoneNumberChanged)
    }

    private fun onPrefixClicked(view: View) = presenter.onPhonePrefixClicked()

    private fun onPhoneNumberChanged(value: String) = presenter.onPhoneNumberTextChanged(value)

    fun setupButtons() {
        binding.mainToolbar.setOnBackClick { onToolbarClicked() }
        binding.continueButton.setOnSafeClickListener { onContinueClicked(it) }
    }

    private fun onContinueClicked(view: View) = runIfAdded { confirmPhoneNumber() }

    private fun confirmPhoneNumber() = presenter.onContinuePressed()

    private fun onToolbarClicked() = runIfAdded { notifyToolbarAction() }

    private fun notifyToolbarAction() = presenter.onToolbarActionClicked()

    private fun handleBack() = presenter.onBackRequested()

    enum class PhoneField {
        COUNTRY_CODE, PHONE_NUMBER
    }

    override fun showPhoneNumberError(@StringRes errorMessage: Int) = binding.contactPhoneField.phoneNumberFormField.showError(getString(errorMessage))

    /**
     * The keyboard is hidden after focusing, so the number field gains focus without the soft
     * keyboard staying open.
     */
    override fun focusPhoneNumber() {
        binding.contactPhoneField.phoneNumberFormField.requestFocus()
        binding.contactPhoneField.phoneNumberFormField.editText?.hideKeyboard()
    }

    override fun showPhonePrefixError(@StringRes errorMessage: Int) = binding.contactPhoneField.phonePrefixFormField.showError(getString(errorMessage))

    /**
     * Only removes the error shown on the number field; the entered text is kept.
     */
    override fun clearPhoneNumber() = binding.contactPhoneField.phoneNumberFormField.hideError()

    /**
     * Both button variants also stop the loading spinner; hiding disables the button rather than
     * removing it from the layout.
     */
    override fun hideContinueButton() {
        binding.continueButton.disable()
        binding.continueButton.setLoading(false)
    }

    override fun showContinueButton() {
        binding.continueButton.enable()
        binding.continueButton.setLoading(false)
    }

    override fun setPhonePrefix(phonePrefix: ContactFormPhonePrefix) {
        binding.contactPhoneField.setPrefix(phonePrefix.prefix)
        // A null flagUrl leaves the flag untouched, and only the prefix text is updated.
        phonePrefix.flagUrl?.let(binding.contactPhoneField::setFlagUrl)
    }

    override fun setPhoneNumber(phoneNumber: String) = binding.contactPhoneField.phoneNumberFormField.setText(phoneNumber)

    private fun render(value: TtlState) {
        // InitialState changes nothing, LongLivedState ends loading, ShortLivedState starts it,
        // and EmptyState ends it and then shows a generic error.
        when (value) {
            is TtlState.InitialState -> {}
            is TtlState.LongLivedState -> hideLoading()
            is TtlState.ShortLivedState -> showLoading()
            is TtlState.EmptyState -> showGenericError()
        }
    }

    private fun hideLoading() {
        binding.continueButton.setLoading(false)
        binding.contactPhoneField.isEnabled = true
    }

    /**
     * While loading, the phone field container is disabled so the number and prefix can't be
     * edited mid-request.
     */
    private fun showLoading() {
        binding.continueButton.setLoading(true)
        binding.contactPhoneField.isEnabled = false
    }

    private fun showGenericError() {
        // Loading is ended first, so the button and fields are usable again when the error whisper
        // appears.
        hideLoading()
        WhisperView.showWhisper(binding.rootView, WhisperViewContent(TextResource(R.string.error_generic_message_short), whisperType = WhisperType.ERROR))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Replaces whatever @InjectPresenter assigned with the base fragment's presenter cast to
        // the verify type; any other presenter type throws ClassCastException here.
        presenter = getPresenter() as CydazaVerifyPhoneNumberPresenter
    }

    override fun onBackPressed(): Boolean {
        runIfAdded { handleBack() }
        // Back is always reported as handled, leaving the presenter to decide what going back
        // does.
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super so the base fragment's view setup is done before the presenter reacts.
        presenter.onViewCreated()
    }
}
