/*
 * Draws placeholder boxes through the systemPlaceholder modifier. The general version uses a given
 * width or height and otherwise fills the parent in that direction. The RowScope version shares
 * row space by weight.
 */
package app.ui.placeholder

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import modifiers.systemPlaceholder
import theme.AppTheme

@Composable
fun Placeholder(
    width: Dp? = null,
    height: Dp? = null,
    cornerRadiusValue: Dp = 8.dp,
    color: Color = AppTheme.colors.placeholderColor.copy(alpha = 0.6f)
) {
    Box(modifier = Modifier
                .then(if (width != null) Modifier.width(width) else Modifier.fillMaxWidth())
                .then(if (height != null) Modifier.height(height) else Modifier.fillMaxHeight())
                .systemPlaceholder(
            radius = cornerRadiusValue,
            color = color
        )
    )
}

/**
 * Weight 1 splits free row width evenly with the other weighted children. Radius and color are
 * systemPlaceholder's defaults, not the 8.dp and 0.6 alpha used above.
 */
@Composable
fun RowScope.Placeholder(
    height: Dp? = null
) {
    Box(modifier = Modifier
                .weight(1f)
                .then(if (height != null) Modifier.height(height) else Modifier.fillMaxHeight())
                .systemPlaceholder()
    )
}
