/*
 * Renders one bottom sheet option row: createView inflates and stores the binding, bindData writes
 * the option's text and a style-based colour, and setupListeners forwards the bound item to the
 * listener when the row is tapped.
 */
package dialogs2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.BottomSheetOptionItemBinding
import app.ui.getColorCompat
import bottomsheet.BottomSheetDynamicOptionItem
import bottomsheet.ButtonStyle
import com.solvovo.passenger.android.R
import renderer.RowViewHolder as BaseViewHolder

class OptionItemViewHolder(private val interactionListener: (BottomSheetDynamicOptionItem) -> Unit) :
    BaseViewHolder<BottomSheetDynamicOptionItem>() {

    /**
     * Assigned in createView, so bindData must only run after createView.
     */
    private lateinit var binding: BottomSheetOptionItemBinding

    @Throws(CloneNotSupportedException::class)
    override fun clone(): Any = super.clone()

    override fun setupListeners(rootView: View) {
        // content is read when the click happens, so the item currently bound to the row is
        // passed.
        rootView.setOnClickListener { interactionListener(content) }
    }

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): View {
        binding = BottomSheetOptionItemBinding.inflate(inflater, parent, false)
        return binding.root
    }

    override fun bindData() {
        binding.optionText.text = content.text
        binding.optionText.setTextColor(context.getColorCompat(
            when (content.style) {
                // Three styles share the primary colour; only DESTRUCTIVE uses the negative one.
                ButtonStyle.PRIMARY,
                ButtonStyle.SECONDARY,
                ButtonStyle.TERTIARY,
                -> R.color.default_action_primary

                ButtonStyle.DESTRUCTIVE -> R.color.default_action_negative
            }
        ))
    }
}
