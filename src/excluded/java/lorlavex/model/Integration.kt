/*
 * Integration settings: its id, two user permission flags about conversations, and waitTimeConfig.
 */
package lorlavex.model

data class Integration(
  val id: String,
  val canUserCreateMoreConversations: Boolean,
  val canUserSeeConversationList: Boolean,
  val waitTimeConfig: SetCurrentStateUseCase
)
