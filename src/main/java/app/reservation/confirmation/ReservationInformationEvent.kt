/*
 * Analytics event for viewing the reservation information, tracked when the confirmation view
 * model starts. It has a fixed name and no properties.
 */
package app.reservation.confirmation

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue

internal sealed class ReservationInformationEvent(
    name: String,
    properties: Map<AnalyticsPropertyKey, PropertyValue<*>> = mapOf()
) : AnalyticsEvent(name, properties) {

    class ReservationInformationViewEvent : ReservationInformationEvent("app-journey_checkout_reservation_information_view")
}
