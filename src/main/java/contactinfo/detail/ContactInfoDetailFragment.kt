/*
 * Screen fragment that shows and edits a contact's name, phone number with country prefix, and
 * instructions, plus a "me" switch. It forwards switch, text, prefix, save and back events to its
 * presenter and draws whatever the presenter sends back: form values, titles and field errors.
 * Setup happens once in onViewReady, and the order matters because the text listeners are attached
 * last.
 */
package contactinfo.detail

import android.content.Context
import app.binding.ContactDetailBinding
import app.lifecycle2.InjectPresenter
import app.ui.enable
import app.ui.phonemask.PhoneMaskTextWatcher
import app.view.TextChangeMode
import app.view.addWatcher
import app.view.linkFormFields
import viewbinding.ViewBindingProperty
import com.cydaza.rider.presentation.customviews.form.FormEditTextField
import com.solvovo.passenger.android.R
import presentation.base2.BaseFragment

class ContactInfoDetailFragment : BaseFragment(),
        ContactInfoDetailView {

    private val binding by ViewBindingProperty(this, ContactDetailBinding::bind)

    private val formFields: List<FormEditTextField>
        get() = listOf(binding.nameField, phoneNumberField)

    private val phoneNumberField: FormEditTextField
        get() = binding.phoneNumberField.phoneNumberFormField

    private val phonePrefixField: FormEditTextField
        get() = binding.phoneNumberField.phonePrefixFormField

    @InjectPresenter
    lateinit var presenter: ContactInfoDetailPresenter

    override val layoutId = R.layout.fragment_contact_info_detail

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the supplied presenter has another type.
        presenter = getPresenter() as ContactInfoDetailPresenter
    }

    override fun onViewReady() {
        super.onViewReady()
        setupBackPress()
        bindMeCheckbox()
        setupPhoneField()
        setupSaveButton()
        // Fields are cleared before the text listeners below are attached, so this clearing never
        // reaches the presenter through them.
        resetFields()

        linkFormFields(formFields)
        // The name and phone fields are linked before the listeners go on; each listener passes
        // the new text to its matching presenter handler.
        phoneNumberField.setOnTextChangedListener(TextChangeMode.WHEN_IN_FOCUS, presenter::onPhoneNumberChanged)
        binding.nameField.setOnTextChangedListener(TextChangeMode.WHEN_IN_FOCUS, presenter::onNameChanged)
        binding.driverInstructionsField.setOnTextChangedListener(TextChangeMode.WHEN_IN_FOCUS, presenter::onInstructionsChanged)
    }

    /**
     * Leave all fields empty when just created view.
     */

    private fun resetFields() {
        binding.nameField.reset()
        binding.phoneNumberField.resetText()
        binding.driverInstructionsField.reset()
    }

    override fun setTitle(title: Int) {
        binding.titleLabel.setText(title)
    }

    override fun showToolbarTitle(title: Int) {
        binding.detailToolbar.setTitle(title)
    }

    override fun showSubtitle(title: Int) {
        binding.isMeSwitchLabel.setText(title)
    }

    override fun setMeChecked(isChecked: Boolean) {
        binding.isMeSwitch.isChecked = isChecked
    }

    private fun bindMeCheckbox() {
        binding.isMeSwitch.setOnCheckedChangeListener { _, isChecked ->
            presenter.onIsMeCheckOn(isChecked)
        }
    }

    private fun setupPhoneField() {
        phoneNumberField.setLabel(getString(R.string.delivery_contact_number_label))
        // The prefix cannot be typed, so tapping it goes to the presenter, which later supplies
        // the code and flag through showFormValues.
        binding.phoneNumberField.setPrefixClickListener { presenter.onPrefixClicked() }
        phonePrefixField.setEditable(false)
        // The mask watcher formats the digits as they are typed.
        phoneNumberField.editText.addWatcher(PhoneMaskTextWatcher.create())
    }

    override fun showFormValues(contactInfoDetailFormValues: ContactInfoDetailFormValues) {
        // setTextIfChanged skips fields whose text already matches, so redrawing unchanged values
        // does not overwrite what the user has typed.
        binding.nameField.setTextIfChanged(contactInfoDetailFormValues.name)
        phoneNumberField.setTextIfChanged(contactInfoDetailFormValues.phoneNumber)
        binding.driverInstructionsField.setTextIfChanged(contactInfoDetailFormValues.instructions)
        binding.phoneNumberField.setPrefix(contactInfoDetailFormValues.countryCode)
        binding.phoneNumberField.setFlagUrl(contactInfoDetailFormValues.flagUrl)
        setMeChecked(contactInfoDetailFormValues.isMeChecked)
    }

    override fun clearNameError() {
        binding.nameField.hideError()
    }

    override fun clearPhoneError() {
        phoneNumberField.hideError()
    }

    override fun showNameError(error: String) {
        binding.nameField.showError(error)
    }

    override fun showPhoneError(error: String) {
        phoneNumberField.showError(error)
    }

    private fun setupSaveButton() {
        // The button is enabled without conditions; name and phone checks return later through
        // showNameError and showPhoneError.
        binding.saveButton.enable()
        binding.saveButton.setOnClickListener { presenter.onSaveClicked() }
    }

    private fun setupBackPress() {
        // The toolbar back arrow takes the same path as the system back press.
        binding.detailToolbar.setOnBackClick { onBackPressed() }
    }

    override fun onBackPressed(): Boolean {
        presenter.onBackRequested()
        // Returning true consumes the back event in every case, leaving navigation to the
        // presenter's onBackRequested.
        return true
    }
}
