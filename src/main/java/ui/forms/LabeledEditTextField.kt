package ui.forms

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A labelled text field; a non-empty error shows under it. */
@Composable
fun labeledEditText(
    modifier: Modifier = Modifier,
    text: String,
    label: String?,
    error: String,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    onValueChanged: (String) -> Unit,
) = LabeledEditText(
    modifier = modifier,
    value = text,
    onValueChange = onValueChanged,
    keyboardOptions = keyboardOptions,
    isError = error.isNotEmpty(),
    labelText = label.orEmpty(),
    errorText = error.ifEmpty { null },
)
