/*
 * Draws a select-style field: a rounded 56dp row holding a label, an optional value line and
 * trailing status icons, with optional supporting text below it. The caller's flags isFocused,
 * isDisabled and isRequired, together with whether supportingText is null, decide the label size,
 * text colors, which icons show, and whether a tap goes to onClick, onSecondaryClick or nowhere.
 * No state is kept beyond a remembered interaction source and a remembered label flag; everything
 * else is derived from the parameters on each recomposition.
 */
package ui.forms

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import theme.AppTheme

/**
 * Input field for the select form component.
 *
 * @param[modifier] The modifier to be applied to the component.
 * @param[value] The value to displayed inside the input
 * field when the item is selected.
 * @param[placeholderText] The placeholder value to be show inside the input field when not selected.
 * @param[isFocused] Whether the field is active; when false, clicks go to [onSecondaryClick].
 * @param[isDisabled] Whether the item is disabled.
 */
@Composable
fun SelectInputField(
    modifier: Modifier = Modifier,
    value: String,
    labelText: String,
    color: Color = AppTheme.colors.textSecondary,
    textColor: Color = color,
    stroke: Color = AppTheme.colors.surface,
    placeholderText: String,
    textStyle: TextStyle = AppTheme.typography.body,
    isFocused: Boolean = true,
    isDisabled: Boolean = false,
    isRequired: Boolean = false,
    supportingText: String? = null,
    leadingContent: (@Composable () -> Unit)? = null,
    onClick: () -> Unit,
    onSecondaryClick: (() -> Unit)? = null,
) {
    // The stroke color only applies while supporting text is present.
    val strokeColor = if (supportingText != null) stroke else AppTheme.colors.surface

    Column(modifier = modifier) {
        // A tap is enabled only if the field is not disabled and there is a handler to call:
        // onClick when focused, otherwise onSecondaryClick. For example, isFocused=false with
        // onSecondaryClick=null leaves the row inert.
        val clickable = !isDisabled && (isFocused || onSecondaryClick != null)

        // Clipping comes before background so the surface and ripple stay inside the 8dp corners,
        // and the border reuses that shape. Padding comes after clickable, so the padded edges are
        // part of the touch target.
        Row(
            modifier = Modifier
                .height(56.dp)
                .clip(RoundedCornerShape(size = 8.dp))
                .fillMaxWidth()
                .background(color = AppTheme.colors.surface)
                .border(
                    width = 2.dp,
                    brush = SolidColor(strokeColor),
                    shape = RoundedCornerShape(size = 8.dp),
                )
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(color = AppTheme.colors.ripple),
                    enabled = clickable,
                    onClick = { if (isFocused) onClick() else onSecondaryClick?.invoke() },
                )
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text column all the width the trailing icons leave free, so a
            // long value ellipsizes instead of pushing the icons out.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        top = 6.dp,
                        bottom = 6.dp
                    ),
                verticalArrangement = Arrangement.Center,
            ) {
                // Only the label is shown, in the larger style, when there is nothing to display below it.
                val showLabelOnly = remember(value, isFocused) { value.isBlank() && !isFocused }

                // The lone label uses the larger body style; above a value line it shrinks to
                // caption.
                val labelStyle = if (showLabelOnly) {
                    AppTheme.typography.body
                } else {
                    AppTheme.typography.caption
                }
                // As with the stroke, textColor is used only when supportingText is non-null, even
                // if it is blank.
                val labelColor = if (supportingText == null) AppTheme.colors.textSecondary else textColor

                // The 12dp vertical padding makes up for the absent value line when the label
                // stands alone.
                Text(
                    text = labelText,
                    modifier = Modifier.padding(vertical = if (showLabelOnly) 12.dp else 0.dp),
                    color = labelColor,
                    maxLines = 1,
                    style = labelStyle,
                )

                // The second line appears whenever the value is non-blank or the field is focused.
                // For example, an empty value while focused still shows the placeholder here.
                if (!showLabelOnly) {
                    Row(
                        modifier = Modifier.defaultMinSize(minHeight = 20.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        leadingContent?.invoke()

                        // A non-blank value is shown as is; a blank value while focused falls back
                        // to placeholderText.
                        val insideLabel = value.ifBlank { if (isFocused) placeholderText else "" }
                        // Only a real value in the focused state gets the primary color;
                        // placeholders and unfocused values stay secondary.
                        val insideTextColor = if (value.isNotBlank() && isFocused) {
                            AppTheme.colors.textPrimary
                        } else {
                            AppTheme.colors.textSecondary
                        }

                        Text(
                            text = insideLabel,
                            color = insideTextColor,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = textStyle,
                        )
                    }
                }
            }

            // The trailing indicators are independent, so several can show at once. For example,
            // focused, disabled and required shows the progress indicator and the check icon
            // together.
            AnimatedVisibility(visible = isDisabled && isFocused) {
                CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
            }
            // The check icon shows for a required, focused field with no supporting text at all.
            AnimatedVisibility(visible = isRequired && isFocused && supportingText == null) {
                Icon(imageVector = Icons.Filled.CheckCircle, contentDescription = null)
            }
            // The warning icon needs supporting text, focus and an enabled field.
            AnimatedVisibility(visible = supportingText != null && isFocused && !isDisabled) {
                Icon(imageVector = Icons.Filled.Warning, contentDescription = null)
            }
            // The lock icon shows whenever the field is not focused, whether or not it is
            // disabled.
            AnimatedVisibility(visible = !isFocused) {
                Icon(imageVector = Icons.Filled.Lock, contentDescription = null)
            }
            // The dropdown arrow marks the only state in which a tap calls onClick: focused and
            // enabled.
            AnimatedVisibility(visible = isFocused && !isDisabled) {
                Icon(imageVector = Icons.Filled.ArrowDropDown, contentDescription = null)
            }
        }

        // The text below the field is hidden when the field is disabled or supportingText is null
        // or blank.
        AnimatedVisibility(
            visible = !isDisabled && !supportingText.isNullOrBlank(),
            modifier = Modifier.padding(start = 16.dp, end = 16.dp),
        ) {
            // The fallback keeps the text non-null, including while the exit animation runs after
            // supportingText becomes null.
            Text(
                text = supportingText ?: "",
                modifier = Modifier.padding(top = 8.dp),
                color = AppTheme.colors.supportingText,
                style = AppTheme.typography.caption,
            )
        }
    }
}
