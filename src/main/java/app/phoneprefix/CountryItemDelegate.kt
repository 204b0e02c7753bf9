/*
 * Shows one country row and toggles its selection when tapped. createView inflates the row and
 * keeps the binding, which bind and the click handler both use, so createView must run first. bind
 * fills in the flag, the label and the selected state. On a tap, the listener is called, then the
 * item's selected flag is flipped and copied to the indicator.
 */
package app.phoneprefix

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapter.BaseViewHolder
import app.binding.CountryPrefixItemBinding
import app.ui.hide
import app.ui.loadImageWithPlaceholder
import app.ui.show

internal class CountryItemDelegate(private val interactionListener: PhonePrefixSelectorView.ItemListener) : BaseViewHolder<PhonePrefixSelectorItem>() {

    private lateinit var binding: CountryPrefixItemBinding

    private fun onItemClicked(view: View) {
        // The listener runs before the toggle, so it sees the item with the selection state it had
        // before the tap.
        interactionListener.onItemClick(content)
        content.setSelected(!content.isSelected())
        binding.countryPrefixSelectedIndicator.isSelected = content.isSelected()
    }

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): View {
        binding = CountryPrefixItemBinding.inflate(inflater, parent, false)
        return binding.root
    }

    override fun attachListeners(rootView: View) {
        rootView.setOnClickListener { onItemClicked(it) }
    }

    override fun bind() {
        content?.let {
            binding.countryFlagImage.loadImageWithPlaceholder(it.flagUrl)
            binding.countryFlagImage.show()
        } ?: binding.countryFlagImage.hide()
        binding.countryPrefixText.text = content.text
        binding.countryPrefixSelectedIndicator.isSelected = content.isSelected()
    }

    override fun unbind(rootView: View) {}
}
