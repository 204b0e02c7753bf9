/*
 * Analytics key "eta_value", which carries the first unhit stop's ETA as an integer.
 */
package rallelio

import analytics3.AnalyticsPropertyKey

object EtaValueProperty : AnalyticsPropertyKey("eta_value")
