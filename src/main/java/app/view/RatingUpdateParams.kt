/*
 * Builds the analytics property maps for a rated journey. One map holds the id and duration, and
 * the other holds revenue, finish time and whether to wait for the price.
 */
package app.view

import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue

/** The properties of a rated journey's update event: its id and duration, its price and end. */
object RatingUpdateParams {

    /**
     * The sealed, private keys keep these property names inside this object, and each key's name
     * is passed to AnalyticsPropertyKey.
     */
    private sealed class Key(propertyName: String) : AnalyticsPropertyKey(propertyName) {
        object JourneyId : Key("journey_id")
        object Duration : Key("duration")
        object Revenue : Key("revenue")
        object FinishAt : Key("finish_at")
        object ShouldWaitForPrice : Key("should_wait_for_price")
    }

    /**
     * Both values are sent as strings, so the caller formats the duration.
     */
    fun journeyParams(journeyId: String, duration: String): Map<AnalyticsPropertyKey, PropertyValue<*>> =
        mapOf(Key.JourneyId to AnalyticsValues.stringValue(journeyId), Key.Duration to AnalyticsValues.stringValue(duration))

    /**
     * revenue and finishAt go out as strings, while the wait flag goes out as a boolean property.
     */
    fun priceParams(revenue: String, finishAt: String, shouldWaitForThePrice: Boolean): Map<AnalyticsPropertyKey, PropertyValue<*>> =
        mapOf(
            Key.Revenue to AnalyticsValues.stringValue(revenue),
            Key.FinishAt to AnalyticsValues.stringValue(finishAt),
            Key.ShouldWaitForPrice to AnalyticsValues.booleanValue(shouldWaitForThePrice),
        )
}
