package design.system.icons

import androidx.annotation.DrawableRes
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

/**
 * An icon that takes a [DrawableRes] integer as [icon] parameter.
 *
 * Provides a default value for [tint] that uses [LocalContentColor] and
 * [LocalContentAlpha] as base tint and alpha respectively.
 */
@Composable
fun ResourceIcon(
        modifier: Modifier = Modifier,
        @DrawableRes icon: Int,
        contentDescription: String? = null,
        tint: Color =
                LocalContentColor.current.copy(alpha = LocalContentAlpha.current)
) {
    // The default tint applies the ambient content alpha to the ambient content color, so the icon
    // follows surrounding content. An explicit tint replaces both.
    Icon(
            painter = painterResource(id = icon),
            contentDescription = contentDescription,
            modifier = modifier,
            tint = tint
    )
}
