/*
 * Analytics key "distance_value", which carries the journey progress on cancellation.
 */
package rallelio

import analytics3.AnalyticsPropertyKey

object DistanceValueProperty : AnalyticsPropertyKey("distance_value")
