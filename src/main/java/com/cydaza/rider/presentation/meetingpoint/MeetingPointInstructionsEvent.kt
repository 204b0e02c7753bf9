/*
 * Defines the analytics events for the meeting point instructions: a view event that carries the
 * source and the meeting point id, and a back tap event that carries no properties.
 */
package com.cydaza.rider.presentation.meetingpoint

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue

sealed class MeetingPointInstructionsEvent(name: String, properties: Map<AnalyticsPropertyKey, PropertyValue<*>>) :
    AnalyticsEvent(name, properties) {

    sealed class PropertyKey(val key: String) : AnalyticsPropertyKey(key) {
        data object MeetingPointId: PropertyKey("meeting_point_id")
        data object Source: PropertyKey("source")
    }

    companion object {
        fun buildProperties(
                sourceValue: String,
                meetingPointId: String
        ): Map<AnalyticsPropertyKey, PropertyValue<*>> {
            // Both values are wrapped as they are, keyed by the Source and MeetingPointId objects,
            // so every ViewEvent reports exactly these two properties.
            return mapOf(
                    PropertyKey.Source to PropertyValue(sourceValue),
                    PropertyKey.MeetingPointId to PropertyValue(meetingPointId)
            )
        }
    }

    class ViewEvent(source: String, meetingPointId: String): MeetingPointInstructionsEvent("app-comms_hubs_instructions_view", buildProperties(source, meetingPointId))
    /**
     * Back is a single object with an empty property map, so every back tap reports the same
     * event.
     */
    data object Back: MeetingPointInstructionsEvent("app-comms_hubs_instructions_skip_tap",emptyMap())
}
