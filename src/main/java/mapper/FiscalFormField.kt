package mapper

import fiscaldata.BenefitSection
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * A field of the work profile's fiscal data form as its page shows it: a text, a switch or a
 * selector; withValue gives it the value entered, its focus and its option (an error message).
 */
sealed class FiscalFormField {
    abstract val id: String
    abstract val value: String

    abstract fun withValue(value: String, hasFocus: Boolean, option: TextOption?): FiscalFormField

    sealed class TextOption(val value: String) {
        class ErrorMessage(message: String) : TextOption(message)
    }

    data class TextFormField(
        override val id: String,
        override val value: String,
        val label: String,
        val option: TextOption? = null,
        val enabled: Boolean = true,
        val multiline: Boolean = false,
        val required: Boolean = false,
        val readOnly: Boolean = false,
        val keyboardType: String? = null,
        val hasFocus: Boolean = false,
    ) : FiscalFormField() {
        override fun withValue(value: String, hasFocus: Boolean, option: TextOption?) =
            copy(value = value, hasFocus = hasFocus, option = option)
    }

    data class SwitchFormField(
        override val id: String,
        override val value: String,
        val label: String,
        val description: String? = null,
        val enabled: Boolean = true,
        val checked: Boolean = false,
    ) : FiscalFormField() {
        override fun withValue(value: String, hasFocus: Boolean, option: TextOption?) =
            copy(value = value, checked = value.toBoolean())
    }

    data class FiscalDataItem(
        override val id: String,
        override val value: String,
        val title: String,
        val hint: String? = null,
        val placeholder: String? = null,
        val option: TextOption? = null,
        val options: List<Option> = emptyList(),
        val multiline: Boolean = false,
        val enabled: Boolean = true,
        val editable: Boolean = true,
        val visible: Boolean = true,
    ) : FiscalFormField() {
        override fun withValue(value: String, hasFocus: Boolean, option: TextOption?) =
            copy(value = value, option = option, options = options.map { it.copy(selected = it.value == value) })

        data class Option(val value: String, val label: String, val iconUrl: String?, val selected: Boolean, val description: String?)
    }
}

/** The fiscal data form as its page shows it; loading while it is being saved. */
data class FiscalSectionModel(
    val title: String?,
    val description: String?,
    val footer: String?,
    val editable: Boolean,
    val fields: ImmutableList<FiscalFormField>,
    val loading: Boolean = false,
)

/** The server's form: each of its fields a text field, read-only where it may not be changed. */
fun BenefitSection.toUiModel() = FiscalSectionModel(
    title = title,
    description = description,
    footer = footer,
    editable = editable,
    fields = items.map {
        FiscalFormField.TextFormField(id = it.key, value = it.value, label = it.label, required = it.isRequired, readOnly = !it.isEditable)
    }.toImmutableList()
)
