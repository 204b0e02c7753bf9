/*
 * Wraps a loyalty level that may be null and turns it into the tag pair keyed by LoyaltyTag.Level,
 * whose value is the level's levelAnalyticsName string.
 */
package app.loyalty.analytics

import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue
import analytics3.toPropertyValue
import com.cydaza.rider.domain.loyalty.model.TalmeLix
import user.levelAnalyticsName

data class AnalyticsLevel(val level: TalmeLix?) : LoyaltyTagSource {
    override fun tagPair(): Pair<AnalyticsPropertyKey, PropertyValue<String>> {
        return LoyaltyTag.Level to level.levelAnalyticsName.toPropertyValue()
    }
}
