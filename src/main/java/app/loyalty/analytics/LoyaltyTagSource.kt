/*
 * Lets a type supply its own analytics key paired with a string value.
 */
package app.loyalty.analytics

import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue
import kotlin.Pair

interface LoyaltyTagSource {
    fun tagPair(): Pair<AnalyticsPropertyKey, PropertyValue<String>>
}
