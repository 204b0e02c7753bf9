/*
 * Serializable field kinds, each tied to the type string found in remote form data.
 */
package lorlavex.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.lorlavex.android.model.FieldType")
enum class FieldType(internal val value: String) {
  TEXT("text"),
  EMAIL("email"),
  SELECT("select");

  companion object {
    fun fromValue(value: String): FieldType? {
      // The match is exact and case-sensitive, so an unrecognised string returns null instead of
      // throwing.
      return values().firstOrNull { it.value == value }
    }
  }
}
