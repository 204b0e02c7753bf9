/*
 * Supplies default collapsed and expanded colours for loyalty action text, read from AppTheme
 * whenever it is composed.
 */
package loyalty.views

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import theme.AppTheme

@Immutable
object LoyaltyDefaults {
    @Composable
    fun textColor(): LoyaltyActionTextColor = LoyaltyActionTextColor(
        collapsedColor = AppTheme.colors.collapsedText,
        expandedColor = AppTheme.colors.expandedText,
    )
}
