package advertisement

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The banner ad on a shared vehicle's sheet; a tap hands the advertisement to onClick. */
@Composable
fun AdvertisementBanner(
    modifier: Modifier = Modifier,
    advertisement: Advertisement,
    onClick: (Advertisement) -> Unit,
) {
    AdvertisementView(
        modifier = modifier,
        advertisement = advertisement,
        intrinsicMargin = PaddingValues(),
        onLinkClick = onClick,
        onImageLoadSuccess = {},
    )
}
