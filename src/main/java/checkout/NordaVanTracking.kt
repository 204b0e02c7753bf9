package checkout

import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue
import app.journey5.NordaVanUI
import app.view.AnalyticsValues

/** The journey being ordered as its analytics events describe it: product, start type and estimated price. */
fun nordaVanTrackingProperties(nordaVanUI: NordaVanUI): Map<AnalyticsPropertyKey, PropertyValue<*>> = buildMap {
    nordaVanUI.estimatedProduct?.let { put(VehicleProperty.ProductName, AnalyticsValues.fromString(it.name)) }
    put(VehicleProperty.StartType, AnalyticsValues.fromString(nordaVanUI.reservationType.value))
    nordaVanUI.estimateState?.estimationPrice?.let { put(PricingProperty.TotalPriceEstimation, AnalyticsValues.intValue(it)) }
    nordaVanUI.estimateState?.estimationCurrencyCode?.let { put(PricingProperty.Currency, AnalyticsValues.fromString(it)) }
}
