/*
 * Draws the rider's round avatar button and the small round badges laid over it. The caller's
 * contentContainer wraps the clickable circle and so sets its size and place, and content is drawn
 * after it in the same Box, so badges land on top of the avatar. Each badge clips a Box to a
 * circle and fills it; the corp and dev badges nest an inner fill inside padding.
 */
package avatar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import image.RemoteImage

/**
 * The rider's round avatar that opens the menu, with badges laid over it by content.
 */
@Composable
fun AvatarMenuButton(
    modifier: Modifier = Modifier,
    contentContainer: @Composable (@Composable () -> Unit) -> Unit,
    avatarBorder: @Composable Modifier.() -> Modifier,
    userAvatarUrl: String?,
    onAvatarClicked: () -> Unit,
    content: @Composable BoxScope.() -> Unit
) {
    Box(modifier = modifier) {
        contentContainer {
            // The clip comes after avatarBorder, so whatever that modifier draws is not clipped to
            // the circle, while the grey fill, the image and the click ripple are.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .avatarBorder()
                    .clip(CircleShape)
                    .background(Color(0xFFE8EAED))
                    .clickable(onClick = onAvatarClicked)
            ) {
                // With no URL only the grey fill shows; otherwise the remote image covers the
                // whole circle.
                if (userAvatarUrl != null) {
                    RemoteImage(modifier = Modifier.fillMaxSize(), model = userAvatarUrl, contentDescription = null)
                }
            }
        }
        content()
    }
}

/** The dot that tells the rider a menu entry has news. */
@Composable
fun AvatarBubbleDot(modifier: Modifier = Modifier, dotColor: Color) {
    Box(modifier = modifier.clip(CircleShape).background(dotColor))
}

/** The badge of a corporate account. */
@Composable
fun AvatarCorpBadge(modifier: Modifier = Modifier, paddingValues: PaddingValues, backgroundColor: Color, badgeColor: Color) {
    Box(modifier = modifier.clip(CircleShape).background(backgroundColor).padding(paddingValues)) {
        Box(modifier = Modifier.fillMaxSize().clip(CircleShape).background(badgeColor))
    }
}

/** The badge shown while development mode is on. */
@Composable
fun AvatarDevBadge(modifier: Modifier = Modifier, badgeBackgroundColor: Color, badgeSymbolColor: Color) {
    Box(modifier = modifier.clip(CircleShape).background(badgeBackgroundColor).padding(PaddingValues(3.dp))) {
        Box(modifier = Modifier.fillMaxSize().background(badgeSymbolColor))
    }
}


