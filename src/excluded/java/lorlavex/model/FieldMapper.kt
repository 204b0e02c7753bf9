/*
 * Converts form fields from the remote FieldDto into the local Field model, and turns Field
 * answers back into SendFieldResponseDto. Inbound, the type string picks the variant through
 * FieldType.fromValue, and an unknown type yields null. Outbound keeps only id, name, label and
 * the entered or selected value.
 */
package lorlavex.model

import app.conversation.dto.FieldDto
import app.conversation.dto.SelectOptionDto
import app.conversation.dto.SendFieldResponseDto

fun FieldDto.toFormField(): Field? {
  return when (FieldType.fromValue(type)) {
    // Missing bounds default to a size of 1 to 128, and missing text becomes empty.
    FieldType.TEXT -> Field.Text(
      id,
      name,
      label,
      placeholder ?: "",
      minSize ?: 1,
      maxSize ?: 128,
      text ?: ""
    )
    FieldType.EMAIL -> Field.Email(
      id,
      name,
      label,
      placeholder ?: "",
      email ?: ""
    )
    FieldType.SELECT -> Field.Select(
      id,
      name,
      label,
      placeholder ?: "",
      options.orEmpty().map {
        FieldOption(
          name = it.name,
          label = it.label
        )
      },
      selectSize ?: 1,
      select.orEmpty().map {
        FieldOption(
          name = it.name,
          label = it.label
        )
      }
    )
    null -> null
  }
}

fun Field.toRemoteField(): SendFieldResponseDto = when (this) {
  is Field.Text -> SendFieldResponseDto.TextDto(
    id,
    name,
    label,
    text
  )
  is Field.Email -> SendFieldResponseDto.EmailDto(
    id,
    name,
    label,
    email
  )
  is Field.Select -> SendFieldResponseDto.SelectDto(
    id,
    name,
    label,
    select.map {
      SelectOptionDto(
        name = it.name,
        label = it.label
      )
    }
  )
}
