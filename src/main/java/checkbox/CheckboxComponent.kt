/*
 * Wraps the Material checkbox, using the theme's accent as its checked colour and passing the
 * selection and the change callback straight through.
 */
package checkbox

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.AppTheme

/** The design system's checkbox: checked while selected, reporting each tap's new value. */
@Composable
fun CheckboxComponent(
    selected: Boolean,
    onCheckedChanged: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource? = null,
) {
    // The checkbox is controlled: it shows only `selected`, so a tap becomes visible only once the
    // caller updates that value from onCheckedChanged.
    Checkbox(
        checked = selected,
        onCheckedChange = onCheckedChanged,
        modifier = modifier,
        interactionSource = interactionSource ?: MutableInteractionSource(),
        colors = CheckboxDefaults.colors(checkedColor = AppTheme.colors.accent),
    )
}
