/*
 * Holds a title's text style, color, start and end padding, and start and end font scales; the
 * defaults match CollapsingToolbarDefaults.titleStyle.
 */
package app.toolbar

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class TitleStyle(
    val style: TextStyle,
    val color: Color,
    val paddingStart: Dp = 16.dp,
    val paddingEnd: Dp = 64.dp,
    val fontScaleStart: Float = 1f,
    val fontScaleEnd: Float = 0.84f
)
