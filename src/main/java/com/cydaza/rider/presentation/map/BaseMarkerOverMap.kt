/*
 * Abstract FrameLayout base for marker overlays on the map: subclasses supply a view binding and
 * the marker, shadow and base views that callers use.
 */
package com.cydaza.rider.presentation.map

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding

abstract class BaseMarkerOverMap @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        // Lets child views draw outside this layout's bounds.
        clipChildren = false
    }

    abstract val binding: ViewBinding

    public abstract val markerView: View
    public abstract val markerShadowView: View
    public abstract val markerBaseView: View
}
