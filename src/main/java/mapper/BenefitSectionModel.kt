package mapper

import form.BenefitSection

/** A field of a benefits form as the form screens show it. */
data class FormField(val key: String, val label: String, val value: String, val isRequired: Boolean)

/** A benefits form as the form screens show it: its fields, all of them when expanded, else the required ones; editable when any field is. */
data class BenefitSectionModel(val formFields: List<FormField>?, val isExpanded: Boolean = true, val isEditable: Boolean = true)

object SectionMapper {
    fun toUiModel(section: BenefitSection): BenefitSectionModel =
        BenefitSectionModel(formFields = section.items.map { FormField(it.key, it.label, it.value, it.isRequired) }, isEditable = section.items.any { it.isEditable })
}

fun toUiModel(section: BenefitSection): BenefitSectionModel = SectionMapper.toUiModel(section)
