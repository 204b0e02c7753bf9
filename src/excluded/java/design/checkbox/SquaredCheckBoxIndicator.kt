/*
 * Draws a non-interactive square checkbox indicator: a rounded box with a 1dp border, filled and
 * outlined with colors that `CheckboxColors` picks for the enabled and checked state. A checkmark
 * icon fades in and out with `checked`. Accessibility semantics mark the node as a checkbox with
 * an On or Off state, and flag it as disabled when `enabled` is false.
 */
package design.checkbox

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.CheckboxColors
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import design.icons.Icons

@Composable
fun SquaredCheckBoxIndicator(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    checked: Boolean,
    colors: CheckboxColors = AppIcons.checkboxColors(),
    size: Dp = 16.dp,
) = Box(
    modifier = modifier
        .size(size)
        .semantics(mergeDescendants = false) {
            // Semantics come from the shared helper, so this indicator only ever reports On or
            // Off, never Indeterminate.
            applyCheckboxSemantics(
                enabled,
                if (checked) ToggleableState.On else ToggleableState.Off,
                this,
            )
        },
    contentAlignment = Alignment.Center,
) {
    // Both colors stay as `State` objects and are read only inside the draw lambda.
    val borderColor = colors.borderColor(enabled, state = if (checked) ToggleableState.On else ToggleableState.Off)
    val boxColor = colors.boxColor(enabled, state = if (checked) ToggleableState.On else ToggleableState.Off)

    Canvas(modifier = Modifier.size(size)) {
        drawCheckboxBox(boxColor, borderColor)
    }

    AnimatedVisibility(
        visible = checked,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        // The tint is recomputed from the current `checked` value, so during the fade-out it uses
        // the Off checkmark color.
        Icon(
            painter = painterResource(Icons.CheckMarkLine),
            contentDescription = null,
            modifier = Modifier.size(size),
            tint = colors.checkmarkColor(state = if (checked) ToggleableState.On else ToggleableState.Off).value,
        )
    }
}

/**
 * Writes role, disabled flag and toggle state onto the given receiver; when `enabled` is true the
 * disabled property is simply left unset.
 */
fun applyCheckboxSemantics(enabled: Boolean, state: ToggleableState, configuration: SemanticsPropertyReceiver) {
    configuration.role = Role.Checkbox

    if (!enabled) {
        configuration.disabled()
    }
    configuration.toggleableState = state
}

/**
 * Draw checkbox's box
 */
private fun DrawScope.drawCheckboxBox(
    boxColor: State<Color>,
    borderColor: State<Color>,
) {
    // The fill is drawn before the stroke so the border sits on top; both cover the whole canvas
    // with a 4dp corner radius converted to pixels.
    drawRoundRect(
        color = boxColor.value,
        cornerRadius = CornerRadius(4.dp.toPx()),
    )
    drawRoundRect(
        color = borderColor.value,
        cornerRadius = CornerRadius(4.dp.toPx()),
        style = Stroke(width = 1.dp.toPx()),
    )
}
