/*
 * Draws a circular, tappable add button: a themed background, 12dp padding and a tinted add icon
 * centered inside, with a bounded ripple on press. Every color defaults to the app theme and can
 * be overridden per call, and the click handler defaults to doing nothing.
 */
package app.menu.banner

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.solvovo.passenger.android.R
import theme.AppTheme

@Composable
fun AddRoundedButton(
    modifier: Modifier = Modifier,
    backgroundColor: Color = AppTheme.colors.addButtonBackground,
    iconColor: Color = AppTheme.colors.addButtonIcon,
    rippleColor: Color = AppTheme.colors.addButtonRipple,
    onClick: () -> Unit = {},
    contentDescription: String? = null
) {

    // The interaction source is remembered, so the same instance survives recomposition and the
    // ripple keeps its press state between frames.
    val interactionSource = remember { MutableInteractionSource() }

    // Clip comes first, so both the bounded ripple and the background are cut to the circle.
    // Clickable sits before padding, so the 12dp ring around the icon is part of the tap area.
    Box(
        modifier = modifier
            .clip(CircleShape)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(bounded = true, color = rippleColor),
                onClick = onClick
            )
            .background(backgroundColor)
            .padding(12.dp),
        contentAlignment = Alignment.Center,
        content = {
            Image(
                painter = painterResource(id = R.drawable.ic_add_16),
                contentDescription = contentDescription,
                colorFilter = ColorFilter.tint(iconColor)
            )
        }
    )
}
