/*
 * Renders a loading placeholder row by inflating a fixed layout. bindData does nothing because
 * LoadingItem carries no data, and no listener binding is overridden.
 */
package com.cydaza.rider.presentation.customviews.assetselector

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cydaza.rider.presentation.customviews.assetselector.AssetSelectorItem.LoadingItem
import com.solvovo.passenger.android.R
import renderers.BaseViewHolder

internal class LoadingItemBinder: BaseViewHolder<LoadingItem>() {
    override fun createView(inflater: LayoutInflater, parent: ViewGroup): View {
        return inflater.inflate(R.layout.asset_selector_item_loading, parent, false)
    }

    override fun bindData() {
        // no-op
    }

}
