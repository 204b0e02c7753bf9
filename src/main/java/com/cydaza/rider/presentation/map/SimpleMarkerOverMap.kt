/*
 * Concrete map marker overlay that inflates the static marker layout into itself and maps the base
 * class's three views to that layout's views, with a helper to change the marker image.
 */
package com.cydaza.rider.presentation.map

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.binding.StaticMarkerLocationBinding

class SimpleMarkerOverMap @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseMarkerOverMap(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached to this layout as a child during construction, after the base init has
     * run.
     */
    override val binding = StaticMarkerLocationBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    override val markerView: ImageView
        get() = binding.marker

    override val markerShadowView: View
        get() = binding.markerShadow

    override val markerBaseView: View
        get() = binding.markerBase

    /**
     * Changes only the marker view's image; the shadow and base views keep theirs.
     */
    public fun setImageResource(@DrawableRes drawableId: Int) {
        markerView.setImageResource(drawableId)
    }
}
