/*
 * Turns a toggle state into the credit_status analytics pair, using the state's string value.
 */
package app.credit2

import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue
import app.view.AnalyticsValues

fun ToggleState.toTrackingPair(): Pair<AnalyticsPropertyKey, PropertyValue<String>> {
    return TrackingKey.CreditStatusKey to AnalyticsValues.toPropertyValue(value)
}
