/*
 * Draws a pill-shaped, bordered, clickable row that holds an optional icon slot and a text, using
 * the theme's colours and typography.
 */
package chip

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import theme.AppTheme

/** A rounded chip with an optional leading icon and a text; the whole chip is the button. */
@Composable
fun ActionableChip(
    modifier: Modifier = Modifier,
    text: String,
    leadingIcon: (@Composable RowScope.() -> Unit)? = null,
    onClick: () -> Unit,
) {
    // One shape serves both the clip and the border, so the outline and the clipped content share
    // the same 16dp corners.
    val shape = RoundedCornerShape(16.dp)
    // Modifier order matters here. Clip comes before clickable, so the ripple stays inside the
    // corners. Padding comes after clickable, so the padded area is tappable too. Start padding is
    // 12dp only when there is no icon; with an icon, the row starts at 0dp.
    Row(
        modifier = modifier
            .clip(shape)
            .border(1.dp, AppTheme.colors.border, shape)
            .clickable(onClick = onClick)
            .padding(start = if (leadingIcon == null) 12.dp else 0.dp, end = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon lambda is invoked with this RowScope, so it can use row modifiers such as align
        // or weight.
        leadingIcon?.invoke(this)
        Text(text = text, color = AppTheme.colors.primaryText, style = AppTheme.typography.body)
    }
}
