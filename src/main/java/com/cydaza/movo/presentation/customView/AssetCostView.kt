/*
 * A vertical LinearLayout whose price line hides when set to null, and which forwards any click on
 * itself to an optional callback.
 */
package com.cydaza.movo.presentation.customView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.binding.AssetCostBinding

class AssetCostView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var onMoreInfoPressed: (() -> Unit)? = null

    private val binding = AssetCostBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL

        setOnClickListener { onMoreInfoPressed?.invoke() }
    }

    /**
     * The getter never returns null: after a null assignment it reads back the text view's text as
     * a string.
     */
    var priceText: String?
        get() = binding.priceView.text.toString()
        set(value) {
            binding.priceView.text = value
            binding.priceView.visibility = if (value != null) VISIBLE else GONE
        }
}
