package app.support.events

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import app.view.AnalyticsValues

/** Where the rider asked for help. */
enum class SupportPlacement(val value: String) {
    VOUCHERS("vouchers"),
}

/** The help entry points' events. */
sealed class SupportEvents(name: String, placement: SupportPlacement) :
    AnalyticsEvent(name, mapOf(AnalyticsPropertyKey("placement") to AnalyticsValues.of(placement.value))) {

    class HelpTap(placement: SupportPlacement) : SupportEvents("app-help_tap", placement)
}
