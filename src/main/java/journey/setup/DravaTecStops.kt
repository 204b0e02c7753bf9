/*
 * Renders an editable, reorderable list of journey stops, with an add-stop row below it and a
 * column of remove buttons beside it. DravaTecStops places the stop column and the delete column
 * side by side, and all of them share one SnapshotStateList of stops. StopsColum builds a
 * LazyColumn over that list and writes text edits straight into it. It forwards each edit, click,
 * focus change and drag event to the caller through callbacks keyed by stop index. Reordering is
 * driven by one drag-drop state per column, which starts from each row's trailing handle and
 * reports moves through onStopsPositionChange.
 */
package journey.setup

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import theme.AppTheme
import dravatec.StopField as Stop2
import modifiers.applyIf
import modifiers.clickableOnce
import dragdrop.DraggableItem
import dragdrop.draggableTextField
import dragdrop.rememberDragDropState
import com.cydaza.design.system.modifiers.nativeShadow as coloredShadow
import com.solvovo.passenger.android.R

/**
 * Shows a tappable "add stop" row that fades and expands in when visible becomes true, and fades
 * and shrinks out when it becomes false. When enabled is false, the row still shows but is greyed
 * out.
 */
@Composable
fun AddStopView(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    visible: Boolean = true,
    onClick: () -> Unit
) {
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = fadeIn() + expandVertically(),
        exit = fadeOut() + shrinkVertically()
    ) {
        val interactionSource = remember { MutableInteractionSource() }
        // The clip comes before clickableOnce, so the ripple is drawn inside the rounded 8dp
        // corners of the 48dp-high row.
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .height(48.dp)
                .clickableOnce(
                    enabled,
                    interactionSource,
                    ripple(color = AppTheme.colors.ripple),
                    onClick
                )
                .padding(start = 8.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The icon and the label use one colour, so the disabled state greys out both at once.
            val color = if (enabled) AppTheme.colors.primary else AppTheme.colors.disabled
            // The 8dp padding inside the 32dp box leaves a 16dp area for the 16dp add glyph.
            Icon(
                modifier = Modifier.size(32.dp).padding(8.dp),
                painter = painterResource(R.drawable.ic_add_16), contentDescription = null, tint = color
            )
            Text(text = stringResource(R.string.setup_journey_add_stop), color = color, style = AppTheme.typography.body)
        }
    }
}

/**
 * Draws a clickable close icon. Its modifier order sets three sizes. The outer 8dp padding lies
 * outside the click area. Then there is a 32dp clipped, rippled click area. The inner 8dp padding
 * leaves a 16dp glyph. The total footprint is 48dp.
 */
@Composable
fun DeleteButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    enabled: Boolean = true
) {
    val interactionSource = remember { MutableInteractionSource() }
    Icon(
        painter = painterResource(id = R.drawable.ic_close_md_16),
        contentDescription = "Remove stop",
        modifier = modifier
            .testTag("sj_delete_stop")
            .padding(8.dp)
            .clip(RoundedCornerShape(8.dp))
            .size(32.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(bounded = true),
                enabled = enabled,
                onClick = onClick
            )
            .padding(8.dp),
        tint = AppTheme.colors.secondary
    )
}

/**
 * Stacks one entry per stop index, from 0 to count minus 1. Index 0 gets an empty 52dp box instead
 * of a button, so the first stop can never be removed from here. Each button passes its own index
 * to onRemoveStopClick. For example, count 3 gives a spacer, then a button for index 1, then one
 * for index 2.
 */
