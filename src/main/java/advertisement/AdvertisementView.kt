/*
 * Draws a tappable banner ad. The image loads asynchronously and reports success to the caller,
 * followed by optional description and call-to-action texts.
 */
package advertisement

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import coil3.compose.AsyncImage
import theme.AppTheme

/** A banner ad on the journey screen: its image (reporting when it has loaded), text and call to action. */
@Composable
fun AdvertisementView(
    modifier: Modifier = Modifier,
    advertisement: Advertisement,
    intrinsicMargin: PaddingValues,
    onLinkClick: (Advertisement) -> Unit,
    onImageLoadSuccess: () -> Unit,
) {
    // The whole column is the tap target, so tapping the image or either text calls onLinkClick
    // with the same ad.
    Column(modifier.fillMaxWidth().padding(intrinsicMargin).clickable { onLinkClick(advertisement) }) {
        // onImageLoadSuccess runs only on a successful load; a failed load reports nothing.
        AsyncImage(
            model = advertisement.imageUrl,
            contentDescription = advertisement.description,
            modifier = Modifier.fillMaxWidth(),
            onSuccess = { onImageLoadSuccess() },
        )
        advertisement.description?.let { Text(it, style = AppTheme.typography.body, color = AppTheme.colors.textPrimary) }
        // Skipped when the ad has no call to action.
        advertisement.cta?.let { Text(it, style = AppTheme.typography.link, color = AppTheme.colors.action) }
    }
}
