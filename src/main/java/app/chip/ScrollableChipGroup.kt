/*
 * Lays out chip content in one horizontally scrollable row on the theme background, spaced 8 dp
 * apart by default and aligned to the top.
 */
package app.chip

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppTheme

@Composable
fun ScrollableChipGroup(
    modifier: Modifier = Modifier,
    values: PaddingValues =  PaddingValues(),
    horizontal: Arrangement.Horizontal = Arrangement.spacedBy(8.dp),
    state: ScrollState = rememberScrollState(),
    content: @Composable RowScope.() -> Unit
) {
    // The order of the modifiers matters. Scroll comes first, so the background and padding move
    // with the content and span its full width. Padding comes after background, so the padded area
    // is still filled with the background colour.
    Row(
        modifier = modifier
            .horizontalScroll(state)
            .background(AppTheme.colors.background)
            .padding(values),
        horizontalArrangement = horizontal,
        verticalAlignment = Alignment.Top,
        content = content
    )
}
