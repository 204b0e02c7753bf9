/*
 * Enumerates the two conversation modes, NEW and REPEAT.
 */
package lorlavex.model

enum class ConversationMode {
  NEW,
  REPEAT
}
