/*
 * View holder for one option row. It inflates the row binding, colours the text by the item's
 * style, and swaps the text for a tinted loader while the item is loading. Taps on the row go to
 * the listener, together with the item currently bound.
 */
package options.sheet

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import app.binding.BottomSheetOptionItemBinding
import app.adapter.BaseViewHolder
import app.ui.getColorCompat
import app.ui.hide
import app.ui.show
import com.solvovo.passenger.android.R
import java.lang.ref.WeakReference

@StabilityInferred(parameters = 0)
class OptionItemDelegate<ITEM : OptionItem>(interactionListener: ItemListener<ITEM>) : BaseViewHolder<ITEM>() {

    /**
     * The listener is held weakly, so a row does not keep it alive; once it has been collected,
     * taps are silently dropped.
     */
    private val listenerRef = WeakReference(interactionListener)

    private lateinit var binding: BottomSheetOptionItemBinding

    override fun attachListeners(rootView: View) {
        rootView.setOnClickListener { notifyItemClick() }
    }

    private fun notifyItemClick() {
        listenerRef.get()?.onSelected(content)
    }

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): View {
        binding = BottomSheetOptionItemBinding.inflate(inflater, parent, false)
        return binding.root
    }

    override fun bind() {
        binding.optionText.text = content.text.resolve(context)

        // This when is exhaustive over the sealed ActionStyle, so any new style must be handled
        // here. The same colour later tints the loader.
        val textColor = when (content.style) {
            ActionStyle.Primary -> {
                context.getColorCompat(R.color.default_action_primary)
            }
            ActionStyle.Negative -> {
                context.getColorCompat(R.color.default_action_negative)
            }
        }
        binding.optionText.setTextColor(textColor)

        if (content.isLoading) {
            binding.optionText.hide()
            binding.loader.show()
            binding.loader.indeterminateTintList = ColorStateList.valueOf(textColor)
        } else {
            binding.optionText.show()
            binding.loader.hide()
        }
    }

    override fun unbind(rootView: View) = Unit

    interface ItemListener<in ITEM : OptionItem> {

        fun onSelected(item: ITEM)

    }

}
