/*
 * A ConstraintLayout that inflates a banner layout into itself and shows an image and a line of
 * text. The image can come from a URL through the load extension or from a resource id. The
 * background drawable is set when the view is constructed.
 */
package com.cydaza.slideup.assetentry

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.solvovo.passenger.android.R
import databinding.ViewFloatingBannerBinding
import images.load

class FloatingBannerView(
    context: Context,
    attrs: AttributeSet? = null,
    defVal: Int = 0
) : ConstraintLayout(context, attrs, defVal) {

    /**
     * This two-argument constructor is the one used when the view is inflated from XML, and it
     * passes defVal as 0.
     */
    constructor(context: Context, set: AttributeSet?) : this(context, attrs = set)

    /**
     * The layout is inflated with this view as its parent, so the binding's views become its
     * children.
     */
    val binding =
        ViewFloatingBannerBinding.inflate(LayoutInflater.from(context), this)

    fun setImage(url: String) {
        binding.assetImage.load(url)
    }

    fun setText(text: String) {
        binding.assetText.text = text
    }

    /**
     * This overload is an Int resource id, while the String overload is a URL.
     */
    fun setImage(res: Int) {
        binding.assetImage.setImageResource(res)
    }

    init {
        setBackgroundResource(R.drawable.background_asset_entrypoint_vehicleselector)
    }
}
