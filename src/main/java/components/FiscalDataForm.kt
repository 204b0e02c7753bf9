/*
 * Renders the fiscal data page's three states: a loading indicator, an error view with retry, and
 * the form itself. The form keeps each field's current value as a string in a state remembered
 * from the model's fields, switches included. Finishing a text field with the keyboard's done
 * action, toggling a switch or picking an option passes the form, a map of field id to value, and
 * the field's id to validateForm. Save passes the form and that map to onSubmitClicked.
 */
package components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.RadioButton
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.solvovo.passenger.android.R
import errorview.ErrorView
import loading.LoadingIndicator
import mapper.FiscalFormField
import mapper.FiscalSectionModel
import theme.AppTheme
import ui.forms.LabeledEditText
import workprofile.fiscaldata.rememberFormFieldsState

/** The fiscal data page while its form loads. */
@Composable
fun LoadingPlaceholder(modifier: Modifier = Modifier) = LoadingIndicator(modifier)

/** The fiscal data page when its form failed to load, with a button that loads it again. */
@Composable
fun ErrorPlaceholder(modifier: Modifier = Modifier, onRetryClick: () -> Unit) = ErrorView(
    message = stringResource(R.string.error_generic_message_short),
    buttonText = stringResource(R.string.generic_error_retry_button),
    onClick = onRetryClick,
    modifier = modifier,
)

/**
 * The fiscal data form: its text, switch and selector fields hold what the rider enters; a field
 * finished (done, switched, chosen) has the form checked, save submits it, and help opens help.
 */
@Composable
fun FiscalDataForm(
    form: FiscalSectionModel,
    validateForm: (FiscalSectionModel, Map<String, String>, String) -> Unit,
    onSubmitClicked: (FiscalSectionModel, Map<String, String>) -> Unit,
    onHelpClicked: () -> Unit,
) {
    // Each field's widget reads and writes the holder that stateFor returns, and toMap collects
    // those values for validation and submit.
    val state = rememberFormFieldsState(form.fields)
    // Turns off every input and the save button while the form is not editable or the model is
    // marked loading; for example, editable=true with loading=true gives false.
    val enabled = form.editable && !form.loading
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        form.title?.let { Text(text = it, style = AppTheme.typography.toolbarTitle) }
        form.description?.let { Text(text = it, style = AppTheme.typography.body) }
        form.fields.forEach { field ->
            val value = state.stateFor(field.id)
            // Text fields take input only when the form is enabled, the field is enabled and the
            // field is not read-only. Typing only updates the value, and validation runs on the
            // done action. A field is marked as an error only when its option is an ErrorMessage,
            // but any option's value is shown as its supporting text.
            when (field) {
                is FiscalFormField.TextFormField -> LabeledEditText(
                    modifier = Modifier.fillMaxWidth().testTag(field.id),
                    value = value.value,
                    onValueChange = { value.value = it },
                    keyboardActions = KeyboardActions(onDone = { validateForm(form, state.toMap(), field.id) }),
                    enabled = enabled && field.enabled && !field.readOnly,
                    singleLine = !field.multiline,
                    isError = field.option is FiscalFormField.TextOption.ErrorMessage,
                    labelText = field.label,
                    errorText = field.option?.value,
                )
                is FiscalFormField.SwitchFormField -> Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(text = field.label, modifier = Modifier.weight(1f))
                    // toBoolean reads only "true", in any case, as checked, so an empty or other
                    // initial value shows off. The new value is written before validateForm is
                    // called, so the map it receives already holds it.
                    Switch(
                        checked = value.value.toBoolean(),
                        onCheckedChange = { value.value = it.toString(); validateForm(form, state.toMap(), field.id) },
                        enabled = enabled && field.enabled,
                    )
                }
                is FiscalFormField.FiscalDataItem -> if (field.visible) {
                    // Reached only for visible selectors; a hidden one renders nothing.
                    Text(text = field.title, style = AppTheme.typography.body)
                    // A row is selected when the stored value equals the option's value, so with
                    // no match no option is selected.
                    field.options.forEach { option ->
                        Row(
                            modifier = Modifier.selectable(
                                selected = value.value == option.value,
                                enabled = enabled && field.editable,
                                onClick = { value.value = option.value; validateForm(form, state.toMap(), field.id) },
                            ),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The radio button has no click of its own; the row's selectable
                            // modifier handles clicks, so the whole row is one touch target.
                            RadioButton(selected = value.value == option.value, onClick = null)
                            Text(text = option.label)
                        }
                    }
                }
            }
        }
        form.footer?.let { Text(text = it, style = AppTheme.typography.body) }
        Button(modifier = Modifier.fillMaxWidth(), enabled = enabled, onClick = { onSubmitClicked(form, state.toMap()) }) {
            Text(text = stringResource(R.string.work_profile_fiscal_data_save))
        }
        // The help button ignores enabled, so it works even while the form is loading or not
        // editable.
        TextButton(modifier = Modifier.fillMaxWidth(), onClick = onHelpClicked) {
            Text(text = stringResource(R.string.generic_contact_with_us))
        }
    }
}
