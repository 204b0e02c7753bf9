package dragdrop

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import theme.AppTheme

/**
 * The drag of one row of a LazyColumn: the row being dragged, how far it has moved, and each move
 * past the middle of a neighbour, reported as (from, to).
 */
class DragDropState(
    private val listState: LazyListState,
    private val onMove: (Int, Int) -> Unit,
) {
    var draggingItem by mutableStateOf<Int?>(null)
        private set
    var draggingOffset by mutableFloatStateOf(0f)
        private set

    val isDragging: Boolean get() = draggingItem != null

    fun onDragStart(offset: Offset, index: Int) {
        draggingItem = index
        draggingOffset = 0f
    }

    fun onDrag(offset: Offset) {
        val index = draggingItem ?: return
        draggingOffset += offset.y
        val items = listState.layoutInfo.visibleItemsInfo
        val current = items.firstOrNull { it.index == index } ?: return
        val middle = current.offset + current.size / 2 + draggingOffset.toInt()
        val target = items.firstOrNull { it.index != index && middle in it.offset..(it.offset + it.size) } ?: return
        onMove(index, target.index)
        // The row now sits at the target's place, so its offset is counted from there.
        draggingOffset += current.offset - target.offset
        draggingItem = target.index
    }

    fun onDragInterrupted() {
        draggingItem = null
        draggingOffset = 0f
    }
}

@Composable
fun rememberDragDropState(listState: LazyListState, onMove: (Int, Int) -> Unit): DragDropState {
    val currentOnMove by rememberUpdatedState(onMove)
    return remember(listState) { DragDropState(listState) { from, to -> currentOnMove(from, to) } }
}

/** A row of the list that follows the finger while it is the one dragged, drawn above the others. */
@Composable
fun DraggableItem(
    state: DragDropState,
    index: Int,
    modifier: Modifier = Modifier,
    content: @Composable (isDragging: Boolean) -> Unit,
) {
    val dragging = state.draggingItem == index
    Box(
        modifier = modifier
            .zIndex(if (dragging) 1f else 0f)
            .graphicsLayer { translationY = if (dragging) state.draggingOffset else 0f }
    ) {
        content(dragging)
    }
}

/**
 * A stop's text field: its number (shown from three stops up), the text with its placeholder and a
 * trailing drag handle. A press asks to edit the stop; no typing reaches it while a row is dragged.
 */
@Composable
fun draggableTextField(
    modifier: Modifier,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    onClick: () -> Unit,
    number: Int,
    hideNumber: Boolean,
    focusRequester: FocusRequester,
    placeholder: String,
    trailingIcon: @Composable () -> Unit,
    onFocusChanged: (FocusState) -> Unit,
    isDragging: () -> Boolean,
) {
    val interactionSource = remember { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()
    LaunchedEffect(pressed) {
        if (pressed) onClick()
    }
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        if (!hideNumber) {
            Text(
                modifier = Modifier.padding(end = 8.dp),
                text = number.toString(),
                color = AppTheme.colors.secondaryText,
                style = AppTheme.typography.body,
            )
        }
        TextField(
            modifier = Modifier
                .weight(1f)
                .focusRequester(focusRequester)
                .onFocusChanged(onFocusChanged),
            value = value,
            onValueChange = { if (!isDragging()) onValueChange(it) },
            placeholder = { Text(text = placeholder) },
            trailingIcon = trailingIcon,
            singleLine = true,
            interactionSource = interactionSource,
            colors = TextFieldDefaults.textFieldColors(backgroundColor = AppTheme.colors.surface),
        )
    }
}
