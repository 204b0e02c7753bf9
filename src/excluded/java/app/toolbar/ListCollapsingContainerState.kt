/*
 * Adapts a ScrollState to CollapsingState, using the scroll position divided by the toolbar
 * offset, clamped to 0 to 1.
 */
package app.toolbar

import androidx.compose.foundation.ScrollState

data class ListCollapsingContainerState(val listState: ScrollState): CollapsingState<ScrollState> {
    override val state: ScrollState
        get() = listState

    override fun adjustOffset(toolbarOffset: Float): Float =
        (state.value / toolbarOffset).coerceIn(0f, 1f)

    /**
     * True when the content cannot scroll either way, or can scroll forward and is still above the
     * offset.
     */
    override fun canScrollBy(offset: Float): Boolean =
        !state.canScrollForward && !state.canScrollBackward ||
                state.canScrollForward && state.value < offset
}
