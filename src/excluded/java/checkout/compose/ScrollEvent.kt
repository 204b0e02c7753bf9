/*
 * Keeps a scroll state together with cached item heights, item top offsets and the viewport
 * height. It uses them to animate the smallest scroll that reveals a chosen item. Callers must
 * call setViewportHeight and updateItemLayout first. Until both are set, animateScrollToItem does
 * nothing, because a zero viewport or an out-of-range index counts as not hidden.
 */
package checkout.compose

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.runtime.Stable
import app.view.utils.toPxInt
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Stable
class ScrollEvent(
    scroll: Int = 0,
    rawScrollState: ScrollState = ScrollState(scroll),
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
) {
    private val dispatcher = defaultDispatcher
    val scrollState = rawScrollState
    private var viewportHeight = 0
    private var itemHeights: IntArray = IntArray(0)
    private var itemOffsets: IntArray = IntArray(0)

    val canScrollBackward: Boolean
        get() = scrollState.canScrollBackward

    /**
     * Offsets start at topPadding and advance by each height plus oneItemGap. For example, heights
     * [100, 50] with gap 10 and padding 20 give offsets [20, 130]. Heights and offsets are
     * replaced together, so their indices stay aligned.
     */
    fun updateItemLayout(heights: List<Int>, oneItemGap: Int, topPadding: Int) {
        this.itemHeights = heights.toIntArray()
        val raw = IntArray(heights.size)
        var offset = topPadding
        heights.forEachIndexed { index, itemHeight ->
            raw[index] = offset
            offset = offset + itemHeight + oneItemGap
        }
        this.itemOffsets = raw
    }

    /**
     * Scrolls only when the item is clipped at either end. The bounds check in isPartiallyHidden
     * also keeps computeScrollDelta from indexing past the arrays.
     */
    suspend fun animateScrollToItem(index: Int) {
        withContext(dispatcher) {
            if (isPartiallyHidden(index)) {
                scrollState.animateScrollBy(computeScrollDelta(index).toFloat())
            }
        }
    }

    // Scrolls the item's top to one gap below the viewport top (no gap for the first item) when it starts above
    // the viewport or does not fit with the gap; otherwise brings its end to one gap above the viewport end.
    private fun computeScrollDelta(index: Int): Int {
        val itemOffset = itemOffsets[index]
        val itemHeight = itemHeights[index]
        val offsetEnd = itemOffset + itemHeight
        val scrollValue = scrollState.value
        val viewportEnd = scrollValue + viewportHeight
        return when {
            // Take a viewport of 800 and a gap of 60. An item at offset 900 with height 100, while
            // scrolled to 1000, gives 900 - 1000 - 60 = -160, which leaves its top 60 below the
            // viewport top.
            itemOffset < scrollValue || viewportHeight < itemHeight + itemGap -> itemOffset - scrollValue - if (index == 0) 0 else itemGap
            // With the same viewport and gap at scroll 0, an item spanning 700 to 900 gives 900 -
            // 800 + 60 = 160, so its end lands 60 above the viewport end.
            offsetEnd > viewportEnd -> offsetEnd - viewportEnd + itemGap
            else -> 0
        }
    }

    private fun isPartiallyHidden(index: Int): Boolean {
        // A viewportHeight of 0 means no size has been reported yet, so no item counts as hidden.
        if (viewportHeight == 0 || index < 0 || index >= itemOffsets.size) return false

        val itemOffset = itemOffsets[index]
        val itemEnd = itemOffset + itemHeights[index]
        val scrollValue = scrollState.value
        val viewportEnd = scrollValue + viewportHeight

        return itemOffset < scrollValue || itemEnd > viewportEnd
    }

    fun setViewportHeight(viewportHeight: Int) {
        this.viewportHeight = viewportHeight
    }

    companion object {
        /**
         * Fixed gap used for the scroll margins. It is separate from the oneItemGap passed to
         * updateItemLayout.
         */
        private val itemGap: Int = toPxInt(24)
    }
}
