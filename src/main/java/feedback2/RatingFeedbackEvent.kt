/*
 * Defines four analytics events for the feedback options sheet: view, close, confirm and add
 * comment. Each event passes its name and a property map to AnalyticsEvent. The map is built by
 * merging small maps from the companion helpers with +. Property keys are singletons of
 * EventProperty subclasses, so every event refers to the same key objects.
 */
package feedback2

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue
import analyticsvalues.listValue
import analyticsvalues.stringValue

@Suppress("EventsGroupingRuleInspection")
sealed class RatingFeedbackEvent(name: String, properties: Map<AnalyticsPropertyKey, PropertyValue<*>>) :
    AnalyticsEvent(name, properties) {

    /**
     * The subclass constructor arguments reach these helpers, and only reasonOptionsParams is
     * public.
     */
    companion object EventParams {

        private fun journeyParams(journeyId: String): Map<AnalyticsPropertyKey, PropertyValue<*>> =
            mapOf(EventProperty.JourneyIdProperty.instance to stringValue(journeyId))

        fun reasonOptionsParams(reasonOptions: List<String>): Map<AnalyticsPropertyKey, PropertyValue<*>> =
            mapOf(EventProperty.OptionsProperty.instance to listValue(reasonOptions))

        private fun ratingAndReasonParams(
            rating: String,
            reasonKey: String,
        ): Map<AnalyticsPropertyKey, PropertyValue<*>> = mapOf(
            EventProperty.RatingProperty.instance to stringValue(rating),
            EventProperty.ReasonKeyProperty.instance to stringValue(reasonKey),
        )
    }

    /**
     * Close and view carry the same three properties and differ only in name.
     */
    class CloseTapEvent(journeyId: String, rating: String, reasonKey: String) : RatingFeedbackEvent(
        name = "app-rating_feedback_options_close_tap",
        properties = journeyParams(journeyId) + ratingAndReasonParams(rating, reasonKey),
    )

    class ViewEvent(journeyId: String, rating: String, reasonKey: String) : RatingFeedbackEvent(
        name = "app-rating_feedback_options_view",
        properties = journeyParams(journeyId) + ratingAndReasonParams(rating, reasonKey),
    )

    /**
     * Example: ConfirmEvent("j1", "4", "bad_driver", listOf("bad_car")) yields journey_id=j1,
     * rating=4, reason_key=bad_driver and options=[bad_car]. The four keys differ, so no merge
     * overwrites another entry.
     */
    class ConfirmEvent(
        journeyId: String,
        rating: String,
        reasonKey: String,
        selectedOptions: List<String>,
    ) : RatingFeedbackEvent(
        name = "app-rating_feedback_options_confirm",
        properties = journeyParams(journeyId) +
            ratingAndReasonParams(rating, reasonKey) +
            reasonOptionsParams(selectedOptions),
    )

    class AddCommentEvent(journeyId: String, rating: String, reasonKey: String) : RatingFeedbackEvent(
        name = "app-rating_feedback_options_add_comment",
        properties = journeyParams(journeyId) + ratingAndReasonParams(rating, reasonKey),
    )

    /**
     * Each subclass has a private constructor and a single companion instance, so a key can be
     * obtained only through that instance.
     */
    sealed class EventProperty(propertyName: String) : AnalyticsPropertyKey(propertyName) {
        class JourneyIdProperty private constructor() : EventProperty("journey_id") {
            companion object {
                val instance = JourneyIdProperty()
            }
        }

        class RatingProperty private constructor() : EventProperty("rating") {
            companion object {
                val instance = RatingProperty()
            }
        }

        class ReasonKeyProperty private constructor() : EventProperty("reason_key") {
            companion object {
                val instance = ReasonKeyProperty()
            }
        }

        class OptionsProperty private constructor() : EventProperty("options") {
            companion object {
                val instance = OptionsProperty()
            }
        }
    }
}
