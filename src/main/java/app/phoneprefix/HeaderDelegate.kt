/*
 * Shows a section header row. createView inflates the header and keeps the binding; bind then puts
 * the header item's text into it.
 */
package app.phoneprefix

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapter.BaseViewHolder
import app.binding.CountryPrefixHeaderBinding
import app.bottomsheet.BottomSheetHeaderItem

internal class HeaderDelegate : BaseViewHolder<BottomSheetHeaderItem>() {

    private lateinit var binding: CountryPrefixHeaderBinding

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): View {
        binding = CountryPrefixHeaderBinding.inflate(inflater, parent, false)
        return binding.root
    }

    override fun bind() {
        binding.bottomSheetListHeader.text = content.getHeaderTextValue()
    }
}
