/*
 * Overlays a rounded placeholder while visible is true. It is filled with the given colour, which
 * defaults to the theme surface, and animated by a fade highlight of that same colour at 0.6
 * alpha. The corner radius defaults to 8dp.
 */
package modifiers

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.fade
import com.google.accompanist.placeholder.placeholder
import theme.AppTheme

@Composable
fun Modifier.systemPlaceholder(
    radius: Dp = 8.dp,
    visible: Boolean = true,
    color: Color = AppTheme.colors.surface
) = this.then(
    Modifier.placeholder(
        visible = visible,
        color = color,
        shape = RoundedCornerShape(radius),
        highlight = PlaceholderHighlight.fade(highlightColor = color.copy(alpha = 0.6f))
    )
)
