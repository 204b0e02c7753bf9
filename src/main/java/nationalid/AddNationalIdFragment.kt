/*
 * Screen where the user edits a national ID number. It forwards text edits and confirm taps to
 * AddNationalIdPresenter, and it carries out AddNationalIdView by updating the form field, the
 * confirm button and the host's toolbar. presenter and toolbarDelegate are lateinit and are set in
 * onAttach; reading them before that throws UninitializedPropertyAccessException.
 */
package nationalid

import android.content.Context
import android.view.View
import app.lifecycle2.InjectPresenter
import app.ui.TextResource
import app.ui.disable
import app.ui.enable
import app.view.TextChangeMode
import com.cydaza.rider.databinding.FragmentAddNationalIdBinding
import com.cydaza.rider.presentation.utils.hideKeyboardFromActivity
import com.solvovo.passenger.android.R
import presentation.base2.BaseFragment
import toolbar.ToolbarDelegate
import viewbinding.ViewBindingProperty

class AddNationalIdFragment: BaseFragment(),
    AddNationalIdView {
    override val layoutId: Int = R.layout.fragment_add_national_id

    private val binding: FragmentAddNationalIdBinding by ViewBindingProperty(this, FragmentAddNationalIdBinding::bind)
    @InjectPresenter
    lateinit var presenter: AddNationalIdPresenter

    lateinit var toolbarDelegate: ToolbarDelegate

    override fun onViewReady() {
        // The presenter's onNationalIdChanged disables the confirm button for blank text and
        // enables it otherwise.
        binding.nationalIdFormField.setOnTextChangedListener(TextChangeMode.ALWAYS, presenter::onNationalIdChanged)
        binding.confirmButton.setOnClickListener(::onConfirmClicked)
    }

    private fun onConfirmClicked(v: View){
        presenter.onConfirm(binding.nationalIdFormField.getText().toString())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if getPresenter returns some other type. The next
        // line likewise requires the host context to implement ToolbarDelegate.
        presenter = getPresenter() as AddNationalIdPresenter
        toolbarDelegate = context as ToolbarDelegate
    }

    override fun showError(error: TextResource) {
        binding.confirmButton.setLoading(false)
        // The message is resolved against the fragment's context; requireContext throws if the
        // fragment is detached.
        binding.nationalIdFormField.showError(error.getString(requireContext()))
    }

    override fun showNationalIdName(nationalIdName: String) {
        binding.nationalIdFormField.setLabel(nationalIdName)
        toolbarDelegate.getToolbar().setTitle(nationalIdName)
    }

    override fun showDismissDialog(onHide: () -> Unit) {
        // activity!! throws NullPointerException when the fragment is detached. onHide is the
        // presenter's navigate-back callback.
        activity!!.hideKeyboardFromActivity(onHide)
    }

    override fun enableConfirmButton() {
        binding.confirmButton.enable()
    }

    /**
     * Puts the form in a clean state, with no error, no loading and confirm disabled, before
     * filling in the user's current ID.
     */
    override fun showNationalId(nationalId: String) {
        binding.nationalIdFormField.reset()
        binding.nationalIdFormField.hideError()
        binding.confirmButton.setLoading(false)
        binding.confirmButton.disable()
        binding.nationalIdFormField.setText(nationalId)
        binding.nationalIdFormField.requestFocus()
    }

    override fun disableConfirmButton() {
        binding.confirmButton.disable()
    }

    override fun showLoading() {
        // The old error is hidden while the request runs; showError later stops the loading state
        // and shows the new message.
        binding.confirmButton.setLoading(true)
        binding.nationalIdFormField.hideError()
    }
}
