/*
 * Defines the app's journey-setup analytics events, each pairing a fixed event name with a
 * property map. That map is either built inline or taken from the companion factory, which holds
 * the maps that several events share: destination, origin, one-based stop index and stop count.
 * Property keys come from DravaTecProperty, plus two small sealed key families declared here for
 * the favourite-location tap and the stop move. Most events subclass AnalyticsEvent, but
 * AddFavLocationTap extends BaseAnalyticsEvent directly, so it is not an AnalyticsEvent subtype.
 */
package dordalio

import analytics3.AnalyticsPropertyKey
import analytics.BaseAnalyticsEvent
import analytics3.PropertyValue
import analyticsformat.toLowerCaseValue
import com.cydaza.rider.domain.deviceposition.model.Point
import entrypoint.EntryPointType
import propertyvalues.bool
import propertyvalues.number
import propertyvalues.point
import propertyvalues.string

/**
 * Properties default to an empty map, so object events such as RequestOthersGuestTap carry only
 * their name.
 */
abstract class AnalyticsEvent(
    name: String,
    properties: Map<AnalyticsPropertyKey, PropertyValue<*>> = emptyMap()
) : BaseAnalyticsEvent(name = name, properties = properties) {

    /**
     * Sends the entry point's value as a string and the enabled flag as a boolean, using keys from
     * EventPropertyKeys.
     */
    class AddFavLocationTap(entryPoint: EntryPointType, enabled: Boolean): BaseAnalyticsEvent(
        name = "app-add_fav_location_tap",
        properties = mapOf(
            EventPropertyKeys.EntryPoint to entryPoint.value.string(),
            EventPropertyKeys.Enabled to enabled.bool()
        )
    )
    /**
     * Sends the current stop count unchanged under the "stops" key.
     */
    class JourneyStopAddTap(stops: Int) :
        AnalyticsEvent(
            name = "app-journey_stop_add_tap",
            properties = EventPropertiesFactory.stopCountProps(stops)
        )

    /**
     * The location and home_service entries are present only when point and homeService are
     * non-null. A null favDetail is still sent, as an empty string.
     */
    class SetDestination(isFavorite: Boolean, favDetail: String?, point: Point?, source: String, homeService: String?) :
        AnalyticsEvent(
            name = "app-journey_set_destination",
            properties = EventPropertiesFactory.destinationProps(
                isFavorite = isFavorite,
                favDetail = favDetail,
                point = point,
                source = source,
                homeService = homeService
            )
        )

    /**
     * These keys are used only by AddFavLocationTap.
     */
    sealed class EventPropertyKeys(propertyName: String) : AnalyticsPropertyKey(propertyName) {
        object Enabled : EventPropertyKeys("enabled")
        object EntryPoint : EventPropertyKeys("entry_point")
    }

    /**
     * Uses the same shape as SetDestination, but adds the hubs flag and has no home service entry.
     */
    class SetOrigin(isFavorite: Boolean, favDetail: String?, point: Point?, source: String, isHub: Boolean) :
        AnalyticsEvent(
            name = "app-journey_set_origin",
            properties = EventPropertiesFactory.originProps(
                isFavorite = isFavorite,
                favDetail = favDetail,
                point = point,
                source = source,
                isHub = isHub
            )
        )

    /**
     * Carries no properties.
     */
    object RequestOthersGuestTap : AnalyticsEvent("app-request-others_guest_tap")

    /**
     * editing true, the default, sends source "setup_journey"; false sends "edit_screen". The key
     * name matches DravaTecProperty.Source.
     */
    class JourneyCheckoutReservationTap(editing: Boolean = true) :
        AnalyticsEvent(
            name = "app-journey_checkout_reservation_tap",
            properties = mapOf(
                AnalyticsPropertyKey("source") to (if (editing) "setup_journey" else "edit_screen").toLowerCaseValue()
            )
        )

    object JourneyEditScreenView : AnalyticsEvent("app-journey_edit_screen_view")

    /**
     * The index is shifted to one-based, so stopIndex 0 is sent as stop = 1.
     */
    class JourneyStopAdded(stopIndex: Int) :
        AnalyticsEvent(
            name = "app-journey_stop_added",
            properties = EventPropertiesFactory.stopIndexProps(stopIndex)
        )

    class JourneyStopDeleteTap(stops: Int) :
        AnalyticsEvent(
            name = "app-journey_stop_delete_tap",
            properties = EventPropertiesFactory.stopCountProps(stops)
        )

    class JourneyStopEdited(stopIndex: Int) :
        AnalyticsEvent(
            name = "app-journey_stop_edited",
            properties = EventPropertiesFactory.stopIndexProps(stopIndex)
        )

    /**
     * These keys are used only by JourneyStopMoveRelease.
     */
    sealed class StopMoveProperty(propertyName: String) : AnalyticsPropertyKey(propertyName) {
        object EndStopPosition : StopMoveProperty("end_stop_position")
        object StartStopPosition : StopMoveProperty("start_stop_position")
    }

    /**
     * Start and end positions are sent exactly as given, with no one-based shift, unlike
     * stopIndexProps. For example, moving from 0 to 2 sends 0 and 2.
     */
    class JourneyStopMoveRelease(startPosition: Int, endPosition: Int) :
        AnalyticsEvent(
            name = "app-journey_stop_move_release",
            properties = movePositionProps(startPosition, endPosition)
        ) {

        companion object {
            private fun movePositionProps(
                startPosition: Int,
                endPosition: Int
            ): Map<AnalyticsPropertyKey, PropertyValue<*>> =
                mapOf(
                    StopMoveProperty.StartStopPosition to startPosition.number(),
                    StopMoveProperty.EndStopPosition to endPosition.number()
                )
        }
    }

    class JourneyStopSubmit(stops: Int) :
        AnalyticsEvent(
            name = "app-journey_stop_submit",
            properties = EventPropertiesFactory.stopCountProps(stops)
        )

    /**
     * The private helpers below are reachable from the nested event classes' constructor arguments
     * because those classes are declared inside AnalyticsEvent.
     */
    companion object EventPropertiesFactory {
        /**
         * Fills a mutable map with the three entries that are always present, adds the optional
         * ones, and then returns a read-only copy via toMap.
         */
        fun destinationProps(
            isFavorite: Boolean,
            favDetail: String?,
            point: Point?,
            source: String,
            homeService: String?
        ): Map<AnalyticsPropertyKey, PropertyValue<*>> =
            mutableMapOf<AnalyticsPropertyKey, PropertyValue<*>>(
                DravaTecProperty.FavLocation to isFavorite.bool(),
                DravaTecProperty.FavLocationDetail to (favDetail ?: "").string(),
                DravaTecProperty.Source to source.string()
            ).apply {
                // When point is null, or point() yields null, the Location key is omitted entirely
                // rather than sent empty.
                point?.point()?.let { put(DravaTecProperty.Location, it) }
                // The home_service entry is added only for a non-null homeService.
                homeService?.string()?.let { put(DravaTecProperty.HomeService, it) }
            }.toMap()

        /**
         * Builds four entries that are always present (favourite flag, detail, source and hubs)
         * and adds Location only when a point is available.
         */
        fun originProps(
            isFavorite: Boolean,
            favDetail: String?,
            point: Point?,
            source: String,
            isHub: Boolean,
        ): Map<AnalyticsPropertyKey, PropertyValue<*>> =
            mutableMapOf<AnalyticsPropertyKey, PropertyValue<*>>(
                DravaTecProperty.FavLocation to isFavorite.bool(),
                DravaTecProperty.FavLocationDetail to (favDetail ?: "").string(),
                DravaTecProperty.Source to source.string(),
                DravaTecProperty.Hubs to isHub.bool()
            ).apply {
                point?.point()?.let { put(DravaTecProperty.Location, it) }
            }.toMap()

        // Stop positions are sent one-based
        private fun stopIndexProps(stopIndex: Int): Map<AnalyticsPropertyKey, PropertyValue<*>> =
            mapOf(DravaTecProperty.Stop to (stopIndex + 1).number())

        /**
         * The count is passed through as-is, so zero stops is sent as 0.
         */
        private fun stopCountProps(stops: Int): Map<AnalyticsPropertyKey, PropertyValue<*>> =
            mapOf(DravaTecProperty.Stops to stops.number())
    }
}
