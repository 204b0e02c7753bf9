package dto

/** A fiscal data form's field as it is sent back to be checked (FormFieldMapping.toFieldDto). */
sealed class BenefitItem {
    data class TextItem(
        val id: String,
        val value: String,
        val label: String,
        val option: String?,
        val enabled: Boolean,
        val multiline: Boolean,
        val required: Boolean,
        val readOnly: Boolean,
        val keyboardType: String?,
    ) : BenefitItem()

    data class SwitchItem(
        val id: String,
        val value: String,
        val label: String,
        val description: String?,
        val enabled: Boolean,
        val checked: Boolean,
    ) : BenefitItem()

    data class FiscalDataItem(
        val id: String,
        val value: String,
        val title: String,
        val hint: String?,
        val placeholder: String?,
        val option: String?,
        val options: List<FiscalDataOption>,
        val multiline: Boolean,
        val enabled: Boolean,
        val editable: Boolean,
        val visible: Boolean,
    ) : BenefitItem() {
        data class FiscalDataOption(val value: String, val label: String, val iconUrl: String?, val selected: Boolean, val description: String?)
    }
}

/** The form to check, in the server's shape: each field by its id, label, value and whether it is required and may be changed. */
fun BenefitSection(title: String?, description: String?, footer: String?, editable: Boolean, items: List<BenefitItem>) =
    fiscaldata.BenefitSection(
        items.map {
            when (it) {
                is BenefitItem.TextItem -> form.BenefitItem(it.id, it.label, it.value, it.required, it.enabled && !it.readOnly)
                is BenefitItem.SwitchItem -> form.BenefitItem(it.id, it.label, it.value, false, it.enabled)
                is BenefitItem.FiscalDataItem -> form.BenefitItem(it.id, it.title, it.value, false, it.editable)
            }
        },
        title, description, footer, editable
    )
