/*
 * Provides a clickable list row that shows a PlaceShortcut's icon and resolved name and reports
 * clicks. createView inflates the layout and keeps the binding, bind fills it from content, and
 * attachListeners wires the row click to onClick.
 */
package payment.method.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.PlaceTypeListItemBinding
import app.places2.PlaceShortcut
import app.adapter.BaseViewHolder

abstract class BasePaymentOptionItem<ITEM : PlaceShortcut>(
    private val onClick: (ITEM) -> Unit
) : BaseViewHolder<ITEM>() {

    /**
     * Assigned only in createView, so bind must not run before createView or the lateinit access
     * throws.
     */
    private lateinit var binding: PlaceTypeListItemBinding

    override fun attachListeners(rootView: View) {
        // Any tap on the whole row passes the holder's current content to onClick.
        rootView.setOnClickListener { onRootClick(it) }
    }

    override fun unbind(rootView: View) {}

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): View {
        binding = PlaceTypeListItemBinding.inflate(inflater, parent, false)
        return binding.root
    }

    override fun bind() {
        with(binding) {
            placeListItemIcon.setImageResource(content.icon)
            placeListItemName.text = content.name.resolve(context)
        }
    }

    private fun onRootClick(view: View) {
        onClick(content)
    }
}
