package sliderheight

/**
 * The collapsed height of a sheet whose content reports how tall its essential part is: the
 * [defaultHeight] until the content has reported a height, then the last height reported.
 */
class SliderHeightController(private val defaultHeight: () -> Int) {

    private var contentHeight: Int? = null

    fun currentHeight(): Int = contentHeight ?: defaultHeight()

    /** Keeps [height] and calls [onChanged] when it changes the collapsed height. */
    fun onContentHeightChanged(height: Int, onChanged: () -> Unit) {
        if (height <= 0 || height == contentHeight) return
        contentHeight = height
        onChanged()
    }
}
