/*
 * Lays out a phone number input as one row: a clickable prefix area with an icon and the dialling
 * code, a fixed gap, then a labeled text field. The caller owns all the state. The row only
 * reports edits through onValueChange and prefix taps through onPrefixClick.
 */
package phone

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import theme.AppTheme
import ui.forms.LabeledEditText

/** A phone number field: the prefix (tapped to choose another) beside the number. */
@Composable
fun PhoneField(
    modifier: Modifier = Modifier,
    prefixLabel: String,
    prefix: String?,
    onPrefixClick: () -> Unit,
    label: String,
    value: String,
    enabled: Boolean,
    prefixIcon: @Composable () -> Unit,
    onValueChange: (String) -> Unit,
    imeAction: ImeAction,
    keyboardActions: KeyboardActions,
    focusRequester: FocusRequester,
) {
    // Centres the prefix and the field vertically against each other.
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        // The prefix is clickable only while enabled, so a disabled field also ignores prefix
        // taps. The test tag lets UI tests find it.
        Row(
            Modifier.clickable(enabled = enabled, onClick = onPrefixClick).padding(8.dp).testTag("phone_field_prefix"),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            prefixIcon()
            // A known prefix shows with a plus, so "34" becomes "+34". With no prefix, prefixLabel
            // shows instead.
            Text(prefix?.let { "+$it" } ?: prefixLabel, style = AppTheme.typography.body)
        }
        Spacer(Modifier.width(8.dp))
        // weight(1f) gives the field all the width left after the prefix and the 8 dp gap. The
        // focusRequester lets the caller move focus here, and the phone keyboard shows the
        // caller's IME action.
        LabeledEditText(
            modifier = Modifier.weight(1f).focusRequester(focusRequester),
            value = value,
            onValueChange = onValueChange,
            enabled = enabled,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = imeAction),
            keyboardActions = keyboardActions,
            labelText = label,
        )
    }
}
