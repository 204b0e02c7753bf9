package app.profile.screen

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import image.RemoteImage

// Prefix content of the phone field: a small round image, shown only when a URL is set.
internal fun AvatarImageContent(imageUrl: String?): @Composable BoxScope.() -> Unit = {
    if (imageUrl != null) {
        // Crop fills the 14dp square so the circle clip leaves no gaps. The null description keeps
        // screen readers from announcing this decorative image.
        RemoteImage(
            model = imageUrl,
            contentDescription = null,
            modifier =
                Modifier
                    .size(14.dp)
                    .clip(CircleShape),
            contentScale = ContentScale.Crop,
        )
    }
}
