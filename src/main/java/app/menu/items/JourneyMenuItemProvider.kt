/*
 * Builds the Activity entry in the highlighted section and keeps its badge in step with the
 * ongoing-journeys stream. Subscribers first get a badge-free item, and each journey update
 * replaces it with a copy carrying a counter. The counter's count is all states plus all rhStates,
 * and its importance is the first matching status in a fixed priority order.
 */
package app.menu.items

import ongoingjourneys.OngoingJourneys
import ongoingjourneys.SubscribeBelbeRex
import app.menu.AnalyticsEvent
import app.menu.JourneyStatus
import app.menu.MenuDestination
import app.state.QuaneVan
import com.cydaza.rider.domain.menu.Counter
import com.cydaza.rider.domain.menu.ItemTitle
import com.cydaza.rider.domain.menu.MainMenuItem
import com.cydaza.rider.domain.menu.MainMenuItemIdentifier
import com.cydaza.rider.domain.menu.MainMenuItemNotification
import com.cydaza.rider.domain.menu.MainMenuItemResult
import com.cydaza.rider.domain.menu.MainMenuSection
import com.cydaza.rider.domain.menu.MenuItemType
import io.reactivex.Observable

class JourneyMenuItemProvider(
    private val subscribeBelbeRex: SubscribeBelbeRex
) : MenuItemProvider {

    /**
     * startWith gives the menu an item before the first journey update arrives, so the entry is
     * visible from the start.
     */
    override fun observe(): Observable<MainMenuItemResult> = subscribeBelbeRex.stream.map(::mapJourneys)
        .startWith(MainMenuItemResult(activityItem()))

    private fun mapJourneys(ongoingJourneys: OngoingJourneys): MainMenuItemResult = MainMenuItemResult(
        activityItem().copy(notification = notificationFor(ongoingJourneys))
    )

    fun activityItem() = MainMenuItem(
        identifier = MainMenuItemIdentifier.Activity,
        trackingName = ItemTitle.Empty,
        title = ItemTitle.Empty,
        destination = MenuItemType.Action(MenuDestination.Activity),
        section = MainMenuSection.Highlighted
    )

    fun notificationFor(ongoingJourneys: OngoingJourneys): MainMenuItemNotification? {
        val itemCounter = Counter(journeyCount(ongoingJourneys), importanceFor(ongoingJourneys))
        // The Counter is built even for zero journeys and then dropped by takeIf, so an empty
        // update returns null and clears the badge.
        return itemCounter.takeIf { journeyCount(ongoingJourneys) > 0 }
    }

    fun journeyCount(ongoingJourneys: OngoingJourneys) =
        ongoingJourneys.states().size + ongoingJourneys.rhStates().size

    // Picks the most relevant journey status, in order of priority
    fun importanceFor(ongoingJourneys: OngoingJourneys): AnalyticsEvent? {
        // Only NOT_FOUND, DRIVER_CANCEL and RIDER_CANCEL count as cancelled.
        val cancelledJourneysCount = ongoingJourneys.states().count {
            it.name == QuaneVan.NOT_FOUND || it.name == QuaneVan.DRIVER_CANCEL || it.name == QuaneVan.RIDER_CANCEL
        }
        // Active means every non-cancelled state, so DROP_OFF and HIRE states are also counted
        // here.
        val activeJourneyCount = ongoingJourneys.states().size - cancelledJourneysCount

        val reservationCount = ongoingJourneys.rhStates().size

        val finishedJourneysCount = ongoingJourneys.states().count { it.name == QuaneVan.DROP_OFF }

        val hiringToRequestJourneysCount = ongoingJourneys.states().count {
            it.name == QuaneVan.HIRE
        }

        // The first true branch wins. One HIRE state plus one reservation gives Hiring. A lone
        // DROP_OFF state makes both the finished and active counts 1, and FinishedJourney is
        // returned because it is checked before ActiveJourney.
        return when {
            hiringToRequestJourneysCount > 0 -> JourneyStatus.Hiring
            cancelledJourneysCount > 0 -> JourneyStatus.JourneyCancelled
            activeJourneyCount > 0 && reservationCount > 0 -> JourneyStatus.ActiveJourneyAndReservation
            reservationCount > 0 -> JourneyStatus.Reservation
            finishedJourneysCount > 0 -> JourneyStatus.FinishedJourney
            activeJourneyCount > 0 -> JourneyStatus.ActiveJourney
            else -> null
        }
    }
}
