package workprofile.fiscaldata

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import kotlinx.collections.immutable.ImmutableList
import mapper.FormField

/** The form's entered values, starting from the fields' own values and kept across recreation. */
@Composable
fun rememberFormFields(formFields: ImmutableList<FormField>): FormFieldsState =
    rememberSaveable(formFields, saver = FormFieldsState.Saver) {
        FormFieldsState(formFields.associate { it.key to it.value })
    }
