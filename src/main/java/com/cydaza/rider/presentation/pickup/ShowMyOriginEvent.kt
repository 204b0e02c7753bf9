/*
 * Defines the analytics events for the show-my-origin photo and marker, each with a fixed event
 * name. Only MarkerViewEvent carries a property, a with_image flag; the rest send the empty
 * default map.
 */
package com.cydaza.rider.presentation.pickup

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue
import analytics3.toPropertyValue

sealed class ShowMyOriginEvent(
    name: String,
    properties: Map<AnalyticsPropertyKey, PropertyValue<*>> = mapOf()
) : AnalyticsEvent(name = name, properties = properties) {
    object PhotoViewEvent : ShowMyOriginEvent("app-journey_show_my_origin_photo_view")
    class MarkerViewEvent(withImage: Boolean) :
        ShowMyOriginEvent(
            "app-journey_show_my_origin_marker_view",
            mapOf(
                AnalyticsPropertyKey("with_image") to withImage.toPropertyValue()
            )
        )

    object ShowMyOriginPhotoTapEvent : ShowMyOriginEvent("app-journey_show_my_origin_photo_tap")
    object MarkerTapEvent : ShowMyOriginEvent("app-journey_show_my_origin_marker_tap")
}
