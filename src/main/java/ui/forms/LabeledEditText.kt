/*
 * Draws a form text field with a floating label, with an optional helper line and an optional
 * error line stacked beneath it in a column. Focus is read from the interaction source, and that
 * same source is handed to RiderTextField and to the label colour lookup, so all three follow the
 * same focus state. An animated progress value from 0 to 1 moves the label between the input style
 * and the caption style. The placeholder is shown as animated helper text under the field, and a
 * non-blank errorText adds a red caption below that.
 */
package ui.forms

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.TextFieldColors
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.lerp
import androidx.compose.ui.unit.dp
import theme.AppTheme
import kotlin.text.isNullOrBlank

@Composable
fun LabeledEditText(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    textStyle: TextStyle = AppTheme.typography.body,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    enabled: Boolean = true,
    singleLine: Boolean = true,
    placeholder: String? = null,
    isError: Boolean = false,
    hideSupportingText: Boolean = false,
    labelText: String,
    supportingText: String? = null,
    colors: TextFieldColors = LabeledEditTextDefaults.colors(),
    showBorder: Boolean = true,
    errorText: String? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
) {
    // Focus comes from whichever interaction source the caller passes, so a caller-supplied source
    // reports focus only because the same object is also passed to RiderTextField.
    val isFocused by interactionSource.collectIsFocusedAsState()

    // The target is 1f when the field is focused or holds text. For example, an empty field
    // animates from 0f to 1f on focus and back to 0f on blur, while a field holding text stays at
    // 1f after blur.
    val labelProgress by animateFloatAsState(
        targetValue = if (isFocused || value.isNotEmpty()) 1f else 0f
    )

    // The label shrinks from the input style to the caption style as it floats up
    val labelStyle = lerp(textStyle, AppTheme.typography.caption, labelProgress)

    // Helper text is shown when present, unless the field is focused while showBorder is set
    val showPlaceholder by remember(placeholder, isFocused, showBorder) {
        // The remember keys already rebuild this when any input changes. For example, with a
        // placeholder set, focus and showBorder true give false, while showBorder false gives
        // true.
        derivedStateOf {
            placeholder != null && (!isFocused || !showBorder)
        }
    }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
            // The field height is fixed at 56dp. The label and supporting content go in as
            // composable lambdas, and showPlaceholder and the focus-gated error flag are forwarded
            // so the field agrees with the helper line below.
            RiderTextField(
                Modifier.height(56.dp),
                value,
                onValueChange,
                {
                    // The label takes the same focus-gated error flag as the field, so it never
                    // shows the error colour while the user is typing.
                    Text(
                        text = labelText,
                        color = colors.labelColor(
                            enabled = enabled,
                            error = isError && !isFocused,
                            interactionSource = interactionSource
                        ).value,
                        style = labelStyle
                    )
                },
                {
                    // When supportingText is null this slot composes nothing.
                    if (supportingText != null) {
                        Text(
                            text = supportingText,
                            style = textStyle,
                        )
                    }
                },
                textStyle,
                interactionSource,
                keyboardOptions,
                keyboardActions,
                visualTransformation,
                enabled,
                singleLine,
                true,
                1,
                showPlaceholder,
                // Errors are not flagged while the field has focus
                isError && !isFocused,
                hideSupportingText,
                colors,
                trailingIcon = trailingIcon,
             )

            // hideSupportingText suppresses this line even when a placeholder exists. The
            // empty-string fallback keeps the Text valid if the placeholder turns null while the
            // exit animation is still drawing it.
            AnimatedVisibility(
                visible = !hideSupportingText && showPlaceholder,
                modifier = Modifier.padding(start = 16.dp, end = 16.dp),
            ) {
                Text(
                    text = placeholder ?: "",
                    modifier = Modifier.padding(
                        top = 8.dp,
                    ),
                    color = AppTheme.colors.secondaryText,
                    style = AppTheme.typography.caption,
                )
            }

            // Visibility depends only on errorText and not on isError, so whitespace-only text
            // stays hidden and a message is shown even while the field is focused.
            AnimatedVisibility(
                visible = !errorText.isNullOrBlank(),
                modifier = Modifier.padding(horizontal = 16.dp),
            ) {
                // The message is capped at two lines, so a longer error is cut off instead of
                // pushing the layout down further.
                Text(
                    text = errorText ?: "",
                    modifier = Modifier.padding(
                        top = 8.dp,
                    ),
                    color = AppTheme.colors.error,
                    maxLines = 2,
                    style = AppTheme.typography.caption,
                )
            }

        }

}
