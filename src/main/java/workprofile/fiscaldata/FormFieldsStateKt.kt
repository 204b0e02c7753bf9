/*
 * Remembers a field-value holder seeded with each form field's id and value.
 */
package workprofile.fiscaldata

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import kotlinx.collections.immutable.ImmutableList
import mapper.FiscalFormField as FormField

@Composable
fun rememberFormFieldsState(fields: ImmutableList<out FormField>): FormFieldsState {
    // A changed fields list creates fresh state; otherwise the Saver restores it after recreation.
    return rememberSaveable(
        fields,
        saver = FormFieldsState.Saver
    ) {
        fields.createFormFieldsState()
    }
}

/**
 * With duplicate ids, associate keeps the last field's value.
 */
private fun ImmutableList<out FormField>.createFormFieldsState() = FormFieldsState(
    associate { field -> field.id to field.value }
)
