/*
 * Shows a button whose elevation the user raises or lowers in one-dp steps, with a label giving
 * the current elevation in dp. onAttach takes the presenter from the base class and the collapsing
 * layout holder from the host context. onViewCreated expands that layout and sets its title and
 * subtitle, while onViewReady fills the label and wires the click listeners.
 */
package ui.components

import android.content.Context
import android.os.Bundle
import android.view.View
import app.lifecycle2.InjectPresenter
import app.navigation.CollapsingLayoutHolder
import app.ui.dpToPxInt
import app.ui.pxToDp
import com.cydaza.rider.databinding.FragmentComponentsBinding
import com.cydaza.rider.presentation.customviews.CollapsingLayout
import com.solvovo.passenger.android.R
import viewbinding.ViewBindingProperty
import presentation.base.StatefulScreen
import presentation.base2.BaseFragment
import javax.inject.Inject

class ComponentsFragment : BaseFragment(), StatefulScreen {
    override val layoutId: Int = R.layout.fragment_components

    @InjectPresenter
    @Inject
    lateinit var presenter: UIComponentsPresenter

    val binding by ViewBindingProperty(this, FragmentComponentsBinding::bind)

    /**
     * Assigned in onAttach, so reading it before attach throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var collapsingLayoutDelegate: CollapsingLayoutHolder

    override fun onViewReady() {
        super.onViewReady()
        bindActions()
    }

    private fun decreaseElevation(binding: FragmentComponentsBinding, view: View) {
        val editedButton = binding.button
        // Clamping at zero means a press at 0 elevation leaves it at 0 instead of going negative.
        editedButton.elevation = (editedButton.elevation - 1.dpToPxInt()).coerceAtLeast(0f)
        // toInt truncates the dp value, so 2.6 dp is shown as 2 dp.
        binding.buttonElevation.text = "${editedButton.elevation.pxToDp().toInt()} dp"
    }

    private fun increaseElevation(binding: FragmentComponentsBinding, view: View) {
        val editedButton = binding.button
        // There is no upper bound here, so every press adds one more dp worth of pixels.
        editedButton.elevation += 1.dpToPxInt()
        binding.buttonElevation.text = "${editedButton.elevation.pxToDp().toInt()} dp"
    }

    private fun updateElevationText(binding: FragmentComponentsBinding, view: View) {
        binding.buttonElevation.text = "${binding.button.elevation.pxToDp().toInt()} dp"
    }

    private fun setupCollapsingLayout() {
        with(collapsingLayoutDelegate.getCollapsingLayout()) {
            expand()
            setTitle(R.string.ui_components_title)
            setSubtitle(R.string.ui_components_subtitle)
        }
    }

    private fun bindActions() {
        with(binding) {
            buttonElevation.text = "${button.elevation.pxToDp().toInt()} dp"
            minus.setOnClickListener { v -> decreaseElevation(this, v) }
            plus.setOnClickListener { v -> increaseElevation(this, v) }
            // Pressing the button itself only refreshes the label and leaves the elevation
            // unchanged.
            button.setOnClickListener { v -> updateElevationText(this, v) }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Replaces the injected instance with the presenter the base class holds, cast to this
        // screen's presenter type.
        presenter = getPresenter() as UIComponentsPresenter
        // The host must implement CollapsingLayoutHolder, otherwise this cast throws
        // ClassCastException during attach.
        collapsingLayoutDelegate = context as CollapsingLayoutHolder
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupCollapsingLayout()
    }
}
