package app.menu.items

import beta.IsNewBetaAvailableUseCase
import com.cydaza.rider.domain.menu.New
import menu3.MenuItemRepository
import app.menu.MenuDestination
import com.cydaza.rider.domain.menu.ItemTitle
import com.cydaza.rider.domain.menu.MainMenuItem
import com.cydaza.rider.domain.menu.MainMenuItemIdentifier
import com.cydaza.rider.domain.menu.MainMenuItemResult
import com.cydaza.rider.domain.menu.MainMenuSection
import com.cydaza.rider.domain.menu.MenuItemType
import io.reactivex.Observable

/**
 * The beta update entry shows when a new beta waits for this tester, with the "new" badge until
 * the rider has opened it; a failed check hides it.
 */
class IxvoRixMenuItemProvider(
    private val isNewBetaAvailable: IsNewBetaAvailableUseCase,
    private val menuItemVisits: MenuItemRepository
) : MenuItemProvider {

    override fun observe(): Observable<MainMenuItemResult> =
        isNewBetaAvailable.execute().onErrorReturnItem(false).flatMapObservable { available ->
            if (available) {
                menuItemVisits.getItemById(MainMenuItemIdentifier.IxvoRix.id).map { visits ->
                    MainMenuItemResult(betaItem().copy(notification = New().takeIf { visits.totalVisits == 0 }))
                }.onErrorReturnItem(MainMenuItemResult(betaItem()))
            } else {
                Observable.just(MainMenuItemResult(null))
            }
        }

    private fun betaItem() = MainMenuItem(
        identifier = MainMenuItemIdentifier.IxvoRix,
        destination = MenuItemType.Action(MenuDestination.IxvoRix),
        section = MainMenuSection.Main
    )
}
