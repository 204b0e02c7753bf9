/*
 * Horizontal RecyclerView of assets. It shows loading placeholders from construction until items
 * are submitted. Taps on an asset row reach the listener field through the binder's callback,
 * which reads that field at tap time. Taps before setItems do nothing, and a later setItems
 * redirects them.
 */
package com.cydaza.rider.presentation.customviews.assetselector

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydaza.rider.presentation.customviews.assetselector.AssetSelectorItem.AssetItem
import com.cydaza.rider.presentation.customviews.assetselector.AssetSelectorItem.LoadingItem
import com.solvovo.passenger.android.R
import db0.f as AdapterBuilder
import utils.getDimensionPixels

class AssetSelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): RecyclerView(context, attrs, defStyleAttr) {

    private val builder: AdapterBuilder<AssetSelectorItem> = AdapterBuilder<AssetSelectorItem>()
        .a(LoadingItem::class.java, LoadingItemBinder())
        .a(AssetItem::class.java, AssetItemBinder { assetItem ->
            listener?.onItemSelected(assetItem)
        })

    /**
     * Declared after builder because property initializers run in order, and the adapter needs the
     * finished builder.
     */
    private val selectorAdapter = AssetSelectorAdapter(builder)

    /**
     * Null until setItems; the safe call in the click callback drops taps while it is unset.
     */
    private var listener: OnItemSelectedListener? = null

    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        this.adapter = selectorAdapter
        clipToPadding = false
        // The left padding is the content margin minus a quarter margin, and the right padding is
        // the full margin. For example, with 16px and 4px, left is 12px and right is 16px. Because
        // clipToPadding is off, rows still scroll through the padding.
        setPadding(
            context.getDimensionPixels(R.dimen.content_margin).toInt() - context.getDimensionPixels(R.dimen.quarter_content_margin).toInt(),
            0,
            context.getDimensionPixels(R.dimen.content_margin).toInt(),
            0
        )
        selectorAdapter.showPlaceholders()
    }

    fun setItems(items: List<AssetItem>, onItemSelected: OnItemSelectedListener) {
        selectorAdapter.submitItems(items)
        // Replaces any earlier listener; updateItems changes only the data and keeps the current
        // listener.
        listener = onItemSelected
    }

    fun updateItems(items: List<AssetItem>) {
        selectorAdapter.submitItems(items)
    }

    fun interface OnItemSelectedListener {
        fun onItemSelected(assetItem: AssetItem)
    }
}
