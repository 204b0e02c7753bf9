/*
 * Shows a bottom sheet built from a configurator's field descriptors and reports the entered text
 * through the configurator's callbacks. showInputSheet copies the configuration into a new
 * fragment before showing it, so the lateinit callbacks and inputs are set before onSheetReady and
 * onStart run. onSheetReady wires the buttons and adds one form field per descriptor. Each text
 * change revalidates the add button and records the raw text in fieldTexts, keyed by the
 * descriptor tag. The add button hands that map to the callback, and dismissAfterKeyboardHidden
 * lets callbacks close the sheet once the keyboard is gone.
 */
package inputsheet

import android.content.DialogInterface
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager
import viewbinding.ViewBindingProperty
import app.view.TextChangeMode
import app.binding.InfoboxFormBinding as FragmentBottomSheetWithInputBinding
import com.cydaza.rider.presentation.customviews.form.FormEditTextField
import com.cydaza.rider.presentation.utils.hideKeyboard
import com.cydaza.rider.presentation.utils.isKeyboardVisible
import com.solvovo.passenger.android.R
import presentation.base.BottomSheetPresenterFragment

/**
 * Bottom sheet that shows a set of text inputs and hands their values to the configured callbacks
 */
class InputBottomSheetFragment : BottomSheetPresenterFragment() {

    private var fragmentManager: FragmentManager? = null
    private lateinit var onAddButtonClicked: (InputBottomSheetFragment, Map<Int, String>) -> Unit
    private lateinit var onClosed: (InputBottomSheetFragment) -> Unit
    private lateinit var inputs: List<InputBottomField>

    @StringRes private var titleResId: Int? = null
    @StringRes private var subtitleResId: Int? = null

    override val layoutResId: Int = R.layout.fragment_bottom_sheet_with_input
    private val bindingDelegate = ViewBindingProperty(this, FragmentBottomSheetWithInputBinding::bind)
    private val binding: FragmentBottomSheetWithInputBinding by bindingDelegate
    /**
     * Latest raw text per field tag; this same mutable map instance is what onAddButtonClicked
     * receives.
     */
    private val fieldTexts = mutableMapOf<Int, String>()

    companion object Factory {
        /**
         * primary field tag identifier for focus
         */
        const val DEFAULT_FOCUS_TAG = 99

        fun showInputSheet(
            fragmentManager: FragmentManager,
            configurator: InputBottomSheetConfigurator
        ): InputBottomSheetFragment {
            // At least one input is required because onStart and dismissAfterKeyboardHidden cast
            // the first form child to FormEditTextField.
            if (configurator.inputs.isEmpty())
                throw IllegalArgumentException("MUST provide one InputBottomField at least")

            return InputBottomSheetFragment().apply {
                titleResId = configurator.title
                subtitleResId = configurator.subtitle
                onAddButtonClicked = configurator.onAddButtonClicked
                onClosed = configurator.onClosed

                this.fragmentManager = fragmentManager
                inputs = configurator.inputs
            }.also {
                // The fragment's class name is used as the transaction tag.
                it.show(fragmentManager, InputBottomSheetFragment::class.java.name)
            }
        }
    }

    private fun disableConfirmButton() {
        binding.addButton.isEnabled = false
    }

    private fun enableConfirmButton() {
        binding.addButton.isEnabled = true
    }

    override fun onSheetReady() {
        super.onSheetReady()
        setDismissBlocked(true)
        binding.addButton.setOnClickListener { onAddClicked() }
        binding.closeButton.setOnClickListener { onCloseClicked() }
        bindFields()
    }

    private fun bindFields() {
        titleResId?.let { title -> binding.infoBoxView.setFormattedTitle(title) }
        subtitleResId?.let { subtitle -> binding.infoBoxView.setFormattedSubtitle(subtitle) }

        for (input in inputs) {
            // Each callback captures its own descriptor, so a change is validated against that
            // field's regex.
            val field = createInputField(input) { onFieldTextChanged(input, it) }
            binding.formContainer.addView(field)
        }

        if (binding.formContainer.childCount > 0) {
            binding.formContainer.getChildAt(0)?.requestFocus()
        }
    }

    private fun onFieldTextChanged(input: InputBottomField, text: String) {
        val textTrimmed = text.trim()
        // The trimmed text must be non-blank and, when a regex is set, match it entirely; for
        // example, with regex [0-9]{4}, input " 1234 " trims to "1234" and enables the button,
        // while "123" disables it.
        val isValid = input.textFormatRegex?.let {
            textTrimmed.isNotBlank() && Regex(it).matches(textTrimmed)
        } ?: textTrimmed.isNotBlank()

        // The button state is decided by whichever field changed last.
        if (isValid) enableConfirmButton()
        else disableConfirmButton()

        // The untrimmed text is stored, so values can keep surrounding spaces that validation
        // ignored.
        fieldTexts[input.tag] = text
    }

    private fun onAddClicked() {
        // The button stays disabled until some field's text changes again, since only
        // onFieldTextChanged re-enables it.
        disableConfirmButton()
        onAddButtonClicked(this, fieldTexts)
    }

    private fun onCloseClicked() = onClosed(this)

    override fun onStart() {
        super.onStart()
        val focusText = inputs.find { it.tag == DEFAULT_FOCUS_TAG }?.text?.asString(activity)

        // A non-empty initial text on the field tagged DEFAULT_FOCUS_TAG skips the automatic
        // keyboard; with no such field, or an empty text, the keyboard opens for the first field.
        if (!focusText.isNullOrEmpty()) return

        showKeyboardForField(
            view!!,
            binding.formContainer.getChildAt(0) as FormEditTextField
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    fun dismissAfterKeyboardHidden(onComplete: () -> Unit) {
        val activity = activity!!
        // With no keyboard showing, the sheet is dismissed and onComplete runs at once; otherwise
        // both wait for the hide-keyboard callback on the first field's edit text.
        if (!activity.isKeyboardVisible()) {
            dismiss()
            onComplete()

            return
        }

        // If our keyboard is visible, we set up an onKeyboardHidden callback
        val editText = (binding.formContainer.getChildAt(0) as FormEditTextField).editText
        editText?.hideKeyboard {
            dismiss()
            onComplete()
        }
    }

    private fun createInputField(
        input: InputBottomField,
        callback: (String) -> Unit
    ): FormEditTextField {
        val activity = activity!!
        return FormEditTextField(activity, null, R.style.InputBottomSheetForm).apply {
            setOnTextChangedListener(TextChangeMode.ALWAYS, callback)
            id = View.generateViewId()
            // The descriptor tag becomes the view tag, matching the key used in fieldTexts.
            tag = input.tag
            setLabel(input.label.resolve(activity))
            input.hint?.resolve(activity)?.let { hint -> suggestion = hint }
            input.text?.let { text ->
                val textString = text.resolve(activity)
                setText(textString)
                when (fieldTexts.put(input.tag, textString)) {
                    null -> setText("")
                }
            }?: run {
                setText("")
            }
            refreshState()
        }
    }
}
