/*
 * Passes text, clicks and interaction state straight to RiderButton, with the theme's default
 * colour as the background whether enabled or disabled, so being disabled only changes the text
 * colour.
 */
package buttons

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import theme.AppTheme

/** The least prominent action: a RiderButton with no background or border, only its text. */
@Composable
fun TertiaryButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit = {},
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    enabled: Boolean = true,
) {
    // clickable follows enabled, so a disabled button also ignores taps; unlike SecondaryButton,
    // it takes no loading flag and draws no border.
    RiderButton(
        modifier = modifier,
        text = text,
        onClick = onClick,
        interactionSource = interactionSource,
        enabled = enabled,
        clickable = enabled,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = AppTheme.colors.default,
            contentColor = AppTheme.colors.action,
            disabledBackgroundColor = AppTheme.colors.default,
            disabledContentColor = AppTheme.colors.onDisabled
        ),
    )
}
