package menu

import menu2.MenuItem2 as LoggedAccountsUi
import kotlinx.collections.immutable.persistentListOf

/**
 * With every field defaulted, MainMenuHeaderState() is a header with no user details.
 */
data class MainMenuHeaderState(
    val mainAvatarUrl: String? = null,
    val mainHasCorpBadge: Boolean = false,
    val mainUserName: String? = null,
    val mainUserEmail: String? = null,
    val loggedAccounts: xh0.f<LoggedAccountsUi.AccountItem> = persistentListOf()
)
