/*
 * Draws one tappable, full-width row for a featured loyalty banner: a 40dp remote image, a gap,
 * then a bold title with an optional description underneath. The caller decides what a tap does.
 */
package loyalty.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.loyalty.ui.LoyaltyFeaturedBannerUI
import com.cydaza.rider.presentation.loyalty.principalscreen.views.topBorder
import image.RemoteImage
import theme.AppTheme

/** The featured banner under the list: its image, title and description; a tap opens its link. */
@Composable
fun LoyaltyFeaturedBanner(state: LoyaltyFeaturedBannerUI, onClick: () -> Unit) {
    // Modifier order matters: topBorder comes before padding, so what it draws is not inset by the
    // 16dp padding, while the click area includes that padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("loyalty_featured_banner")
            .topBorder(1.dp, AppTheme.colors.divider, 0.dp)
            .clickable(onClick = onClick)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With a null contentDescription, accessibility services skip the image and read only the
        // texts.
        RemoteImage(model = state.imageUrl, contentDescription = null, modifier = Modifier.size(40.dp))
        Spacer(Modifier.width(12.dp))
        // weight(1f) gives the texts all width left after the image and spacer, so long text wraps
        // instead of widening the row.
        Column(Modifier.weight(1f)) {
            Text(state.title, style = AppTheme.typography.bodyBold, color = AppTheme.colors.text)
            // Without a description, only the title shows.
            state.description?.let { Text(it, style = AppTheme.typography.body, color = AppTheme.colors.textSecondary) }
        }
    }
}
