/*
 * Defines the analytics events of the previous-journey and reservation detail screens as
 * subclasses of one sealed event whose properties default to an empty map. Taps with nothing to
 * report are data objects that send only their name. The other events build a map from the shared
 * keys in the companion object. Timeline items are reduced to their string values, so a mix of
 * stops and supplements is sent as one list of strings.
 */
package journeyevents

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue
import com.cydaza.rider.domain.estimate.SupplementType
import com.cydaza.rider.domain.journey.JourneyEndState

/** The events of a previous journey's and of a reservation's detail screens. */
sealed class JourneyAnalyticsEvent(
    name: String,
    properties: Map<AnalyticsPropertyKey, PropertyValue<*>> = emptyMap()
) : AnalyticsEvent(name, properties) {

    /** What changed in a journey on its way: a stop of the route or a price supplement. */
    sealed class TimelineItem(val value: String) {
        /**
         * Route stops send a fixed value, and a supplement sends the value of its SupplementType,
         * so timeline items of different kinds share one list.
         */
        data object Origin : TimelineItem("origin")
        data object Intermediate : TimelineItem("intermediate")
        data object Destination : TimelineItem("destination")
        data class Supplement(val type: SupplementType) : TimelineItem(type.value)
    }

    /**
     * journeyId may be null here, unlike in the other events.
     */
    class ViewDetail(journeyId: String?, stopsCount: Int, vehicleType: String) : JourneyAnalyticsEvent(
        "app-previous_journey_detail_viewed",
        mapOf(
            JourneyIdKey to PropertyValue(journeyId),
            StopsCountKey to PropertyValue(stopsCount),
            VehicleTypeKey to PropertyValue(vehicleType)
        )
    )

    /**
     * No properties: the default empty map is used.
     */
    data object OpenJourneyMap : JourneyAnalyticsEvent("app-previous_journey_map_tapped")

    data object PriceInfoTapped : JourneyAnalyticsEvent("app-previous_journey_price_info_tapped")

    /**
     * The end state goes by its enum name, and the timeline items map in order, so [Origin,
     * Destination] becomes ["origin", "destination"].
     */
    class HelpTapped(
        journeyId: String,
        journeyEndState: JourneyEndState,
        journeyStartHour: Int,
        timelineItems: List<TimelineItem>
    ) : JourneyAnalyticsEvent(
        "app-previous_journey_help_tapped",
        mapOf(
            JourneyIdKey to PropertyValue(journeyId),
            EndStateKey to PropertyValue(journeyEndState.name),
            StartHourKey to PropertyValue(journeyStartHour),
            TimelineItemsKey to PropertyValue(timelineItems.map { it.value })
        )
    )

    class DownloadReceipt(journeyId: String) : JourneyAnalyticsEvent(
        "app-previous_journey_receipt_download_tapped",
        mapOf(JourneyIdKey to PropertyValue(journeyId))
    )

    /**
     * Sends only the timeline, under the same key that HelpTapped uses.
     */
    class ChangedDuringJourney(timelineItems: List<TimelineItem>) : JourneyAnalyticsEvent(
        "app-previous_journey_changed_during_journey",
        mapOf(TimelineItemsKey to PropertyValue(timelineItems.map { it.value }))
    )

    /**
     * fromStatus is reported under driver_assigned, and dateTime is sent as given.
     */
    class ChangeReservationClicked(journeyId: String, dateTime: String, fromStatus: Boolean) : JourneyAnalyticsEvent(
        "app-reservation_detail_change_tapped",
        mapOf(
            JourneyIdKey to PropertyValue(journeyId),
            DateTimeKey to PropertyValue(dateTime),
            DriverAssignedKey to PropertyValue(fromStatus)
        )
    )

    /**
     * Sends the same three properties as ChangeReservationClicked, under the cancel event name.
     */
    class CancelReservationClicked(journeyId: String, dateTime: String, fromStatus: Boolean) : JourneyAnalyticsEvent(
        "app-reservation_detail_cancel_tapped",
        mapOf(
            JourneyIdKey to PropertyValue(journeyId),
            DateTimeKey to PropertyValue(dateTime),
            DriverAssignedKey to PropertyValue(fromStatus)
        )
    )

    data object OpenJourneyDetailsClicked : JourneyAnalyticsEvent("app-reservation_detail_map_tapped")

    /**
     * Keys shared by all the events above; journey_id matches the name other analytics objects use
     * for the journey.
     */
    companion object {
        object JourneyIdKey : AnalyticsPropertyKey("journey_id")
        object StopsCountKey : AnalyticsPropertyKey("stops_count")
        object VehicleTypeKey : AnalyticsPropertyKey("vehicle_type")
        object EndStateKey : AnalyticsPropertyKey("journey_end_state")
        object StartHourKey : AnalyticsPropertyKey("journey_start_hour")
        object TimelineItemsKey : AnalyticsPropertyKey("timeline_items")
        object DateTimeKey : AnalyticsPropertyKey("journey_date_time")
        object DriverAssignedKey : AnalyticsPropertyKey("driver_assigned")
    }
}
