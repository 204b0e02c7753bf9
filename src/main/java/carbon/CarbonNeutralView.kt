/*
 * Shows the journey's carbon-neutral description as body text in the theme's primary text colour.
 */
package carbon

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.AppTheme

/** The journey's carbon-neutral note. */
@Composable
fun CarbonNeutralView(modifier: Modifier = Modifier, description: String) {
    Text(description, modifier, style = AppTheme.typography.body, color = AppTheme.colors.textPrimary)
}
