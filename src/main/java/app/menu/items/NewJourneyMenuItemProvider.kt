/*
 * Shows the new-journey entry, which leads to ordering, only while at least one chip in the latest
 * chip list is active.
 */
package app.menu.items

import app.menu.MenuDestination
import chips.SubscribeToChipChangesUseCase
import com.cydaza.rider.domain.menu.ItemTitle
import com.cydaza.rider.domain.menu.MainMenuItem
import com.cydaza.rider.domain.menu.MainMenuItemIdentifier
import com.cydaza.rider.domain.menu.MainMenuItemResult
import com.cydaza.rider.domain.menu.MainMenuSection
import com.cydaza.rider.domain.menu.MenuChip
import com.cydaza.rider.domain.menu.MenuItemType
import io.reactivex.Observable

class NewJourneyMenuItemProvider(
    private val chipChanges: SubscribeToChipChangesUseCase
) : MenuItemProvider {

    override fun observe(): Observable<MainMenuItemResult> =
        chipChanges.stream.map { chips ->
            MainMenuItemResult(
                menuItem = if (chips.any { it is MenuChip.Active }) newJourneyItem() else null
            )
        }.startWith(MainMenuItemResult(null))

    private fun newJourneyItem() = MainMenuItem(
        identifier = MainMenuItemIdentifier.NewJourney,
        trackingName = ItemTitle.Empty,
        title = ItemTitle.Empty,
        destination = MenuItemType.Action(MenuDestination.OrderCydaza),
        section = MainMenuSection.NewJourney
    )
}
