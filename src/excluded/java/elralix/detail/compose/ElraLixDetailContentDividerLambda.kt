/*
 * Draws a themed divider line, choosing its color from the flag: true gives the theme's divider
 * color, false its dividerOnDark color.
 */
package elralix.detail.compose

import androidx.compose.runtime.Composable
import divider.Divider
import theme.AppTheme

internal object ElraLixDetailContentDividerLambda {
    @Composable
    fun RenderDivider(backgroundDark: Boolean) {
        if (backgroundDark) {
            Divider(
                color = AppTheme.colors.divider,
            )
        } else {
            Divider(
                color = AppTheme.colors.dividerOnDark,
            )
        }
    }
}
