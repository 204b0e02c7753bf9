/*
 * Draws a vertical snapping list whose scroll position drives a PickerState, with two dividers
 * drawn over it. The LazyListState starts at the state's index and is saved across recreation. Two
 * effects then watch it: one pushes each new first visible index into the state through
 * IndexCollector, and one mirrors whether a scroll is running through ScrollCollector. The state's
 * index is read only when the list state is built, so later writes to it do not move the list.
 */
package picker

import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import components.divider.Divider
import fade.defaultVerticalFade
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import fade.fadeVertical

@Composable
fun Picker(
    modifier: Modifier = Modifier,
    itemCount: Int,
    state: PickerState = rememberPickerState(),
    itemContent: @Composable BoxScope.(index: Int) -> Unit,
) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // Keyed on state, so passing a different PickerState builds a fresh list state, which in
        // turn restarts both effects keyed on it.
        val listState = rememberSaveable(state, saver = LazyListState.Saver) {
            createListState(state)
        }

        // Keep the index state in sync with the list's first visible index
        LaunchedEffect(listState) {
            // drop(1) discards the value present when collection starts, so only later changes
            // overwrite state.index; a list opened at item 5 writes nothing until its first
            // visible item changes.
            snapshotFlow { readFirstIndex(listState) }.distinctUntilChanged().drop(1)
                .collect(
                    IndexCollector(state)
                )
        }

        // Keep the scrolling state in sync with the list's scrolling state
        LaunchedEffect(listState) {
            snapshotFlow { readScrolling(listState) }
                .collect(
                    ScrollCollector(state)
                )
        }

        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .fadeVertical(defaultVerticalFade()),
            state = listState,
            contentPadding = PaddingValues(vertical = 60.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            flingBehavior = rememberSnapFlingBehavior(lazyListState = listState),
        ) {
            // Items receive the outer Box's scope as their BoxScope receiver, since a LazyColumn
            // item scope is not a BoxScope.
            addPickerItems(itemCount, itemContent, this@Box)
        }

        // Both dividers are measured with the full incoming constraints and report the Box's
        // maximum size; they differ only in the y offset where they are placed.
        Divider(
            modifier = Modifier.layout(MeasureScope::measureOneThird)
        )
        Divider(
            modifier = Modifier.layout(MeasureScope::measureTwoThirds)
        )
    }
}

private fun createListState(state: PickerState): LazyListState {
    return LazyListState(firstVisibleItemIndex = state.index)
}

private fun LazyListScope.addPickerItems(
    itemCount: Int,
    itemContent: @Composable BoxScope.(i: Int) -> Unit,
    boxScope: BoxScope,
) {
    items(itemCount) { index ->
        val i = index % itemCount // wraps the index around the item count
        itemContent(boxScope, i)
    }
}

private fun MeasureScope.measureOneThird(
    measurable: Measurable,
    constraints: Constraints,
): MeasureResult = measurable.measure(constraints)
    .run {
        layout(
            width = constraints.maxWidth,
            height = constraints.maxHeight,
            placementBlock = { placeOneThird(this@run, constraints) }
        )
    }

/**
 * Uses integer division, so a 300 px tall Box puts the divider's top at y 100.
 */
private fun Placeable.PlacementScope.placeOneThird(placeable: Placeable, constraints: Constraints) {
    placeable.place(0, constraints.maxHeight / 3)
}

private fun MeasureScope.measureTwoThirds(
    measurable: Measurable,
    constraints: Constraints,
): MeasureResult = measurable.measure(constraints)
    .run {
        layout(
            width = constraints.maxWidth,
            height = constraints.maxHeight,
            placementBlock = { placeTwoThirds(this@run, constraints) }
        )
    }

/**
 * Divides before multiplying, so 301 px gives 100 * 2 = 200, exactly twice the one-third offset.
 */
private fun Placeable.PlacementScope.placeTwoThirds(placeable: Placeable, constraints: Constraints) {
    placeable.place(0, constraints.maxHeight / 3 * 2)
}

/**
 * These readers run inside snapshotFlow, which tracks the state they read and runs the block again
 * when that state changes.
 */
private fun readFirstIndex(listState: LazyListState): Int = listState.firstVisibleItemIndex

private fun readScrolling(listState: LazyListState): Boolean = listState.isScrollInProgress
