package app.slider

import app.banner.content.SheetVisibility

/**
 * Class to hold basic information about bottom sheet positioning and behavior
 */
data class SliderStop(
    val position: Int,
    val bannerStopConfiguration: SheetVisibility = SheetVisibility.KEEP
) {
    /**
     * Same format as the generated data-class string. Any new property must be added here to
     * appear.
     */
    override fun toString(): String {
        return "SliderStop(position=$position, bannerStopConfiguration=$bannerStopConfiguration)"
    }
}
