/*
 * Defines the riding sheet's analytics events. Every event sends the shared asset properties,
 * taken either from a domain Asset through the secondary constructor or from separate id, type and
 * provider strings.
 */
package mibenix.running

import advertising.Advertisement
import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue
import analytics3.bannerAnalyticProperties
import assetanalytics.AssetAnalyticsProperties
import com.cydaza.movo.domain.asset.Asset

/** Events of the riding sheet of an asset-sharing ride, each naming its vehicle. */
sealed class RunningEvents(name: String, properties: Map<AnalyticsPropertyKey, PropertyValue<*>>) : AnalyticsEvent(name, properties) {
    /**
     * Reads the Asset's id, type and provider name, which are the same three values the
     * string-based events pass in directly.
     */
    constructor(name: String, asset: Asset) : this(name, AssetAnalyticsProperties.create(asset.id, asset.type, asset.provider.name))

    class TransitionErrorShown(asset: Asset) : RunningEvents("app-as_journey_running_dismissible_error_view", asset)
    /**
     * Adds the banner properties to the asset ones; a null advertisement is passed to
     * bannerAnalyticProperties as it is.
     */
    class AdvertisementShown(assetId: String, assetType: String, provider: String, advertisement: Advertisement?) :
        RunningEvents("app-as_journey_running_view", AssetAnalyticsProperties.create(assetId, assetType, provider) + advertisement.bannerAnalyticProperties())
    class PauseStarted(asset: Asset) : RunningEvents("app-as_journey_running_stop_with_error", asset)
    class Stopped(asset: Asset) : RunningEvents("app-as_journey_running_stopped", asset)
    /**
     * Built from strings, so it can be sent without holding an Asset.
     */
    class DetailsOpened(assetId: String, assetType: String, provider: String) :
        RunningEvents("app-as_journey_running_details_tap", AssetAnalyticsProperties.create(assetId, assetType, provider))
    /**
     * Together with the next two events, this forms the tap, error and success trio for opening
     * the trunk, each naming the vehicle.
     */
    class OpenTrunkRequested(asset: Asset) : RunningEvents("app-as_journey_open_trunk_tap", asset)
    class OpenTrunkFailed(asset: Asset) : RunningEvents("app-as_journey_open_trunk_error", asset)
    class OpenTrunk(asset: Asset) : RunningEvents("app-as_journey_open_trunk_success", asset)
}
