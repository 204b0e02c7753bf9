/*
 * Builds the analytics event for a tapped suggestion. Its type, position and tag properties come
 * from the picked stop, the list position and the place's tag.
 */
package suggestions

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import app.view.AnalyticsValues
import com.cydaza.rider.domain.suggestion.SuggestedLocation

/** A suggested place the rider picked, as the origin or the destination, with its position in the list. */
open class SuggestionEvent(event: AnalyticsEvent) : AnalyticsEvent(event.name, event.properties) {

    /**
     * value is the exact string sent as the type property.
     */
    enum class Type(val value: String) {
        ORIGIN("origin"),
        DESTINATION("destination"),
    }

    /**
     * These keys are the property names of the map that create builds.
     */
    object TypeProperty : AnalyticsPropertyKey("type")
    object PositionProperty : AnalyticsPropertyKey("position")
    object TagProperty : AnalyticsPropertyKey("tag")

    companion object {
        /**
         * A place with no tag reports "other". For example, create(untagged place, DESTINATION, 2)
         * gives type "destination", position 2 and tag "other". The position is passed on as the
         * caller gives it.
         */
        fun create(location: SuggestedLocation, type: Type, position: Int): AnalyticsEvent = AnalyticsEvent(
            name = "app-suggestion_tap",
            properties = mapOf(
                TypeProperty to AnalyticsValues.string(type.value),
                PositionProperty to AnalyticsValues.intValue(position),
                TagProperty to AnalyticsValues.string(location.tag ?: "other"),
            ),
        )
    }
}