@Composable
fun DeleteButtonsColum(
    modifier: Modifier = Modifier,
    count: Int,
    onRemoveStopClick: (Int) -> Unit
) {
    // The 16dp top padding matches the 16dp top content padding of the stop list, so the first
    // entry starts at the same height as the first stop.
    Column(
        modifier = modifier.padding(top = 16.dp, bottom = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        (0 until count).forEach { index ->
            when (index) {
                0 -> {
                    Box(modifier = Modifier.size(52.dp))
                }

                else -> {
                    DeleteButton(onClick = { onRemoveStopClick(index) })
                }
            }
        }
    }
}

/**
 * Lays out the stop list, which takes all remaining width, next to the remove-button column. It
 * passes the caller's callbacks straight through, and the delete callback goes only to the remove
 * buttons.
 */
@Composable
fun DravaTecStops(
    modifier: Modifier = Modifier,
    stops: SnapshotStateList<Stop2>,
    onStopTextUpdate: (Int, TextFieldValue) -> Unit,
    onAddStopClick: () -> Unit,
    onRemoveStopClick: (Int) -> Unit,
    onStopsPositionChange: (Int, Int) -> Unit,
    onStopClickToEdit: (Int) -> Unit,
    onStopFocusChange: (Int, Boolean) -> Unit,
    onDragStart: () -> Unit,
    onDragEnd: () -> Unit
) {
    Row(
        modifier = modifier.padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        StopsColum(
            modifier = Modifier.weight(1f),
            stops = stops,
            onStopTextUpdate = onStopTextUpdate,
            onAddStopClick = onAddStopClick,
            onStopsPositionChange = onStopsPositionChange,
            onStopClickToEdit = onStopClickToEdit,
            onStopFocusChange = onStopFocusChange,
            onDragStart = onDragStart,
            onDragEnd = onDragEnd
        )

        // The remove column appears only when there are more than two stops. At two stops neither
        // one can be removed, and at three or more every stop except the first gets a button.
        AnimatedVisibility(visible = stops.size > 2) {
            DeleteButtonsColum(count = stops.size, onRemoveStopClick = onRemoveStopClick)
        }
    }
}

/**
 * Shows each stop as a draggable text field inside a LazyColumn, with the add-stop row and an 8dp
 * spacer below it. The list scroll state and the drag-drop state are created here, so both live
 * only as long as this composable.
 */
@Composable
fun StopsColum(
    modifier: Modifier = Modifier,
    stops: SnapshotStateList<Stop2>,
    onStopTextUpdate: (Int, TextFieldValue) -> Unit,
    onAddStopClick: () -> Unit,
    onStopsPositionChange: (Int, Int) -> Unit,
    onStopClickToEdit: (Int) -> Unit,
    onStopFocusChange: (Int, Boolean) -> Unit,
    onDragStart: () -> Unit,
    onDragEnd: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val scrollState = rememberLazyListState()
        // The drag-drop state is built on the same scroll state as the LazyColumn, and it calls
        // onStopsPositionChange when the dragged item moves.
        val dragDropState = rememberDragDropState(scrollState, onStopsPositionChange)
        // The value is remembered per list instance and wrapped in derivedStateOf. Readers
        // recompose only when the boolean flips, such as going from two stops to three, not on
        // every change to the list.
        val hasAtMostTwoStops by remember(stops) {
            derivedStateOf {
                stops.size <= 2
            }
        }
        LazyColumn(
            modifier = Modifier.fillMaxWidth().testTag("sj_stop_list"),
            state = scrollState,
            contentPadding = PaddingValues(start = 0.dp, top = 16.dp, end = 0.dp, bottom = 8.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // Each item is keyed by the stop's id, so after a reorder each item's composable state
            // moves with its stop instead of staying at the old position.
            itemsIndexed(
                items = stops,
                key = { _, item -> item.id }
            ) { index, item ->
                DraggableItem(dragDropState, index, Modifier.fillMaxWidth()) { isDragging ->
                    // Elevates the item with a shadow while it is being dragged
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .applyIf(isDragging) {
                                // While an item is dragged, it gets a shadow in the theme's shadow
                                // colour at 0.4 alpha, so it stands out from the rows it passes
                                // over.
                                it.coloredShadow(AppTheme.colors.shadow, 0.4f, 8.dp, 8.dp)
                            }
                    ) {
                        // The pointerInput(Unit) block below is never restarted, so a lambda
                        // captured there would keep an old index after a reorder. Reading through
                        // rememberUpdatedState makes a new drag start from the item's current
                        // index.
                        val updatedOnDragStart by rememberUpdatedState { offset: Offset ->
                            dragDropState.onDragStart(offset, index)
                        }
                        draggableTextField(
                            Modifier.fillMaxWidth(),
                            item.textFieldValue,
                            { newValue ->
                                stops[index] = item.copy(textFieldValue = newValue)
                                // The new text is written into the shared list first, so the field
                                // shows it at once. The caller is told afterwards, with the same
                                // index.
                                onStopTextUpdate(index, newValue)
                            },
                            { onStopClickToEdit(index) },
                            index + 1,
                            hasAtMostTwoStops,
                            item.focusRequester,
                            stringResource(placeholderFor(index, stops.size)),
                            trailingIcon = {
                                Icon(
                                    painter = painterResource(R.drawable.ic_drag_16),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .size(32.dp)
                                        .pointerInput(Unit) {
                                            // Drags start only from the trailing handle icon. A
                                            // drag can end or be cancelled, and both paths reset
                                            // the drag-drop state and call onDragEnd, so every
                                            // onDragStart the caller gets is followed by exactly
                                            // one onDragEnd.
                                            detectDragGestures(
                                                onDragStart = { offset ->
                                                    updatedOnDragStart(offset)
                                                    onDragStart()
                                                },
                                                onDragEnd = {
                                                    dragDropState.onDragInterrupted()
                                                    onDragEnd()
                                                },
                                                onDragCancel = {
                                                    dragDropState.onDragInterrupted()
                                                    onDragEnd()
                                                },
                                                onDrag = { _, dragAmount ->
                                                    dragDropState.onDrag(dragAmount)
                                                }
                                            )
                                        }
                                        .padding(8.dp),
                                    tint = AppTheme.colors.secondary
                                )
                            },
                            onFocusChanged = { focusState ->
                                onStopFocusChange(index, focusState.isFocused)
                            },
                            isDragging = { dragDropState.draggingItem != null },
                        )
                    }
                }
            }
        }
        // The add row hides once there are five stops; for example, at four stops it shows and at
        // five it does not. It stays greyed out and inactive while an item is being dragged.
        AddStopView(enabled = !dragDropState.isDragging, visible = stops.size < 5, onClick = onAddStopClick)
        Spacer(modifier = Modifier.height(8.dp))
    }
}
