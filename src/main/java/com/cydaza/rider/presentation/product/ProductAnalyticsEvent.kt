/*
 * Defines the two checkout-detail analytics events. Each one sends a fixed event name and a single
 * product_name property built from the product name it is given. The sealed parent passes the name
 * and properties unchanged to AnalyticsEvent.
 */
package com.cydaza.rider.presentation.product

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue
import app.view.toProductNameValue

sealed class ProductAnalyticsEvent(
    name: String,
    properties: Map<AnalyticsPropertyKey, PropertyValue<*>>
) : AnalyticsEvent(name, properties) {
    class CheckoutDetailViewEvent(productName: String) : ProductAnalyticsEvent(
        "app-journey_checkout_detail_view",
        mapOf(
            AnalyticsPropertyKey("product_name") to productName.toProductNameValue()
        )
    )

    class DetailInfoTapEvent(productName: String) : ProductAnalyticsEvent(
        "app-journey_checkout_detail_info_tap",
        mapOf(
            AnalyticsPropertyKey("product_name") to productName.toProductNameValue()
        )
    )
}
