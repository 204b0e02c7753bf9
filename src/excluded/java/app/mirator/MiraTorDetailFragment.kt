/*
 * Shows a trusted-contact form with a name field, a phone field made of a dial prefix and a
 * number, and an email field, acting as a passive view for MiraTorDetailPresenter. onAttach must
 * run first: it fetches the presenter and takes the host activity as CollapsingLayoutHolder, and
 * the toolbar and save logic depend on that. onViewReady then sets up the toolbar and attaches the
 * field watchers. Edits and taps go to presenter methods, and the presenter calls back through
 * MiraTorView to fill fields, toggle save, show loading and open dialogs. Picking a prefix goes
 * from the prefix tap to the presenter, then to showMobileData opening the bottom sheet, then to
 * onItemClick sending the chosen prefix back.
 */
package app.mirator

import android.content.Context
import android.view.View
import app.lifecycle2.InjectPresenter
import app.navigation.CollapsingLayoutHolder
import app.phoneprefix.PhonePrefixItem
import app.phoneprefix.PhonePrefixSelectorDialog
import app.phoneprefix.PhonePrefixSelectorView.ItemListener
import app.ui.TextResource
import app.ui.dialog.ConfirmationCancelDialog
import app.ui.hideKeyboard as hideSoftKeyboard
import app.ui.phonemask.PhoneMaskTextWatcher
import app.ui.show
import app.view.TextChangeMode
import app.view.addWatcher
import viewbinding.ViewBindingProperty
import com.cydaza.rider.databinding.FragmentMiraTorDetailBinding
import com.cydaza.rider.domain.mobiledata.MobileData
import com.cydaza.rider.presentation.customviews.CollapsingLayout
import com.solvovo.passenger.android.R
import presentation.base2.BaseFragment
import presentation.toolbar.ToolbarTitleHost
import whisper.WhisperType
import whisper.WhisperView
import whisper.WhisperViewContent

/**
 * Form screen for a trusted contact. Field edits and taps are forwarded to the presenter, and the
 * presenter drives the screen through MiraTorView.
 */
