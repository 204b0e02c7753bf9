package loyaltyanalytics

import analytics3.AnalyticsEvent

/** The loyalty programme's events on the home. */
sealed class LoyaltyEvent(name: String) : AnalyticsEvent(name) {
    object TooltipShown : LoyaltyEvent("app-loyalty_tooltip_view")
}
