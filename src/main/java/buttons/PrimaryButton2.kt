/*
 * Builds a RiderButton whose background animates between theme colors according to the enabled,
 * selected and pressed states, with an optional shadow. Unlike the Google button, it reads the
 * ambient AppTheme without a wrapper. It also takes a caller-supplied icon and text style, and it
 * lets elevated switch the shadow off.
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
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import theme.AppTheme

@Composable
fun PrimaryButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit = {},
    icon: ButtonIcon = remember { ButtonIcon() },
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    enabled: Boolean = true,
    selected: Boolean = false,
    loading: Boolean = false,
    style: TextStyle = AppTheme.typography.button,
    elevated: Boolean = true
) {

    // Collected from the same source handed to RiderButton, so presses on that button drive the
    // color and elevation chosen below.
    val pressed by interactionSource.collectIsPressedAsState()

    // Disabled beats selected, which beats pressed. Selected and pressed share
    // AppTheme.colors.selected, and the idle color is AppTheme.colors.shadow.
    val targetColor = when {
        !enabled -> AppTheme.colors.disabled
        selected -> AppTheme.colors.selected
        pressed -> AppTheme.colors.selected
        else -> AppTheme.colors.shadow
    }

    val backgroundColor by animateColorAsState(
        targetValue = targetColor,
        animationSpec = tween(250),
        label = "backgroundColor"
    )

    // Disabled drops to 0 dp and pressed lowers to 2 dp from the resting 3 dp.
    val elevation = when {
        !enabled -> 0.dp
        pressed -> 2.dp
        else -> 3.dp
    }

    // With elevated = false this is the empty Modifier, so then() below adds nothing and the
    // caller's modifier passes through as given.
    val elevatedModifier = if (elevated) {
        Modifier.shadow(
            elevation = elevation,
            shape = RoundedCornerShape(8.dp),
            ambientColor = AppTheme.colors.shadow
        )
    } else {
        Modifier
    }

    // The shadow is chained after the caller's modifiers, clickable follows enabled, and the
    // content color is onYellow over the animated background.
    RiderButton(
        modifier = modifier.then(elevatedModifier),
        text = text,
        onClick = onClick,
        buttonIcon = icon,
        interactionSource = interactionSource,
        enabled = enabled,
        clickable = enabled,
        loading = loading,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor,
            contentColor = AppTheme.colors.onYellow,
            disabledBackgroundColor = AppTheme.colors.disabled,
            disabledContentColor = AppTheme.colors.onDisabled
        ),
        style = style
    )

}
