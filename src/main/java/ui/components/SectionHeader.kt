/*
 * Stacks a title and an optional subtitle in a padded column, both in the theme's caption style
 * and secondary text colour.
 */
package ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppTheme

/** A list section's title, with an optional line under it. */
@Composable
fun SectionHeader(modifier: Modifier = Modifier, title: String, subtitle: String? = null) {
    // The padding comes after the caller's modifier, so it sits inside any size or background the
    // caller set.
    Column(modifier.padding(horizontal = 16.dp)) {
        Text(title, style = AppTheme.typography.caption, color = AppTheme.colors.textSecondary)
        // A null subtitle composes no second Text.
        subtitle?.let { Text(it, style = AppTheme.typography.caption, color = AppTheme.colors.textSecondary) }
    }
}
