/*
 * Adapter for the asset selector with stable ids turned on; it can replace its contents with
 * assets or fill itself with loading placeholders.
 */
package com.cydaza.rider.presentation.customviews.assetselector

import presentation.base.RendererAdapter
import com.cydaza.rider.presentation.customviews.assetselector.AssetSelectorItem.AssetItem
import com.cydaza.rider.presentation.customviews.assetselector.AssetSelectorItem.LoadingItem
import db0.f as AdapterBuilder

internal class AssetSelectorAdapter(rendererBuilder: AdapterBuilder<AssetSelectorItem>) : RendererAdapter<AssetSelectorItem>(rendererBuilder) {

    init {
        setHasStableIds(true)
    }

    // Loading placeholders have no id and get a negative id from their position
    override fun getItemId(position: Int): Long {
        // For example, placeholders at positions 0, 1 and 2 get ids -1, -2 and -3, which keeps
        // them distinct from one another.
        return (getItems()[position] as? AssetItem)?.id?.hashCode()?.toLong() ?: (-1L - position)
    }

    fun submitItems(productGroups: List<AssetItem>) {
        setItems(productGroups)
    }

    fun showPlaceholders() {
        c()
        repeat(3) {
            b(listOf(LoadingItem))
        }
        // A full refresh follows, so the list redraws after its contents are replaced.
        notifyDataSetChanged()
    }

    companion object
}
