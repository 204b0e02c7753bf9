package ui.forms

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.ui.placeholder.Placeholder
import theme.AppTheme

/**
 * @param modifier Modifier for the outer Column
 * @param value the current text input
 * @param onValueChange callback to update the input text
 * @param textStyle text style for the input text - default = AppTheme.typography.body
 * @param interactionSource [MutableInteractionSource] representing the stream of [Interaction]s for this
 * @param keyboardOptions software keyboard options that the input field will use - default = [KeyboardOptions.Default]
 * @param keyboardActions when the input service emits an IME action, the corresponding callback will be invoked. Note that this IME action may be different from what you specified in [KeyboardOptions.imeAction]
 * @param enabled whether the input field is enabled - default = true
 * @param singleLine if true, this will be a single line field - default = true
 * @param placeholder placeholder String - default = null
 * @param isError whether the input field is in error state - default = false
 * @param isRequired whether the input field is required - default = false
 * @param labelText label associated with the editable field
 * @param supportingText a descriptive supporting text - default = null
 * @param colors [TextFieldColors]
 * @param showLabel - true if the label text is to show
 * @param isLoading - true to show the label with a loading indicator instead of the input field - default = false
 * @param testTag test tag passed to the input field - default = null
 * @param content optional composable content passed to the input field - default = null
 */
@Composable
public fun LoaderLabeledEditText(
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
    isRequired: Boolean = false,
    labelText: String,
    supportingText: String? = null,
    colors: TextFieldColors =  EditTextDefaults.appcolors(),
    showLabel: Boolean = true,
    isLoading: Boolean = false,
    testTag: String? = null,
    content: @Composable (() -> Unit)? = null,
) {
    // Crossfade fades between the loading and input states when isLoading changes. The branch must
    // read the lambda's state rather than isLoading so the outgoing content keeps rendering its
    // own state while it fades out.
    Crossfade(targetState = isLoading, label = "loader labeled text") {
        when (it) {
            true -> {
                // The padding is applied after the background below, so the rounded background
                // fills the full box and only the label and indicator are inset.
                val padding = Modifier
                    .padding(horizontal = 16.dp, vertical = 0.dp)
                // The caller's modifier comes first, and this fixed 56.dp height is chained after
                // it.
                val height = Modifier.height(56.dp)
                // The loading state shows no input, testTag or content. The label and indicator
                // are centred vertically in the fixed-height box.
                Column(
                    modifier = modifier
                        .then(height)
                        .background(
                            colors.backgroundColor( true).value,
                            RoundedCornerShape(8.dp)
                        )
                        .then(padding),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start,
                ) {

                    // The label uses the enabled, non-error colour, so enabled and isError have no
                    // effect while loading.
                    Text(
                        text = labelText,
                        color = colors.labelColor(true, false, interactionSource).value,
                        style = AppTheme.typography.label
                    )
                    // This spacer is the 2.dp gap between the label and the loading indicator.
                    Spacer(modifier = Modifier.height(2.dp))
                    Placeholder(size = 16.dp)
                }
            }
            false -> {
                // All inputs pass through unchanged. The same interactionSource reaches both
                // branches, so a caller-supplied or remembered source survives switching isLoading
                // back and forth.
                labeledEditText(
                    modifier = modifier,
                    value = value,
                    onValueChange = onValueChange,
                    textStyle = textStyle,
                    interactionSource = interactionSource,
                    keyboardOptions = keyboardOptions,
                    keyboardActions = keyboardActions,
                    visualTransformation = visualTransformation,
                    enabled = enabled,
                    singleLine = singleLine,
                    placeholder = placeholder,
                    isError = isError,
                    isRequired = isRequired,
                    labelText = labelText,
                    colors = colors,
                    supportingText = supportingText,
                    showLabel = showLabel,
                    testTag = testTag,
                    content = content
                )
            }
        }
    }
}
