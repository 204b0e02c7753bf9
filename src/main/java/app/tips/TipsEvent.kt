/*
 * Defines the analytics events for viewing and submitting a journey tip. Each subclass passes a
 * fixed event name and a property map up to AnalyticsEvent. The map's keys come from
 * EventProperty, and the source value comes from FeedbackSource.
 */
package app.tips

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue
import app.view.AnalyticsValues

sealed class TipsEvent(
    name: String,
    properties: Map<AnalyticsPropertyKey, PropertyValue<*>>,
) : AnalyticsEvent(name, properties) {

    /**
     * The string given to each key is the property name recorded with the event.
     */
    sealed class EventProperty(propertyName: String) :
        AnalyticsPropertyKey(propertyName) {
        data object JourneyIdProperty : EventProperty("journey_id")
        data object TipAmountProperty : EventProperty("tips_amount")
        data object TipSourceProperty : EventProperty("source")
    }

    /**
     * value is the string stored under the "source" property.
     */
    enum class FeedbackSource(val value: String) {
        JOURNEY("journey"),
        RATING("rating"),
    }

    class JourneyTipViewedEvent(
        journeyId: String,
        source: FeedbackSource,
    ) : TipsEvent(
        name = "app-journey_tips_view",
        properties = mapOf(
            EventProperty.JourneyIdProperty to AnalyticsValues.of(journeyId),
            EventProperty.TipSourceProperty to AnalyticsValues.of(source.value),
        ),
    )

    class JourneyTipSubmittedEvent(
        journeyId: String,
        amount: String?,
        source: FeedbackSource,
    ) : TipsEvent(
        name = "app-journey_tips_submit",
        properties = buildProperties(journeyId, amount, source),
    ) {
        companion object {
            fun buildProperties(
                journeyId: String,
                amount: String?,
                source: FeedbackSource,
            ): Map<AnalyticsPropertyKey, PropertyValue<*>> {
                // A mutable map is used so the amount entry can be added afterwards. A null amount
                // yields two entries (journey id and source), while an amount of "5" adds
                // tips_amount for three entries.
                return mutableMapOf<AnalyticsPropertyKey, PropertyValue<*>>(
                    EventProperty.JourneyIdProperty to AnalyticsValues.of(journeyId),
                    EventProperty.TipSourceProperty to AnalyticsValues.of(source.value),
                ).apply {
                    if (amount != null) {
                        this[EventProperty.TipAmountProperty] = AnalyticsValues.of(amount)
                    }
                }
            }
        }
    }
}
