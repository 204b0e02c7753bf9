/*
 * Holds fixed spacing and height values for a collapsing toolbar and builds its title and subtitle
 * styles from the current AppTheme typography and primary color; the style functions are
 * composable because they read the theme.
 */
package app.toolbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.dp
import theme.AppTheme

@Immutable
object CollapsingToolbarDefaults {
    val horizontalPadding = 16.dp
    val verticalPadding = 8.dp
    val collapsedHeight = 56.dp
    val expandedHeight = 120.dp
    val iconSpacing = 12.dp

    @Composable
    fun subtitleStyle(): SubtitleStyle = AppTheme.run {
        SubtitleStyle(
            style = typography().subtitle(),
            color = colors().primary()
        )
    }

    @Composable
    fun titleStyle(): TitleStyle = AppTheme.run {
        TitleStyle(
            style = typography().title(),
            color = colors().primary(),
            paddingStart = 16.dp,
            paddingEnd = 64.dp,
            fontScaleStart = 1f,
            fontScaleEnd = 0.84f
        )
    }
}
