/*
 * Lays out one full-width row that runs onClick when tapped: the icon tinted with the theme's
 * primary icon colour, a 16 dp gap, then the title.
 */
package action

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import theme.AppTheme

/** A tappable row of the journey screen: its icon and title. */
@Composable
fun ActionButton(modifier: Modifier = Modifier, title: String, icon: ImageVector, onClick: () -> Unit) {
    // clickable comes before padding, so the padded area, 16 dp at the sides and 20 dp above and
    // below, is part of the touch target.
    Row(
        modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 20.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With a null contentDescription, accessibility services skip the icon and read only the
        // title.
        Icon(icon, contentDescription = null, tint = AppTheme.colors.iconPrimary)
        Spacer(Modifier.width(16.dp))
        Text(title, style = AppTheme.typography.bodyMedium, color = AppTheme.colors.textPrimary)
    }
}
