/*
 * Each subclass fixes its event name and builds its property map from the key objects declared in
 * the companion. Keys are shared across events, so the same property name is used wherever it
 * appears. Action leaves out time_start when no start time is given, because listOfNotNull drops
 * the null pair before toMap. ListLoaded sends the ongoing states as a single comma-joined string
 * rather than a list.
 */
package app.journey6

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue

/**
 * The journeys list's analytics events: a tap on a journey, the deepest position reached when
 * leaving the list, and a summary of the ongoing journeys when the list first loads.
 */
sealed class BackPressHandler(name: String, properties: Map<AnalyticsPropertyKey, PropertyValue<*>>) :
    AnalyticsEvent(name, properties) {

    /**
     * The text sent as the mode property for the section the tapped journey sits in.
     */
    enum class Mode(val value: String) { ACTIVE("active"), RESERVATION("reservation"), PREVIOUS("previous") }

    /**
     * For example, Action(ACTIVE, "j1", 2) sends mode=active, journey_id=j1 and position=2, with
     * no time_start property.
     */
    class Action(mode: Mode, journeyId: String, position: Int, timeStart: Long? = null) : BackPressHandler(
        "app-journeys_list_journey_tap",
        listOfNotNull(
            ModeKey to PropertyValue(mode.value),
            JourneyIdKey to PropertyValue(journeyId),
            PositionKey to PropertyValue(position),
            timeStart?.let { TimeStartKey to PropertyValue(it) },
        ).toMap()
    )

    /**
     * Records only the position reached when the rider leaves the list.
     */
    class ScrollPress(position: Int) :
        BackPressHandler("app-journeys_list_back_tap", mapOf(PositionKey to PropertyValue(position)))

    /**
     * Names are joined with "," and no spaces, and an empty list sends an empty string.
     */
    class ListLoaded(rhStateCount: Int, quaneVanCount: Int, quaneVanNames: List<String>) : BackPressHandler(
        "app-journeys_list_view",
        mapOf(
            ReservationCountKey to PropertyValue(rhStateCount),
            OngoingCountKey to PropertyValue(quaneVanCount),
            OngoingStatesKey to PropertyValue(quaneVanNames.joinToString(",")),
        )
    )

    companion object {
        object ModeKey : AnalyticsPropertyKey("mode")
        object JourneyIdKey : AnalyticsPropertyKey("journey_id")
        object PositionKey : AnalyticsPropertyKey("position")
        object TimeStartKey : AnalyticsPropertyKey("time_start")
        object ReservationCountKey : AnalyticsPropertyKey("reservations")
        object OngoingCountKey : AnalyticsPropertyKey("ongoing_journeys")
        object OngoingStatesKey : AnalyticsPropertyKey("ongoing_states")
    }
}
