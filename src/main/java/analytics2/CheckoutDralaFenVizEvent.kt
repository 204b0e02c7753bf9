/*
 * A sealed set of analytics events for one checkout chart, one for its view and one for a tap,
 * each with a fixed name and no properties.
 */
package analytics2

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue

sealed class CheckoutDralaFenVizEvent(
    name: String,
    properties: Map<AnalyticsPropertyKey, PropertyValue<*>> = emptyMap()
) : AnalyticsEvent(name, properties) {

    data object View : CheckoutDralaFenVizEvent("app-journey_checkout_high_demand_viz_view")

    data object ChartTap : CheckoutDralaFenVizEvent("app-journey_checkout_high_demand_viz_tap")
}
