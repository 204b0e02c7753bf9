/*
 * Renders one free-text journey label as a list row. It uses the same item layout as the option
 * renderer but always hides the value view. g inflates and stores the binding that f and i use, so
 * g must run first. f sends taps on the row or its button to the callback, together with c() and
 * the position. i shows the entered text with an edit button; when no text is set, it shows a
 * placeholder from the label's resolved description with an add button instead.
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

class TextLabelViewItem(
    private val onItemClick: (JourneyLabelItem.TextLabel, Int) -> Unit
) : PositionedRenderer<JourneyLabelItem.TextLabel>() {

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
            value.hide()

            if (c().label.value != null) {
                description.show()
                description.text = c().label.value

                placeholder.hide()

                button.setText(R.string.labels_edit)
            } else {
                description.hide()

                placeholder.show()
                placeholder.text = c().label.description?.resolve(context)
                button.setText(R.string.labels_add)
            }

        }
    }
}
