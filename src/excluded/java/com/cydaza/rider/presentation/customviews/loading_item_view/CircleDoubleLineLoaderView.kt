/*
 * View that shows a loading placeholder and changes nothing in its LoaderView base but the
 * configuration, which picks the circle double line type.
 */
package com.cydaza.rider.presentation.customviews.loading_item_view

import android.content.Context
import android.util.AttributeSet

import androidx.compose.runtime.internal.StabilityInferred

import loaders.LoaderConfiguration

@StabilityInferred(parameters = 1)
class CircleDoubleLineLoaderView : LoaderView {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * The getter builds a new configuration on each read and does not cache it.
     */
    override val configuration: LoaderConfiguration
        get() = LoaderConfiguration(
            LoaderType.CircleDoubleLine()
        )
}
