/*
 * Draws one tip amount as a rounded, bordered box. Its fill and text colour follow the selected
 * and enabled flags, and taps are reported through onClick.
 */
package app.chip

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import theme.AppTheme

/** One tip amount to choose: the brand colour when selected, greyed and untappable when disabled. */
@Composable
fun TipChip(
    modifier: Modifier = Modifier,
    amount: String,
    isSelected: Boolean,
    isEnabled: Boolean,
    onClick: () -> Unit,
) {
    val shape = RoundedCornerShape(8.dp)
    val background = if (isSelected) AppTheme.colors.selected else AppTheme.colors.surface
    // The disabled case is checked first, so a chip that is both selected and disabled keeps the
    // selected fill but gets the disabled text colour.
    val text = when {
        !isEnabled -> AppTheme.colors.onDisabled
        isSelected -> AppTheme.colors.actionContent
        else -> AppTheme.colors.textPrimary
    }
    // The clip comes before the background so the fill takes the 8 dp rounded shape, and the
    // border uses the same shape. Because clickable comes before padding, the padded area is
    // tappable too.
    Box(
        modifier = modifier
            .clip(shape)
            .background(background)
            .border(1.dp, AppTheme.colors.border, shape)
            .clickable(enabled = isEnabled, onClick = onClick)
            .padding(vertical = 12.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(text = amount, color = text, style = AppTheme.typography.button)
    }
}
