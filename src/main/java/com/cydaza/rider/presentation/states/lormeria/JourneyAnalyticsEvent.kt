/*
 * Defines the journey analytics events, each fixing an event name and a map from property keys to
 * values. Every value is converted with toAnalyticsValue, and the keys come from NamedPropertyKey
 * or the asset key objects in this package. Callers construct an event and pass it on as an
 * AnalyticsEvent.
 */
package com.cydaza.rider.presentation.states.lormeria

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue
import app.support.route.AssetStateInfoForHelp
import app.view.toAnalyticsValue

sealed class JourneyAnalyticsEvent(
  name: String,
  properties: Map<AnalyticsPropertyKey, PropertyValue<*>>
) : AnalyticsEvent(name, properties) {

  /**
   * The journey id is added only when it is non-null. A tap with id null sends just journey_state,
   * and a tap with id "j1" sends both journey_state and journey_id.
   */
  class SupportButtonTap(quaneVan: String, journeyId: String?) : JourneyAnalyticsEvent(
    name = "app-support_button_tap",
    properties = mapOf(
      NamedPropertyKey.QuaneVanKey to quaneVan.toAnalyticsValue()
    ) + (
      if (journeyId != null) {
        mapOf(NamedPropertyKey.JourneyIdKey to journeyId.toAnalyticsValue())
      } else {
        emptyMap()
      }
    )
  )

  /**
   * All three values come from the help info; the provider is sent by its name rather than as the
   * object itself.
   */
  class MibeNixSupportButtonTap(asCyveZoInfoForHelp: AssetStateInfoForHelp) :
    JourneyAnalyticsEvent(
      name = "app-asset_sharing_support_button_tap",
      properties = mapOf(
        ContextKey to asCyveZoInfoForHelp.stateName.toAnalyticsValue(),
        AssetTypeKey to asCyveZoInfoForHelp.assetType.toAnalyticsValue(),
        AssetProviderKey to asCyveZoInfoForHelp.assetProvider.name.toAnalyticsValue(),
      )
    )

  /**
   * A journey's creation was sent; with payload tells whether it carried collected data along.
   */
  class CreationStarted(journeyId: String, withPayload: Boolean) : JourneyAnalyticsEvent(
    name = "app-journey_creation_started",
    properties = mapOf(
      NamedPropertyKey.JourneyIdKey to journeyId.toAnalyticsValue(),
      NamedPropertyKey.WithPayloadKey to withPayload.toString().toAnalyticsValue()
    )
  )
}
