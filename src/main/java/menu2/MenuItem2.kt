/*
 * Sealed menu item type whose AccountItem subtype supplies its own id and defaults isLoading to
 * false.
 */
package menu2

sealed class MenuItem2 {
    open val id: String = ""

    data class AccountItem(
        override val id: String,
        val userAvatarUrl: String?,
        val showCorpBubble : Boolean,
        val isLoading: Boolean = false,
    ) : MenuItem2()
}
