package app.slider.state

/**
 * The arrived sheet's collapsed height: the content's measured height, else [defaultHeight]. A content that collapses
 * to nothing once measured is reported to [updateHeight]'s callback (the sheet then hides its slider).
 */
class SliderStateHolder(private val defaultHeight: () -> Int) {

    private var contentHeight: Int? = null

    fun currentHeight(): Int = contentHeight ?: defaultHeight()

    fun updateHeight(height: Int, onCollapsed: () -> Unit) {
        if (height > 0) contentHeight = height else if (contentHeight != null) onCollapsed()
    }
}
