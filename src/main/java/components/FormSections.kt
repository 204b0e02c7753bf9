package components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.solvovo.passenger.android.R
import errorview.ErrorView
import header.ScreenHeader as AppScreenHeader
import mapper.FormField
import ui.forms.LabeledEditText
import workprofile.fiscaldata.FormFieldsState

/** A company screen's top bar with its help link. */
@Composable
fun ScreenHeader(title: String, helpText: String?, onHelpClicked: () -> Unit, onBackClicked: () -> Unit) =
    AppScreenHeader(title = title, helpText = helpText, onBackClick = onBackClicked, onHelpClick = onHelpClicked)

/** A failed load with a button that loads again. */
@Composable
fun LoadingOrErrorContent(onRetryClicked: () -> Unit) = ErrorView(
    message = stringResource(R.string.error_generic_message_short),
    buttonText = stringResource(R.string.generic_error_retry_button),
    onClick = onRetryClicked,
)

/** One labelled field a form field, holding its value in the form's state; read-only and loading fields take no input. */
fun formFieldsSection(
    scope: LazyListScope,
    state: FormFieldsState,
    fields: List<FormField>,
    focusManager: FocusManager,
    isLoading: Boolean,
    readOnly: Boolean,
    onValueChanged: () -> Unit,
) {
    fields.forEach { field ->
        scope.item(key = field.key) {
            val value = state.stateFor(field.key)
            LabeledEditText(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                value = value.value,
                onValueChange = { value.value = it; onValueChanged() },
                enabled = !readOnly && !isLoading,
                labelText = field.label,
            )
        }
    }
}

/** The editable fields of a form: all of them when expanded, else the required ones. */
fun LazyListScope.formFieldsToRender(
    formFieldsState: FormFieldsState,
    formFields: List<FormField>,
    focusManager: FocusManager,
    isExpanded: Boolean,
    onValueChanged: () -> Unit,
) = formFieldsSection(this, formFieldsState, formFields.filter { isExpanded || it.isRequired }, focusManager, false, false, onValueChanged)
