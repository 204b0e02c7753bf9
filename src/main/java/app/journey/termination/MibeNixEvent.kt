/*
 * Defines analytics events for the journey rating and asset-sharing screens. Each subclass fixes
 * an event name and builds its property map from its constructor arguments. The price-tap and
 * report events both carry the asset type and the provider under the keys declared in
 * EventProperty. The service-tap event uses the key from MibeNixProperty instead. Every value is
 * wrapped with propertyValue before it reaches AnalyticsEvent.
 */
package app.journey.termination

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue
import app.view.propertyValue
import assetsharinganalytics.MibeNixProperty

open class MibeNixEvent(
    name: String,
    properties: Map<AnalyticsPropertyKey, PropertyValue<*>>
) :
    AnalyticsEvent(name, properties) {

    /**
     * When rider taps on the price
     */
    class AssetPriceTapEvent(provider: String, assetType: String) : MibeNixEvent(
        "app-journey_ratings_price_tap", mapOf(
            EventProperty.AssetTypeProperty to propertyValue(assetType),
            EventProperty.ProviderProperty to propertyValue(provider)
        )
    )

    /**
     * When rider reports an asset
     */
    class AssetReportEvent(provider: String, assetType: String) : MibeNixEvent(
        "app-journey_ratings_asset_report", mapOf(
            EventProperty.AssetTypeProperty to propertyValue(assetType),
            EventProperty.ProviderProperty to propertyValue(provider)
        )
    )

    /**
     * When rider taps on one of the asset-sharing services
     */
    class ServiceTapped(service: MibeNixProperty.Service) : MibeNixEvent(
        "app-asset_sharing_service_tap", mapOf(MibeNixProperty.ServiceKey to propertyValue(service.value))
    )

    /**
     * Declares the key names sent with the events, "asset_type" and "provider"; each key is an
     * object, so every event shares a single instance of it.
     */
    abstract class EventProperty(propertyName: String) : AnalyticsPropertyKey(propertyName) {
        object AssetTypeProperty : EventProperty("asset_type")
        object ProviderProperty : EventProperty("provider")
    }
}
