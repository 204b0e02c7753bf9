package tracking

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import app.view.AnalyticsValues

/** The screen the discounts were shown on. */
enum class DiscountsOrigin(val value: String) {
    Vouchers("vouchers"),
}

/** The discounts list's events. */
sealed class DiscountsEvent(name: String, origin: DiscountsOrigin) :
    AnalyticsEvent(name, mapOf(AnalyticsPropertyKey("origin") to AnalyticsValues.of(origin.value))) {

    class DiscountsViewEvent(origin: DiscountsOrigin) : DiscountsEvent("app-discounts_view", origin)
}
