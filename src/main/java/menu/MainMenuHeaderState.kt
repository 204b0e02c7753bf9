/*
 * Header state of the main menu: the main account's avatar, corporate badge flag, name and email,
 * plus the logged-in accounts.
 */
package menu

import menu2.MenuItem2 as LoggedAccountsUi
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.ImmutableList

/**
 * Every field defaults to null, false or an empty list, so a header can be built with no
 * arguments.
 */
data class MainMenuHeaderState(
    val mainAvatarUrl: String? = null,
    val mainHasCorpBadge: Boolean = false,
    val mainUserName: String? = null,
    val mainUserEmail: String? = null,
    val loggedAccounts: ImmutableList<LoggedAccountsUi.AccountItem> = persistentListOf()
)
