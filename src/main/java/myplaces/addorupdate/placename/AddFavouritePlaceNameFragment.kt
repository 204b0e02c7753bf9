/*
 * Lets the user type a name for a favourite place and passes each edit and the confirm tap to its
 * presenter. The presenter calls back through AddPlaceNameView to hide the keyboard and to enable
 * or disable the confirm button. onAttach must run before onViewReady, because it sets the
 * presenter and the toolbar delegate that setup uses. The hosting context must implement
 * ToolbarDelegate, or the cast in onAttach throws.
 */
package myplaces.addorupdate.placename

import android.content.Context
import android.view.View
import app.lifecycle2.InjectPresenter
import toolbar.ToolbarDelegate
import app.ui.disable
import app.ui.enable
import app.view.TextChangeMode
import viewbinding.ViewBindingProperty
import com.cydaza.bugbrother.util.hideKeyboard
import com.cydaza.rider.databinding.FragmentMyPlaceNameBinding
import com.cydaza.rider.presentation.utils.hideKeyboardFromActivity
import com.solvovo.passenger.android.R
import javax.inject.Inject
import presentation.base2.BaseFragment

class AddFavouritePlaceNameFragment : BaseFragment(), AddPlaceNameView {

    val binding by ViewBindingProperty(this, FragmentMyPlaceNameBinding::bind)

    @InjectPresenter
    @Inject
    lateinit var presenter: AddFavouritePlaceNamePresenter

    override val layoutId = R.layout.fragment_my_place_name

    lateinit var toolbarDelegate: ToolbarDelegate

    override fun onViewReady() {
        super.onViewReady()
        setupToolbar()
        // The input is cleared before the listeners are attached, so no text listener is
        // registered yet when the reset happens.
        resetInput()
        setupListeners()
    }

    private fun setupToolbar() {
        toolbarDelegate.getToolbar().showBackButton()
        toolbarDelegate.getToolbar().clearActions()
        toolbarDelegate.getToolbar().setTitle(getString(R.string.my_places_add_place_name_view_header_title))
    }

    private fun setupListeners() {
        binding.nameInput.setOnTextChangedListener(TextChangeMode.WHEN_IN_FOCUS, ::onNameChanged)
        binding.confirmButton.setOnClickListener { onConfirmClicked(it) }
    }

    private fun onNameChanged(text: String) {
        presenter.onNameEdited(text)
    }

    private fun onConfirmClicked(view: View) {
        // Hides the keyboard from the button's own view before the presenter moves on. This is
        // separate from the activity-level hideKeyboard that the presenter calls on resume.
        binding.confirmButton.hideKeyboard()
        presenter.onContinueClicked()
    }

    private fun resetInput() {
        binding.nameInput.reset()
    }

    override fun hideKeyboard() {
        requireActivity().hideKeyboardFromActivity()
    }

    override fun disableConfirmButton() {
        binding.confirmButton.disable()
    }

    override fun enableConfirmButton() {
        binding.confirmButton.enable()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Replaces the injected field with the presenter from getPresenter, so this view calls the
        // same instance the base class manages.
        presenter = getPresenter() as AddFavouritePlaceNamePresenter
        toolbarDelegate = context as ToolbarDelegate
    }
}
