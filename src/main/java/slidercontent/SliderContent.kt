package slidercontent

import com.cydaza.slideup.SlideUp
import com.cydaza.slideup.SliderContainer

/**
 * Slider content that measures its own stops (the home's predictions sheet): whether it may be
 * dragged and what back does become the slider's, and it republishes its stops whenever its height
 * changes.
 */
interface SliderContent : com.cydaza.slideup.SliderContent {
    /** The preview height last given to the slider. */
    var lastHeight: Int?

    fun getSliderConfig(): SliderContainer.SliderConfig

    fun isDraggable(): Boolean

    fun getDefaultSliderHeight(): Int

    /** Whether the content's list shows its first row. */
    fun isAtTop(): Boolean

    fun handleBackPress(): Boolean

    override fun isSwipeEnabled(): Boolean = isDraggable()

    override fun handleBackPressed(): Boolean = handleBackPress()

    fun getSlider(): SlideUp? = slideUp

    /** Measures the stops again and hands them to the slider. */
    fun notifySliderHeightChanged() = stopsFlow.publish(createState())
}