class MiraTorDetailFragment : BaseFragment(), MiraTorView, ItemListener,
        ToolbarTitleHost {

    override val layoutId: Int = R.layout.fragment_trusted_contact_detail

    /**
     * Reads through the holder assigned in onAttach, so any toolbar call made before onAttach
     * throws UninitializedPropertyAccessException.
     */
    override val collapsingLayout: CollapsingLayout
        get() = collapsingLayoutDelegate.collapsingLayout

    /**
     * Assigned in onAttach by casting getPresenter(), so a different presenter type from the
     * module fails there with ClassCastException.
     */
    @InjectPresenter lateinit var presenter: MiraTorDetailPresenter

    /**
     * Keeps the most recently opened prefix sheet so onItemClick can dismiss it; it stays null
     * until showMobileData runs.
     */
    private var bottomSheet: PhonePrefixSelectorDialog? = null

    private val binding: FragmentMiraTorDetailBinding by ViewBindingProperty(
            this,
            FragmentMiraTorDetailBinding::bind
    )

    private lateinit var collapsingLayoutDelegate: CollapsingLayoutHolder

    override fun onViewReady() {
        super.onViewReady()

        setupToolbar()
        bindFieldListeners()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        presenter = getPresenter() as MiraTorDetailPresenter
        // The host activity must implement CollapsingLayoutHolder, or attaching this fragment
        // throws ClassCastException.
        collapsingLayoutDelegate = context as CollapsingLayoutHolder
    }

    private fun onNameChanged(value: String) {
        presenter.updateName(value)
    }

    private fun onMobileNumberChanged(value: String) {
        presenter.updateNumber(value)
    }

    private fun onEmailChanged(value: String) {
        presenter.updateEmail(value)
    }

    /**
     * The tap only informs the presenter; the prefix sheet opens only when the presenter answers
     * with showMobileData.
     */
    private fun onPhonePrefixClick(view: View) {
        presenter.showProfileDetails()
    }

    private fun clearFieldErrors() {
        binding.contactNameField.hideLoader()
        binding.contactPhoneField.phonePrefixFormField.hideLoader()
        binding.contactPhoneField.phoneNumberFormField.hideLoader()
        binding.contactEmailField.hideLoader()
    }

    private fun setupToolbar() {
        collapsingLayout.run {
            showToolbarBack()
            hideToolbarTitle()
            unlockMenu()
            setNavigationIcon(R.drawable.ic_back)
            // Back is routed through onBackPressed, so the presenter decides whether to leave or
            // to show the unsaved-changes dialog.
            setOnLeftIconListener { navigateBack() }
            addMenuText(text = getString(R.string.generic_save))
            setMenuListener { onSaveClicked() }
            this@MiraTorDetailFragment.setTitle(R.string.trusted_contact_form_title)
            // Save starts disabled and stays so until the presenter calls enableSave.
            disableSave()
        }
    }

    private fun navigateBack() {
        onBackPressed()
    }

    private fun onSaveClicked() {
        presenter.saveContact()
    }

    private fun onDeleteClicked(view: View) {
        presenter.showContactPicker()
    }

    private fun onDeleteConfirmed() {
        presenter.onAddContactClicked()
    }

    private fun onUnsavedChangesDiscarded() {
        presenter.goBack()
    }

    /* Begin region MiraTorView */

    override fun showMobileData(mobileData: MobileData, selectedPrefix: String) {
        // Each call creates a new sheet and replaces the stored reference; the fragment itself is
        // the listener that receives the picked item.
        bottomSheet = PhonePrefixSelectorDialog().also {
            it.setListener(this)
            it.show(requireActivity().supportFragmentManager,
                    PhonePrefixSelectorDialog::class.java.name)
            // The current prefix is handed over after show, together with the data, for the sheet
            // to apply.
            it.scheduleSelection(mobileData, selectedPrefix)
        }
    }

    override fun showPhonePrefix(prefixData: ContactFormPhonePrefix) {
        binding.contactPhoneField.run {
            setPrefix(prefixData.prefix)
            loadFlag(prefixData.flagUrl)
        }
    }

    override fun showFormValues(values: ContactFormValues) {
        binding.contactNameField.setText(values.name.orEmpty())
        binding.contactPhoneField.setPhone(
                values.mobileCC.orEmpty(),
                values.mobileNumber.orEmpty()
        )
        binding.contactEmailField.setText(values.email.orEmpty())
    }

    override fun showLoading() {
        collapsingLayout.run {
            // Locking the menu keeps save from being tapped again while a request runs;
            // hideLoading unlocks it.
            lockMenu()
            showLoader()
        }
    }

    override fun hideLoading() {
        collapsingLayout.run {
            hideLoader()
            unlockMenu()
        }

        // Field loaders are cleared in the same step that ends the toolbar loading.
        clearFieldErrors()
    }

    override fun showSaveError() {
        WhisperView.showWhisper(binding.rootView,
                WhisperViewContent(text = TextResource(R.string.error_generic_message_short),
                        type = WhisperType.ERROR
                )
        )
    }

    /**
     * Shows the delete confirmation; accepting runs onDeleteConfirmed, which forwards to
     * presenter.onAddContactClicked.
     */
    override fun showContactPicker() {
        ConfirmationCancelDialog(titleRes = R.string.trusted_contact_delete_confirm_title,
                subtitleRes = R.string.trusted_contact_delete_confirm_body,
                cancelTextRes = R.string.cancel,
                acceptTextRes = R.string.general_delete,
                onAcceptClicked = { onDeleteConfirmed() }
        )
                .show(requireActivity().supportFragmentManager,
                        ConfirmationCancelDialog::class.java.name
                )
    }

    /**
     * Accepting discards the edits by calling presenter.goBack through onUnsavedChangesDiscarded.
     */
    override fun showUnsavedChangesDialog() {
        ConfirmationCancelDialog(titleRes = R.string.edit_profile_unsaved_changes_alert_title,
                subtitleRes = R.string.edit_profile_unsaved_changes_alert_body,
                cancelTextRes = R.string.cancel,
                acceptTextRes = R.string.general_accept,
                onAcceptClicked = { onUnsavedChangesDiscarded() }
        )
                .show(requireActivity().supportFragmentManager,
                        ConfirmationCancelDialog::class.java.name
                )
    }

    override fun showExistingContact() {
        binding.run {
            // The delete button and its click handler are set only when the presenter reports an
            // existing contact.
            contactDeleteButton.show()

            contactDeleteButton.setOnClickListener { onDeleteClicked(it) }
        }
    }

    override fun onBackPressed() = presenter.onBackPressed()

    override fun enableSave() = collapsingLayout.enableMenuItem()

    override fun disableSave() = collapsingLayout.disableMenuItem()

    override fun onItemClick(item: PhonePrefixItem) {
        // Safe call, because a prefix item can only come from a sheet stored by showMobileData.
        bottomSheet?.dismiss()
        presenter.updatePrefix(item.prefix)
    }
    /* End region */

    fun bindFieldListeners() {
        binding.contactNameField.observeText(TextChangeMode.WHEN_IN_FOCUS) { onNameChanged(it) }

        // The phone mask watcher is attached to the raw edit text before the number observer is
        // registered.
        binding.contactPhoneField.phoneNumberFormField.editText.addWatcher(
                PhoneMaskTextWatcher.create()
        )

        binding.contactPhoneField.phoneNumberFormField.observeText(TextChangeMode.WHEN_IN_FOCUS) { onMobileNumberChanged(
                it
        )
        }

        binding.contactEmailField.observeText(TextChangeMode.WHEN_IN_FOCUS) { onEmailChanged(it) }

        binding.contactPhoneField.phonePrefixFormField.run {
            // The prefix cannot be typed in; it changes only through the sheet opened by a click.
            isEditable = false
            setOnClickListener { onPhonePrefixClick(it) }
        }
    }

    /**
     * The import alias makes this resolve to the imported hideKeyboard rather than to this
     * override, which would otherwise call itself.
     */
    override fun hideKeyboard() = hideSoftKeyboard()
}
