/*
 * Renders a button showing the GoogleButtonIcons logo inside AppTheme2 with isDarkTheme set to
 * false. It picks a background color and a shadow elevation from the enabled, selected and pressed
 * states, then passes them to RiderButton. The pressed state is read from the same interaction
 * source that RiderButton receives, so the color and the shadow follow presses on the rendered
 * button.
 */
package buttons

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import icons.GoogleButtonIcons
import theme.AppTheme
import theme.AppTheme2

@Composable
fun GoogleButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit = {},
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    enabled: Boolean = true,
    selected: Boolean = false,
    loading: Boolean = false
) {
    // Every AppTheme color and typography value below is read inside this AppTheme2 content, with
    // isDarkTheme fixed to false whatever the caller passes.
    AppTheme2(isDarkTheme = false) {

        val pressed by interactionSource.collectIsPressedAsState()

        // The branch order sets priority: disabled beats selected, which beats pressed. For
        // example, enabled = false with selected = true gives the disabled color. Selected and
        // pressed share the pressed color.
        val targetColor = when {
            !enabled -> AppTheme.colors.disabled
            selected -> AppTheme.colors.pressed
            pressed -> AppTheme.colors.pressed
            else -> AppTheme.colors.default
        }

        // Animates toward targetColor with a 250 ms tween, so a state change fades rather than
        // jumping.
        val backgroundColor by animateColorAsState(
            targetValue = targetColor,
            animationSpec = tween(250),
            label = "backgroundColor"
        )

        // Selected has no effect on elevation, so a selected, enabled, unpressed button still gets
        // 3 dp.
        val elevation = when {
            !enabled -> 0.dp
            pressed -> 2.dp
            else -> 3.dp
        }

        // The shadow is appended after the caller's modifier chain and drawn in an 8 dp rounded
        // shape.
        val finalModifier = modifier
            .shadow(
                elevation = elevation,
                shape = RoundedCornerShape(8.dp),
                ambientColor = AppTheme.colors.shadow
            )

        // clickable is tied to enabled rather than having its own parameter, and loading is passed
        // through unchanged.
        RiderButton(
            modifier = finalModifier,
            text = text,
            onClick = onClick,
            interactionSource = interactionSource,
            enabled = enabled,
            clickable = enabled,
            loading = loading,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = backgroundColor,
                contentColor = AppTheme.colors.onPrimary,
                disabledBackgroundColor = AppTheme.colors.disabled,
                disabledContentColor = AppTheme.colors.onDisabled
            ),
            style = AppTheme.typography.button,
            icon = { GoogleButtonIcons.logo() }
        )
    }
}
