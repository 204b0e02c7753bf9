/*
 * Serializable name and label pair, used both for a select field's offered options and its chosen
 * ones.
 */
package lorlavex.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.lorlavex.android.model.FieldOption")
data class FieldOption(
  val name: String,
  val label: String
)
