/*
 * Text rows of the address search list: a choose-on-map header, a no-results row, an error row and
 * a see-more row. All four are drawn by one shared styled text row. Only the header and see-more
 * rows respond to clicks.
 */
package components.suggestions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.solvovo.passenger.android.R
import theme.AppTheme

/** The address search's header row: choose the place on the map instead. */
@Composable
fun SectionHeaderItem(onLocationOnMapPressed: () -> Unit) {
    SuggestionTextRow(stringResource(R.string.suggestions_choose_on_map), onLocationOnMapPressed)
}

@Composable
fun EmptyRow() {
    SuggestionTextRow(stringResource(R.string.suggestions_no_results))
}

@Composable
fun ErrorRow(message: String) {
    SuggestionTextRow(message)
}

/** Shown when no suggestions could be loaded. */
@Composable
fun ProviderItem(onPreferredPickUpsPressed: () -> Unit) {
    SuggestionTextRow(stringResource(R.string.suggestions_see_more_on_map), onPreferredPickUpsPressed)
}

/**
 * Adds clickable only when onClick is given, so the empty and error rows show no ripple. Because
 * clickable comes before the padding, the padded area is part of the touch target.
 */
@Composable
private fun SuggestionTextRow(text: String, onClick: (() -> Unit)? = null) {
    Text(
        text = text,
        color = AppTheme.colors.textColor,
        style = AppTheme.typography.subtitleStyle,
        modifier = Modifier
            .fillMaxWidth()
            .let { if (onClick != null) it.clickable(onClick = onClick) else it }
            .padding(8.dp),
    )
}
