/*
 * Draws an icon inside a padded coloured circle; with no icon given it shows the placeholder
 * drawable.
 */
package avatar2

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.solvovo.passenger.android.R

/** A round box in the background colour holding an icon in the content colour. */
@Composable
fun IconBox(
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    contentColor: Color,
    padding: PaddingValues,
    @DrawableRes icon: Int = R.drawable.ic_icon_placeholder,
) {
    // The clip comes before background so the fill is round, and padding after it so the icon sits
    // inset within the fill.
    Box(modifier = modifier.clip(CircleShape).background(backgroundColor).padding(padding)) {
        // The icon has no content description and is tinted with contentColor.
        Icon(painter = painterResource(icon), contentDescription = null, tint = contentColor)
    }
}
