/*
 * Serializable record of a user merge: surviving app user id, its user id and the reason.
 */
package lorlavex.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.lorlavex.android.model.UserMerge")
data class UserMerge(
  val survivingAppUserId: String,
  val userId: String,
  val reason: String
)
