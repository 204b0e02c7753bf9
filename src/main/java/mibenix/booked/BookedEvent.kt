/*
 * Defines the booked sheet's analytics events as subclasses that differ only in their name and in
 * where their properties come from: none, a domain Asset, a JourneySnapshot, or explicit extras.
 * The two secondary constructors turn an Asset or a snapshot into the property map that the
 * primary constructor hands to AnalyticsEvent.
 */
package mibenix.booked

import advertising.Advertisement
import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue
import analytics3.bannerAnalyticProperties
import analytics3.toPropertyValue
import assetanalytics.AssetAnalyticsProperties
import com.cydaza.movo.domain.asset.Asset
import com.cydaza.rider.domain.deviceposition.model.Point

/** Events of the booked sheet of a shared vehicle, each naming the journey's vehicle where it is known. */
sealed class BookedEvent(name: String, properties: Map<AnalyticsPropertyKey, PropertyValue<*>> = emptyMap()) :
    AnalyticsEvent(name, properties) {
    /**
     * Events built from an Asset report its id, type and provider name through the shared asset
     * properties, for example TootSent.
     */
    constructor(name: String, asset: Asset) : this(name, AssetAnalyticsProperties.create(asset.id, asset.type, asset.provider.name))
    /**
     * Events built from a snapshot send exactly what properties() returns.
     */
    constructor(name: String, journey: JourneySnapshot) : this(name, journey.properties())

    /** The booking as the events report it: the vehicle, the countdown and the rider's position when sent. */
    data class JourneySnapshot(
        val id: String,
        val assetId: String,
        val assetType: String,
        val startEnabled: Boolean,
        val remainingSeconds: Int,
        val batteryLevel: Int?,
        val currentLocation: Point?,
        val scannedAssetLocation: Point?,
        val provider: String,
    ) {
        // Builds the asset properties from the snapshot's own id, type and provider strings, then
        // adds the journey id, start flag, remaining seconds and battery level. The two location
        // fields are not part of this map.
        fun properties(): Map<AnalyticsPropertyKey, PropertyValue<*>> =
            AssetAnalyticsProperties.create(assetId, assetType, provider) + mapOf(
                AnalyticsPropertyKey("journey_id") to id.toPropertyValue(),
                AnalyticsPropertyKey("start_enabled") to startEnabled.toPropertyValue(),
                AnalyticsPropertyKey("remaining_seconds") to remainingSeconds.toPropertyValue(),
                AnalyticsPropertyKey("battery_level") to batteryLevel.toPropertyValue(),
            )
    }

    /**
     * journeyId may be null. The journey id entry is merged with the banner properties, which are
     * built even when advertisement is null, because the extension takes a nullable receiver.
     */
    class AdBannerShown(journeyId: String?, advertisement: Advertisement?) : BookedEvent(
        "app-as_journey_booked_view",
        mapOf(AnalyticsPropertyKey("journey_id") to journeyId.toPropertyValue()) + advertisement.bannerAnalyticProperties()
    )
    /**
     * This event, like TimedOut and TimeoutHandled, carries no properties, only its name.
     */
    class NavigateToBooked : BookedEvent("app-as_journey_back_tap")
    class NavigateBack : BookedEvent("app-as_journey_back_dialog_action_tap")
    class JourneyMarker(journey: JourneySnapshot) : BookedEvent("app-as_journey_booked_cancel_keep_tap", journey)
    class ActionsHidden(journey: JourneySnapshot) : BookedEvent("app-as_journey_booked_cancel_tap", journey)
    /**
     * The distance is added under distance_to_asset on top of the full snapshot properties.
     */
    class StartTapped(journey: JourneySnapshot, distance: Double) : BookedEvent(
        "app-as_journey_booked_start_tap",
        journey.properties() + (AnalyticsPropertyKey("distance_to_asset") to distance.toPropertyValue())
    )
    class StartFailed(journey: JourneySnapshot) : BookedEvent("app-as_journey_booked_start_error", journey)
    class StartRequested(journey: JourneySnapshot) : BookedEvent("app-as_journey_booked_start_success", journey)
    /**
     * The toot events name only the vehicle, not the journey.
     */
    class TootSent(asset: Asset) : BookedEvent("app-as_journey_booked_toot_tap", asset)
    class TootFailed(asset: Asset) : BookedEvent("app-as_journey_booked_toot_error", asset)
    class TootFallback(asset: Asset) : BookedEvent("app-as_journey_booked_toot_success", asset)
    class TimedOut : BookedEvent("app-as_journey_booked_expired_view")
    class TimeoutHandled : BookedEvent("app-as_journey_booked_expired_accept_tap")
}
