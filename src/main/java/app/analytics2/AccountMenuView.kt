/*
 * The screen contract the account menu presenter drives: full menu rendering, refreshed account
 * lists and loading during switching, the active journeys dialog and closing.
 */
package app.analytics2

import kotlinx.collections.immutable.ImmutableList
import menu.MenuBlock
import menu2.MainMenuHeaderInfo
import menu2.MenuItem2
import presentation.base.StatefulScreen

interface AccountMenuView : StatefulScreen {

    fun setSwitchingAccount(isSwitchingAccount: Boolean)
    fun showMenu(
        headerInfo: MainMenuHeaderInfo,
        otherAccounts: List<MenuItem2.AccountItem>,
        menuItems: List<MenuBlock>
    )

    fun showOtherAccounts(items: ImmutableList<MenuItem2.AccountItem>)

    /**
     * Shown when an ongoing journey blocks switching to accountItem.
     */
    fun showActiveJourneysDialog(accountItem: MenuItem2.AccountItem)

    fun closeMenu()

    fun showLoading()

    fun hideAccountLoading()

    fun showChangeAccount()
}
