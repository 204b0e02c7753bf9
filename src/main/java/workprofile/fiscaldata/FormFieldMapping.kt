/*
 * Converts a UI form field into the BenefitItem DTO sent to the server, mapping each subtype to
 * its matching item and copying properties by name. The view model calls toFieldDto on every field
 * when it rebuilds a BenefitSection for validation.
 */
package workprofile.fiscaldata

import dto.BenefitItem

import mapper.FiscalFormField as FormField

/**
 * The when is an expression with no else branch, so the compiler holds that these three subtypes
 * cover every FormField. A nullable option is reduced to its value, which gives null when no
 * option is set.
 */
fun toFieldDto(field: FormField): BenefitItem =
    when (field) {
        is FormField.TextFormField -> BenefitItem.TextItem(
            id = field.id,
            value = field.value,
            label = field.label,
            option = field.option?.value,
            enabled = field.enabled,
            multiline = field.multiline,
            required = field.required,
            readOnly = field.readOnly,
            keyboardType = field.keyboardType
        )
        is FormField.SwitchFormField -> BenefitItem.SwitchItem(
            id = field.id,
            value = field.value,
            label = field.label,
            description = field.description,
            enabled = field.enabled,
            checked = field.checked
        )
        is FormField.FiscalDataItem -> BenefitItem.FiscalDataItem(
            id = field.id,
            value = field.value,
            title = field.title,
            hint = field.hint,
            placeholder = field.placeholder,
            option = field.option?.value,
            options = field.options.map {
                BenefitItem.FiscalDataItem.FiscalDataOption(
                    value = it.value,
                    label = it.label,
                    iconUrl = it.iconUrl,
                    selected = it.selected,
                    description = it.description
                )
            },
            multiline = field.multiline,
            enabled = field.enabled,
            editable = field.editable,
            visible = field.visible
        )
    }
