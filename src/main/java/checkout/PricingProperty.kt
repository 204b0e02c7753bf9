/*
 * Pricing analytics property keys; each object hands its fixed snake_case name to
 * AnalyticsPropertyKey.
 */
package checkout

import analytics3.AnalyticsPropertyKey

sealed class PricingProperty(propertyName: String) : AnalyticsPropertyKey(propertyName) {
    /**
     * Data objects give each key a readable toString and type-based equality.
     */
    data object Currency : PricingProperty("currency")

    data object DiscountAmount : PricingProperty("discount_amount")

    data object DiscountConcept : PricingProperty("discount_concept")

    data object SurgeAmount : PricingProperty("surge_amount")

    data object SurgeMultiplier : PricingProperty("surge_multiplier")

    data object TotalPriceEstimation : PricingProperty("total_price_estimation")
}
