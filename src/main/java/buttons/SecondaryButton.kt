package buttons

import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppTheme

/**
 * The secondary action beside a PrimaryButton: the same RiderButton on the screen's surface, with
 * a border and the brand colour for its text.
 */
@Composable
fun SecondaryButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit = {},
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    enabled: Boolean = true,
    loading: Boolean = false,
) {
    RiderButton(
        modifier = modifier.border(1.dp, AppTheme.colors.border, RoundedCornerShape(8.dp)),
        text = text,
        onClick = onClick,
        interactionSource = interactionSource,
        enabled = enabled,
        clickable = enabled,
        loading = loading,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = AppTheme.colors.default,
            contentColor = AppTheme.colors.action,
            disabledBackgroundColor = AppTheme.colors.disabledBackground,
            disabledContentColor = AppTheme.colors.onDisabled
        ),
    )
}

/** The secondary action as the journey states name it: its title and its action. */
@Composable
fun SecondaryButton(modifier: Modifier = Modifier, title: String, onAction: () -> Unit) =
    SecondaryButton(modifier = modifier, text = title, onClick = onAction)
