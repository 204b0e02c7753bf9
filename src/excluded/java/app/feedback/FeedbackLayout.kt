/*
 * Lays out feedback options as a wrapping row centered on both axes, with 8dp gaps, drawing each
 * option as a chip or a dropdown according to its subtype. Both kinds read the same selectedItems
 * list of keys. Chips report taps through onItemClick with their key, while dropdowns get the list
 * itself plus the add-comment callback. Setting readOnly disables every control.
 */
package app.feedback

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.chip.TipChip
import feedback2.FeedbackOption
import xh0.f

@Composable
fun FeedbackLayout(
    modifier: Modifier = Modifier,
    items: f<FeedbackOption>,
    selectedItems: SnapshotStateList<String>,
    onItemClick: (String) -> Unit,
    onAddCommentClick: () -> Unit,
    readOnly: Boolean,
) {
    FlowRow(
        modifier = modifier
            .testTag("r_feedback_list")
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
    ) {
        items.forEach { item ->
            when (item) {
                is FeedbackOption.Chip -> {
                    // The selection is read from the snapshot list during composition, so adding
                    // or removing this key in the list recomposes the chip with its new state.
                    val isSelected = selectedItems.contains(item.key)
                    TipChip(
                        text = item.text,
                        selected = isSelected,
                        enabled = readOnly.not(),
                        onClick = { onItemClick(item.key) },
                    )
                }
                is FeedbackOption.DropDown -> {
                    // The dropdown gets no onItemClick; it receives the whole selectedItems list
                    // instead of a precomputed flag.
                    FeedbackDropDown(
                        modifier = Modifier.fillMaxWidth(),
                        text = item.text,
                        choices = item.choices,
                        selectedItems = selectedItems,
                        enabled = readOnly.not(),
                        onAddCommentClick = onAddCommentClick
                    )
                }
            }
        }
    }
}
