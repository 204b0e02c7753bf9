/*
 * Sealed base for analytics keys in this package, each wrapping its wire name. Note that
 * QuaneVanKey sends "journey_state".
 */
package com.cydaza.rider.presentation.states.lormeria

import analytics3.AnalyticsPropertyKey

sealed class NamedPropertyKey(propertyName: String) :
  AnalyticsPropertyKey(propertyName) {

  object JourneyIdKey : NamedPropertyKey("journey_id")

  object QuaneVanKey : NamedPropertyKey("journey_state")

  object WithPayloadKey : NamedPropertyKey("with_payload")
}
