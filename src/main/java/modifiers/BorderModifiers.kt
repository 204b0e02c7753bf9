/*
 * Appends a 1dp rounded border in the theme's surface colour, with an 8dp corner radius by
 * default. It must be composable because the colour is read from AppTheme.
 */
package modifiers

import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.AppTheme

@Composable
fun Modifier.systemBorder(radius: Dp = 8.dp) = this.then(
    Modifier.border(
        width = 1.dp,
        color = AppTheme.colors.surface,
        shape = RoundedCornerShape(radius)
    )
)
