/*
 * Draws the rating sheet from one RatingIsolatedState and keeps no state of its own. Every click
 * only calls back with a level, an option key or an action, and the caller answers with a new
 * state. The chosen level decides which reason list is drawn and whether the comment button
 * appears.
 */
package rating.state

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.solvovo.passenger.android.R
import dropoff.RatingLevel
import feedback2.FeedbackOption

/**
 * The rating sheet: the three levels, the reasons of the chosen level (drop-downs show their
 * choices), the comment button and the send button, enabled once a level is chosen.
 */
@Composable
fun RatingContent(
    state: RatingIsolatedState,
    ratingOptionSelect: (RatingLevel) -> Unit,
    onWriteCommentClick: () -> Unit,
    onSubmitClick: () -> Unit,
    onOptionSelect: (String) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The buttons follow the declaration order of RatingLevel.entries. The chosen level is
            // filled and the others are outlined.
            RatingLevel.entries.forEach { level ->
                val label = stringResource(level.labelRes())
                if (state.optionSelected == level) {
                    Button(onClick = { ratingOptionSelect(level) }) { Text(label) }
                } else {
                    OutlinedButton(onClick = { ratingOptionSelect(level) }) { Text(label) }
                }
            }
        }
        // Matches every level and also null. With no level chosen, no reasons show. A new
        // RatingLevel entry needs a branch here and one in labelRes.
        val reasons = when (state.optionSelected) {
            RatingLevel.BAD -> state.badFeedbacks
            RatingLevel.REGULAR -> state.regularFeedbacks
            RatingLevel.EXCELLENT -> state.excellentFeedbacks
            null -> emptyList()
        }
        // Drop-downs are flattened by one level. For example, a drop-down "Route" with choices x
        // and y gives three rows: the text Route, then chips x and y. A choice that is itself a
        // drop-down is also shown as text only.
        reasons.flatMap { if (it is FeedbackOption.DropDown) listOf(it) + it.choices else listOf(it) }
            .forEach { option ->
                if (option is FeedbackOption.DropDown) {
                    Text(option.text)
                } else {
                    // A chip is filled when its key is in selectedOptions. A click only reports
                    // the key, so the caller decides whether to select it or clear it.
                    ReasonChip(option.text, option.key in state.selectedOptions) { onOptionSelect(option.key) }
                }
            }
        if (state.optionSelected != null) {
            TextButton(onClick = onWriteCommentClick) { Text(state.addCommentButtonText) }
        }
        // The button stays disabled while loading, so a rating already being sent cannot be sent a
        // second time.
        Button(
            onClick = onSubmitClick,
            enabled = state.optionSelected != null && !state.loading,
            modifier = Modifier.fillMaxWidth(),
        ) { Text(stringResource(R.string.rating_send)) }
    }
}

@Composable
private fun ReasonChip(text: String, selected: Boolean, onClick: () -> Unit) {
    if (selected) {
        Button(onClick = onClick) { Text(text) }
    } else {
        OutlinedButton(onClick = onClick) { Text(text) }
    }
}

/**
 * Maps each level to its button label. The when has no else, so a new level fails to compile until
 * it has a label.
 */
private fun RatingLevel.labelRes() = when (this) {
    RatingLevel.BAD -> R.string.rating_option_bad
    RatingLevel.REGULAR -> R.string.rating_option_regular
    RatingLevel.EXCELLENT -> R.string.rating_option_excellent
}
