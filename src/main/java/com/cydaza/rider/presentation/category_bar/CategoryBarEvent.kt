/*
 * Defines the analytics events for the category bar, each passing a fixed event name and a
 * property map up to AnalyticsEvent. The loaded event sends no properties, and the tap event sends
 * one describing the tapped category.
 */
package com.cydaza.rider.presentation.category_bar

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue
import ui.CategoryBarItemModel

sealed class CategoryBarEvent(
    name: String,
    properties: Map<AnalyticsPropertyKey, PropertyValue<*>> = emptyMap()
) : AnalyticsEvent(name, properties) {

    class CategoryTabLoadedEvent : CategoryBarEvent(name = "app-categorytab_loaded")

    class CategoryTabTapEvent(
        categoryBarItem: CategoryBarItemModel
    ) : CategoryBarEvent(
        name = "app-categorytab_tap",
        properties = createProperties(categoryBarItem)
    ) {
        private sealed class EventPropertyKey(propertyName: String) : AnalyticsPropertyKey(propertyName) {
            object ServiceTypeKey : EventPropertyKey("service_type")
        }

        companion object {
            /**
             * Builds a one-entry map whose service_type key holds the tapped model's name.
             */
            private fun createProperties(
                categoryBarItem: CategoryBarItemModel
            ): Map<AnalyticsPropertyKey, PropertyValue<*>> {
                return mutableMapOf<AnalyticsPropertyKey, PropertyValue<*>>().apply {
                    put(EventPropertyKey.ServiceTypeKey, PropertyValue(categoryBarItem.name))
                }
            }
        }
    }
}
