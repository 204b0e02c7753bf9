package slider

import com.cydaza.slideup.SliderContent

/**
 * A fragment shown in the slider over the journey screen's map.
 */
interface OverTheMapScreen : SliderContent {
    /** Whether the map moves up with the slider instead of staying under it. */
    fun movesMap(): Boolean
    /** The height of the slider in dp. */
    fun sliderHeight(): Int
    fun onSliderHeightChanged(visibleHeight: Int, contentHeight: Int)
    fun onJourneyStarted()
}
