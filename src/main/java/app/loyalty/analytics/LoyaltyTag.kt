/*
 * Analytics property keys for loyalty events; each object fixes one key name, and the sealed class
 * limits the set to these eight keys.
 */
package app.loyalty.analytics

import analytics3.AnalyticsPropertyKey

internal sealed class LoyaltyTag(name: String) : AnalyticsPropertyKey(name) {
    data object Level : LoyaltyTag("level_view")
    data object Partner : LoyaltyTag("partner")
    data object Challenge : LoyaltyTag("challenge")
    data object Actions : LoyaltyTag("actions")
    data object Action : LoyaltyTag("action")
    data object Section : LoyaltyTag("section")
    data object Item : LoyaltyTag("item")
    data object Source : LoyaltyTag("source")
}
