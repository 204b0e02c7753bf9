/*
 * Composable avatar pieces: a placeholder that draws a tinted drawable on a filled circular
 * backdrop filling its space, and a fixed-size badge image.
 */
package avatar3

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.solvovo.passenger.android.R
import theme.AppTheme

object AvatarDefaults {

    @Composable
    fun AvatarPlaceHolder(
        modifier: Modifier = Modifier,
        drawableRes: Int,
        backgroundColor: Color = AppTheme.colors.background1,
        tint: Color,
        contentDescription: String? = null,
    ) {
        // Clip comes before background, so the fill is painted only inside the circle; in the
        // reverse order the backdrop would be square. fillMaxSize follows the caller's modifier.
        val imageModifier = modifier
            .fillMaxSize()
            .clip(CircleShape)
            .background(backgroundColor)

        // ContentScale.Inside shrinks a drawable larger than the bounds but never enlarges one,
        // and the tint paints every visible pixel one colour.
        Image(
            painter = painterResource(id = drawableRes),
            contentDescription = contentDescription,
            modifier = imageModifier,
            colorFilter = ColorFilter.tint(tint),
            contentScale = ContentScale.Inside
        )
    }

    @Composable
    fun CorpBadge(modifier: Modifier = Modifier, size: Dp = 16.dp, contentDescription: String? = null) {
        // Caller's modifier comes first, then a square size, 16 dp unless given.
        val newModifier = modifier.size(size)
        Image(
            painterResource(R.drawable.ic_avatar_corp_bubble),
            contentDescription,
            newModifier)
    }
}
