/*
 * Immutable value holding a nullable avatar URL, a title, a subtitle and a corp bubble flag.
 */
package menu2

data class MainMenuHeaderInfo(
    val userAvatarUrl: String?,
    val title: String,
    val subtitle: String,
    val showCorpBubble: Boolean
)
