package app.map

import androidx.annotation.DrawableRes

data class StaticLayerConfiguration(
    @DrawableRes val markerResource: Int,
    val markerResourceExtraBottomOffset: Int = 0,
    val bottomPadding: Int = 0,
    val topPadding: Int = 0
) {
    /**
     * Half the gap between the top and bottom padding, so top 40 and bottom 10 gives 15.
     */
    val centerOffset get() = (topPadding - bottomPadding) / 2
}
