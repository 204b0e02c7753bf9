/*
 * Renders a button in the destructive colour scheme by passing theme colours to RiderButton, with
 * the enabled flag deciding both the look and whether taps are handled.
 */
package buttons

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import theme.AppTheme

@Composable
fun PrimaryDestructiveButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit = {},
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    enabled: Boolean = true,
    loading: Boolean = false,
    focusable: Boolean = enabled,
) {
    val appColors = AppTheme.colors
    // While enabled is false, the disabled background and content pair are used instead of the
    // destructive ones.
    val buttonColors = ButtonDefaults.buttonColors(
        backgroundColor = appColors.destructiveBackground,
        contentColor = appColors.onDestructive,
        disabledBackgroundColor = appColors.disabledBackground,
        disabledContentColor = appColors.onDisabled,
    )

    // Because clickable follows enabled, a disabled button shows disabled colours and also ignores
    // taps.
    RiderButton(
        modifier = modifier,
        text = text,
        onClick = onClick,
        interactionSource = interactionSource,
        enabled = enabled,
        clickable = enabled,
        loading = loading,
        colors = buttonColors,
    )
}
