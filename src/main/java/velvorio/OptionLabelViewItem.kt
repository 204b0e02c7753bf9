/*
 * Renders one option-type journey label as a list row and sends taps to a callback supplied by the
 * caller. g inflates the row and stores its binding, which f and i then read, so g has to run
 * before either of them. f wires the row and its button to the same callback, which receives c()
 * and the current position. i fills the title, the chosen value, the description and the button
 * text from the label.
 */
package velvorio

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.JourneyConfirmationItemBinding
import app.ui.hide
import app.ui.show
import com.cydaza.rider.presentation.zensaro.resolve
import com.solvovo.passenger.android.R
import presentation.base.PositionedRenderer

class OptionLabelViewItem(
    private val onItemClick: (JourneyLabelItem.OptionLabel, Int) -> Unit
) : PositionedRenderer<JourneyLabelItem.OptionLabel>() {

    private lateinit var binding: JourneyConfirmationItemBinding

    private fun onRootClicked(rootView: View) {
        this.onItemClick.invoke(this.c(), this.position)
    }

    private fun onEditButtonClicked(editButtonView: View) {
        this.onItemClick.invoke(this.c(), this.position)
    }

    override fun f(rootView: View?) {
        rootView?.setOnClickListener {
            onRootClicked(it)
        }

        binding.button.setOnClickListener {
            onEditButtonClicked(it)
        }
    }

    override fun g(inflater: LayoutInflater, parent: ViewGroup?): View = JourneyConfirmationItemBinding.inflate(inflater, parent, false).run {
        binding = this
        root
    }

    override fun k(rootView: View?) = Unit

    override fun i() {
        binding.run {
            title.text = c().label.name.resolve(context)

            val optionLabel = c().label.option
            // For example, an option with a name but no description shows the value view, hides
            // the description view and sets the edit text on the button.
            if (optionLabel != null) {
                value.show()
                value.text = optionLabel.name

                val labelDescription = optionLabel.description
                if (labelDescription != null) {
                    description.show()
                    description.text = labelDescription
                } else {
                    description.hide()
                }

                button.setText(R.string.labels_edit)
            } else {
                value.hide()
                // Without a chosen option, the description view shows the label's own resolved
                // description. If that is null, the view stays visible but empty.
                description.show()
                description.text = c().label.description?.resolve(context)
                button.setText(R.string.labels_add)
            }

        }
    }
}
