/*
 * Renders a whisper message as a Material snackbar with rounded corners, holding an icon colored
 * by the message type, the text and an optional close icon. Apart from the remembered interaction
 * source, the composable holds no state. The caller decides whether the message can be dismissed
 * and what dismissal does, because the close icon only invokes onDismiss.
 */
package app.ui.whispers

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Snackbar
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import icons.DesignIcons
import theme.AppTheme

@Composable
fun WhisperContent(
    modifier: Modifier = Modifier,
    message: String,
    whisperType: WhisperType,
    isDismissable: Boolean,
    onDismiss: () -> Unit = ::noOp,
) {
    // The snackbar's own action slot stays empty; the close control is drawn inside the content
    // row instead.
    Snackbar(
        modifier = modifier,
        action = null,
        actionOnNewLine = false,
        shape = RoundedCornerShape(8.dp),
        backgroundColor = AppTheme.colors.background,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // INFO and ERROR get their own icon and color; every other WhisperType falls back to
            // the neutral pair.
            val (icon, color) = when (whisperType) {
                WhisperType.INFO -> DesignIcons.info to AppTheme.colors.info
                WhisperType.ERROR -> DesignIcons.error to AppTheme.colors.error
                else -> DesignIcons.neutral to AppTheme.colors.neutral
            }
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.padding(8.dp),
                tint = color
            )
            // Weight 1f lets the text take the space left over after the icons, which keeps the
            // close icon at the end of the row.
            Text(
                text = message,
                modifier = Modifier.weight(1f),
                color = AppTheme.colors.text,
                style = AppTheme.typography.body,
            )
            if (isDismissable) {
                // Remembered so the same interaction source survives recomposition; it exists only
                // while isDismissable is true.
                val interactionSource = remember { MutableInteractionSource() }
                // Clickable without an indication, so taps show no ripple; because clickable comes
                // before padding, the 8dp padding lies inside the touch target.
                Icon(
                    painter = painterResource(DesignIcons.close),
                    contentDescription = null,
                    modifier = Modifier
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = onDismiss
                        )
                        .padding(8.dp),
                    tint = AppTheme.colors.icon,
                )
            }
        }
    }
}

/**
 * Default for onDismiss, so a dismissable whisper given no handler draws a close icon that does
 * nothing.
 */
private fun noOp() = Unit
