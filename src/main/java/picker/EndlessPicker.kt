/*
 * Shows a vertically snapping picker whose rows repeat the item list across a huge lazy column,
 * starting near its middle so it can scroll either way. The first visible row plus one, modulo
 * itemCount, is written to pickerState.index, and scrolling to pickerState.isScrolling. Two
 * dividers frame the middle third of the box.
 */
package picker

import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop

import fade.fadeVertical as decorated
import fade.defaultVerticalFade as defaultDecoration

import components.divider.Divider

@Composable
fun EndlessPicker(
    modifier: Modifier = Modifier,
    itemCount: Int,
    pickerState: PickerState = rememberPickerState(),
    itemContent: @Composable BoxScope.(index: Int) -> Unit,
) {

    // Start near the middle of the endless list, one row above the selected index
    val initialIndex = Int.MAX_VALUE / 2 - 1 - (Int.MAX_VALUE / 2).rem(itemCount) + pickerState.index
    // Uses initialIndex only on first creation or when pickerState changes. Example: itemCount 5
    // and index 2 give 1073741823 - 1 - 3 + 2 = 1073741821, which shows item 1 on top with item 2
    // below it.
    val listState = rememberSaveable(pickerState, saver = LazyListState.Saver) {
        LazyListState(firstVisibleItemIndex = initialIndex)
    }

    LaunchedEffect(listState) {
        // Adding 1 reports the row below the first visible one. drop(1) skips the position already
        // current at start, so only scrolling changes the index.
        OffsetIndexFlow(snapshotFlow { listState.firstVisibleItemIndex }, 1, itemCount).distinctUntilChanged().drop(1)
            .collect {
                pickerState.index = it
            }
    }

    LaunchedEffect(listState) {
        snapshotFlow { listState.isScrollInProgress }
            .collect {
                pickerState.isScrolling = it
            }
    }

    Box(modifier, contentAlignment = Alignment.TopStart) {

        LazyColumn(
            modifier = Modifier.fillMaxSize().decorated(defaultDecoration()),
            state = listState,
            horizontalAlignment = Alignment.CenterHorizontally,
            flingBehavior = rememberSnapFlingBehavior(listState),
        ) {
            items(Int.MAX_VALUE) {
                // Requires itemCount > 0. The modulo repeats the items, so position 12 with 5
                // items shows item 2.
                itemContent(this@Box, it % itemCount)
            }
        }

        Divider(Modifier.layout { measurable, constraints ->
            val placeable = measurable.measure(constraints)

            layout(constraints.maxWidth, constraints.maxHeight) {
                // Takes the whole box and places this divider at one third of its height, for
                // example 100 px in a 300 px box.
                placeable.place(0, constraints.maxHeight / 3)
            }
        })
        Divider(Modifier.layout { measurable, constraints ->
            val placeable = measurable.measure(constraints)

            layout(constraints.maxWidth, constraints.maxHeight) {
                // Divides before multiplying, so a 301 px box puts this divider at 200 px.
                placeable.place(0, constraints.maxHeight / 3 * 2)
            }
        })
    }
}
