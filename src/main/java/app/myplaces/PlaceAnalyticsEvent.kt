/*
 * Marker interface that extends places.AnalyticsEvent and adds no members of its own.
 */
package app.myplaces

import places.AnalyticsEvent

internal interface PlaceAnalyticsEvent : AnalyticsEvent {
}
