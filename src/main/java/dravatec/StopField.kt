/*
 * Holds one stop's id and text, each with a fresh FocusRequester by default.
 */
package dravatec

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.TextFieldValue

data class StopField(
    val id: String,
    val textFieldValue: TextFieldValue,
    val focusRequester: FocusRequester = FocusRequester()
)
