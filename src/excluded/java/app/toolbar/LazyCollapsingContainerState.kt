/*
 * Adapts a LazyListState to CollapsingState by turning the first item's scroll offset into a 0 to
 * 1 fraction of the toolbar offset.
 */
package app.toolbar

import androidx.compose.foundation.lazy.LazyListState

data class LazyCollapsingContainerState(val listState: LazyListState): CollapsingState<LazyListState> {
    override val state: LazyListState
        get() = listState

    /**
     * With offset 120 and a scroll of 60 px the result is 0.5; any later first item gives 1.
     */
    override fun adjustOffset(toolbarOffset: Float): Float =
        if (state.firstVisibleItemIndex > 0) {
            1f
        } else {
            (state.firstVisibleItemScrollOffset / toolbarOffset).coerceIn(0f, 1f)
        }

    override fun canScrollBy(offset: Float): Boolean =
        state.firstVisibleItemIndex == 0 && state.firstVisibleItemScrollOffset < offset
}
