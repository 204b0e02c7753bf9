/*
 * Renders one asset row in the selector. createView inflates the layout and keeps its binding.
 * bindData copies the bound item's selection state, title and image into the views, and
 * bindListeners sends taps on the row to the supplied callback.
 */
package com.cydaza.rider.presentation.customviews.assetselector

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cydaza.rider.presentation.customviews.assetselector.AssetSelectorItem.AssetItem
import app.binding.AssetSelectorItemBinding
import renderers.BaseViewHolder
import app.ui.loadImageWithCallback

internal class AssetItemBinder(private val onClick: (AssetItem) -> Unit): BaseViewHolder<AssetItem>() {
    /**
     * Assigned only in createView, so bindData must run after it or the lateinit access throws.
     */
    private lateinit var binding: AssetSelectorItemBinding

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): View {
        return AssetSelectorItemBinding.inflate(
            inflater,
            parent,
            false
        )
            .also { binding = it }
            .root
    }

    override fun bindData() {
        with(binding) {
            container.isSelected = content.isSelected
            assetText.text = content.title
            assetImage.loadImageWithCallback(content.image)
        }

    }

    override fun bindListeners(rootView: View) {
        rootView.setOnClickListener {
            // content is read when the tap happens, so the callback receives whichever item is
            // bound to the row at that moment.
            onClick(content)
        }
    }
}
