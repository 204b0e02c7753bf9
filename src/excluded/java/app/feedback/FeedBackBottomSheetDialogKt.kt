/*
 * Shows feedback chips as a checkable list in a bottom sheet, edits a local copy of the caller's
 * selection and writes it back only when the save prompt is pressed. FeedBackBottomSheetDialog
 * copies selectedItems into a remembered list when it first enters composition. Each row then
 * passes its key to toggle on that copy and reads its checked state from it, and the save handler
 * replaces the caller's list contents before calling onDismissRequest. FeedBackBottomSheetItem
 * draws one row and exposes its label and checked state as a single accessibility node.
 */
package app.feedback

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.text
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import buttons.BottomSheetPrompt
import buttons.SecondaryButton
import com.solvovo.passenger.android.R
import components.dialog.BottomSheetDialog
import components.dialog.DialogHeader
import components.divider.Divider
import design.checkbox.SquaredCheckBoxIndicator
import feedback2.FeedbackOption
import kotlinx.collections.immutable.ImmutableList
import preview2.toggle
import theme.AppTheme

/**
 * selectedItems is both input and output: it is read once when the sheet opens and changed only by
 * the save prompt. Rows are matched to it by FeedbackOption.Chip.key, not by text. Keys with no
 * matching item are copied into the local selection too, so saving writes them back unchanged.
 */
@Composable
public fun FeedBackBottomSheetDialog(
    modifier: Modifier = Modifier,
    title: String,
    items: ImmutableList<FeedbackOption.Chip>,
    selectedItems: SnapshotStateList<String>,
    onLeaveComment: () -> Unit = {},
    onDismissRequest: () -> Unit,
) {
    BottomSheetDialog(
        modifier = modifier.fillMaxWidth(),
        onDismissRequest = onDismissRequest,
        closeOnBackEnabled = true,
        closeOnClickOutside = true,
    ) {
        Column(
            modifier = Modifier
                // No-op click handler consumes taps on the sheet content
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {},
                )
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(space = 8.dp)
        ) {
            // Remembered inside the sheet content, so it lives only while the dialog is shown, and
            // edits made before a dismiss without saving are dropped.
            val selection = remember { mutableStateListOf<String>() }

            Column(
                modifier = Modifier
                    .testTag(tag = "r_feedback_bottom_sheet")
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
                    .background(AppTheme.colors.surface),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                DialogHeader(
                    modifier = Modifier
                        .padding(vertical = 4.dp),
                    title = title,
                    closeContentDescription = stringResource(R.string.accessibilitylabel_back),
                    onBackClick = onDismissRequest
                )
                Divider()

                // Start the local selection from the currently selected items
                LaunchedEffect(Unit) {
                    // Clearing first makes the copy an exact mirror of selectedItems. The effect
                    // runs after the first composition, so the very first frame draws every row
                    // unchecked.
                    selection.clear()
                    selection.addAll(selectedItems)
                }
                LazyColumn(
                    modifier = Modifier
                        .testTag(tag = "r_feedback_bottom_sheet_item_list")
                        .fillMaxWidth()
                ) {
                    // isChecked reads the snapshot list, so a toggle recomposes the affected row.
                    // The `in` check is a linear scan of selection for each visible row.
                    items(items.size) { index ->
                        items[index].let { item ->
                            val isChecked = item.key in selection
                            FeedBackBottomSheetItem(
                                text = item.text,
                                checked = isChecked,
                                onClick = { selection.toggle(item.key) }
                            )
                        }
                    }
                }
                Spacer(Modifier.height(height = 8.dp))
                SecondaryButton(
                    text = stringResource(R.string.rating_options_leave_a_coment),
                    onClick = onLeaveComment,
                )
                Spacer(Modifier.height(height = 8.dp))
                // The caller's list is cleared and refilled in place rather than replaced, so
                // anyone holding the same SnapshotStateList sees the new keys. For example, a
                // local selection of "late" and "dirty" leaves exactly those two keys.
                // onDismissRequest runs only after the write.
                BottomSheetPrompt(
                    text = stringResource(R.string.rating_options_save_selection),
                    onClick = {
                        selectedItems.clear()
                        selectedItems.addAll(elements = selection)
                        onDismissRequest()
                    },
                )
                Spacer(Modifier.height(height = 16.dp))
            }
        }
    }
}

/**
 * Renders one full-width, 72dp row with the label on the left and a checkbox indicator on the
 * right. The whole row is the click target.
 */
@Composable
private fun FeedBackBottomSheetItem(
    modifier: Modifier = Modifier,
    text: String,
    checked: Boolean,
    onClick: () -> Unit = {},
) {
    Row(
        modifier = modifier
            .clearAndSetSemantics {
                this.text = AnnotatedString(text)
                this.contentDescription = text
                // Only On or Off is ever reported; this row has no indeterminate state.
                this.toggleableState = if (checked) ToggleableState.On else ToggleableState.Off
            }
            .fillMaxWidth()
            .height(72.dp)
            .background(color = AppTheme.colors.surface)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(
                    color = AppTheme.colors.primary
                ),
                onClick = onClick
            )
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(
            text = text,
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.body,
        )
        // Purely visual; taps reach onClick through the row's clickable, not through the
        // indicator.
        SquaredCheckBoxIndicator(checked = checked)
    }
}
