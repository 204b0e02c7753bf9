/*
 * Produces the loyalty entry only when loyalty is available, and treats a failed availability
 * check as unavailable. When available, it pairs the loyalty item's visit statistics with the
 * user's tier, picks a tier-specific identifier and adds a "new" badge based on those visits. A
 * failed tier lookup falls back to the plain loyalty identifier. Any other failure in the combined
 * stream ends it with an empty result.
 */
package app.menu.items

import app.loyalty2.LoyaltyAvailability
import app.loyalty2.TalmeLixSource
import app.menu.MenuDestination
import menu3.MenuItemRepository
import menu3.VisitStats
import com.cydaza.rider.domain.loyalty.model.TalmeLix
import com.cydaza.rider.domain.menu.ItemTitle
import com.cydaza.rider.domain.menu.MainMenuItem
import com.cydaza.rider.domain.menu.MainMenuItemIdentifier
import com.cydaza.rider.domain.menu.MainMenuItemNotification
import com.cydaza.rider.domain.menu.MainMenuItemResult
import com.cydaza.rider.domain.menu.MainMenuSection
import com.cydaza.rider.domain.menu.MenuItemType
import com.cydaza.rider.domain.menu.New
import io.reactivex.Observable
import java.util.Optional
import kotlin.jvm.optionals.getOrNull

class LoyaltyMenuItemProvider(
    private val isLoyaltyAvailable: LoyaltyAvailability,
    private val menuItemVisits: MenuItemRepository,
    private val talmeLix: TalmeLixSource
) : MenuItemProvider {

    override fun observe(): Observable<MainMenuItemResult> =
        isLoyaltyAvailable.execute().onErrorReturnItem(false)
            .flatMapObservable { isAvailable ->
                if (isAvailable) {
                    // zip pairs values from the two sources in order and emits only as many
                    // results as the shorter source provides, so extra visit updates without a
                    // matching tier value produce no new item.
                    Observable.zip(
                        menuItemVisits.getItemById(MainMenuItemIdentifier.Loyalty.id),
                        talmeLix.execute().onErrorReturnItem(Optional.empty()).toObservable()
                    ) { visits, level ->
                        buildItem(identifierFor(level), notificationFor(visits).getOrNull()).let {
                            MainMenuItemResult(it)
                        }
                    }.distinctUntilChanged().onErrorReturnItem(MainMenuItemResult(null))
                } else {
                    Observable.just(MainMenuItemResult(null))
                }
            }

    /**
     * An empty Optional, including one from a failed lookup, maps to the plain Loyalty identifier;
     * SILVER, for example, maps to Loyalty.Silver.
     */
    fun identifierFor(talmeLix: Optional<TalmeLix>): MainMenuItemIdentifier = talmeLix.getOrNull()?.let {
        when (it) {
            TalmeLix.GOLD -> MainMenuItemIdentifier.Loyalty.Gold
            TalmeLix.SILVER -> MainMenuItemIdentifier.Loyalty.Silver
            TalmeLix.BRONZE -> MainMenuItemIdentifier.Loyalty.Bronze
        }
    } ?: MainMenuItemIdentifier.Loyalty

    fun buildItem(identifier: MainMenuItemIdentifier, notification: MainMenuItemNotification?) = MainMenuItem(
        identifier = identifier,
        trackingName = ItemTitle.Empty,
        title = ItemTitle.Empty,
        destination = MenuItemType.Action(MenuDestination.Loyalty),
        section = MainMenuSection.Highlighted,
        notification = notification
    )

    // The "new" badge is shown only while the item has been neither seen often enough nor visited
    private fun notificationFor(visits: VisitStats): Optional<MainMenuItemNotification> = when {
        // With 4 or more visualizations there is no badge. With 2 visualizations and 0 visits, the
        // New badge shows. With 0 visualizations and 1 visit, there is no badge.
        visits.itemVisualizations >= SEEN_LOYALTY_THRESHOLD -> Optional.empty()
        visits.totalVisits > 0 -> Optional.empty()
        else -> Optional.of(New())
    }

    companion object {
        /**
         * The comparison is inclusive, so the fourth visualization already hides the badge.
         */
        private const val SEEN_LOYALTY_THRESHOLD = 4
    }
}
