/*
 * Renders a selectable list row: g inflates and keeps the binding, i shows the text, the optional
 * image and the selected indicator, and f attaches a click handler. The row's selection state
 * lives on the item itself, so the indicator is always redrawn from the item's flag.
 */
package app.bottomsheet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.hide
import app.ui.loadImageWithCallback
import app.ui.show
import app.binding.BottomSheetListItemBinding
import db0.e_2
import java.lang.ref.WeakReference

class SelectableListItemRenderer<ITEM : BottomSheetListItem>(interactionListener: ItemClickListener<@UnsafeVariance ITEM>) : e_2<ITEM>() {

    private lateinit var binding: BottomSheetListItemBinding

    /**
     * The listener is held weakly; once it is collected, clicks still toggle selection but no
     * callback fires.
     */
    private val listener = WeakReference(interactionListener)

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    override fun g(inflater: LayoutInflater, parent: ViewGroup): View {
        binding = BottomSheetListItemBinding.inflate(inflater, parent, false)
        return binding.root
    }

    override fun i() {
        c().imageUrl?.let {
            binding.bottomSheetListItemImage.loadImageWithCallback(it)
            binding.bottomSheetListItemImage.show()
        } ?: binding.bottomSheetListItemImage.hide()
        binding.bottomSheetListItem.setText(c().text)
        binding.bottomSheetListItemSelectedIndicator.isSelected = c().isSelected()
    }

    override fun f(rootView: View) {
        // The listener runs first, then the item's flag flips and the indicator is updated, so the
        // single-selection clearing happens before the toggle and the clicked item ends up
        // selected.
        rootView.setOnClickListener {
            listener.get()?.onItemClick(c())
            c().setSelected(!c().isSelected())
            binding.bottomSheetListItemSelectedIndicator.isSelected = c().isSelected()
        }
    }

    interface ItemClickListener<in ITEM : BottomSheetListItem> {
        fun onItemClick(selectedItem: ITEM)
    }

    override fun k(rootView: View) {}
}
