/*
 * Supplies the My Account entry as a fixed item in the main section, with no conditions and no
 * later updates.
 */
package app.menu.items

import app.menu.MenuDestination
import com.cydaza.rider.domain.menu.ItemTitle
import com.cydaza.rider.domain.menu.MainMenuItem
import com.cydaza.rider.domain.menu.MainMenuItemIdentifier
import com.cydaza.rider.domain.menu.MainMenuItemResult
import com.cydaza.rider.domain.menu.MainMenuSection
import com.cydaza.rider.domain.menu.MenuItemType
import io.reactivex.Observable

class MyAccountMenuItemProvider : MenuItemProvider {

    /**
     * Observable.just emits this one result to each subscriber and then completes.
     */
    override fun observe(): Observable<MainMenuItemResult> = Observable.just(
        MainMenuItemResult(accountItem())
    )

    private fun accountItem(): MainMenuItem = MainMenuItem(
        identifier = MainMenuItemIdentifier.MyAccount,
        trackingName = ItemTitle.Empty,
        title = ItemTitle.Empty,
        destination = MenuItemType.Action(MenuDestination.MyAccount),
        section = MainMenuSection.Main
    )
}
