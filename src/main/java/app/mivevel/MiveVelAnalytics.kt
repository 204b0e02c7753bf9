package app.mivevel

import advertising.Advertisement
import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue
import analytics3.bannerAnalyticProperties
import analytics3.toPropertyValue
import assetanalytics.AssetAnalyticsProperties
import com.cydaza.movo.domain.asset.Asset
import com.cydaza.rider.domain.deviceposition.model.Point

/** Events of the stop confirmation sheet of an asset-sharing ride, each naming its vehicle. */
sealed class MiveVelAnalytics(name: String, properties: Map<AnalyticsPropertyKey, PropertyValue<*>>) : AnalyticsEvent(name, properties) {
    constructor(name: String, asset: Asset) : this(name, properties(asset.id, asset.type, asset.provider.name))

    class BannerShown(errorId: String) : MiveVelAnalytics("app-as_stop_transition_error_view", mapOf(AnalyticsPropertyKey("error_id") to errorId.toPropertyValue()))
    class StopPressed(asset: Asset, position: Point?) : MiveVelAnalytics(
        "app-as_stop_tap",
        properties(asset.id, asset.type, asset.provider.name) + mapOf(AnalyticsPropertyKey("location") to position?.let { "${it.latitude},${it.longitude}" }.orEmpty().toPropertyValue()),
    )
    class OpenTrunkPressed(asset: Asset) : MiveVelAnalytics("app-as_stop_open_trunk_tap", asset)
    class OpenTrunkCompleted(asset: Asset) : MiveVelAnalytics("app-as_stop_open_trunk_success", asset)
    class OpenTrunkFailed(asset: Asset) : MiveVelAnalytics("app-as_stop_open_trunk_error", asset)
    class OutOfZoneShown(asset: Asset) : MiveVelAnalytics("app-as_stop_out_of_zone_info_view", asset)
    class OutOfZoneAcknowledged(asset: Asset) : MiveVelAnalytics("app-as_stop_out_of_zone_info_accept_tap", asset)
    class OutOfZoneActionShown(asset: Asset) : MiveVelAnalytics("app-as_stop_out_of_zone_blocked_view", asset)
    class OutOfZoneDismissed(asset: Asset) : MiveVelAnalytics("app-as_stop_out_of_zone_blocked_accept_tap", asset)
    class OutOfZoneMoreInfo(asset: Asset) : MiveVelAnalytics("app-as_stop_out_of_zone_blocked_more_info_tap", asset)
    class OutOfZonePopupShown(assetId: String, assetType: String, providerName: String) :
        MiveVelAnalytics("app-as_stop_out_of_zone_popup_view", properties(assetId, assetType, providerName))
    class StopConfirmed(assetId: String, assetType: String, providerName: String) :
        MiveVelAnalytics("app-as_stop_out_of_zone_popup_accept_tap", properties(assetId, assetType, providerName))
    class StopCancelled(assetId: String, assetType: String, providerName: String) :
        MiveVelAnalytics("app-as_stop_out_of_zone_popup_cancel_tap", properties(assetId, assetType, providerName))
    class AdBannerPublished(assetId: String, assetType: String, providerName: String, adBannerData: Advertisement?) :
        MiveVelAnalytics("app-as_stop_view", properties(assetId, assetType, providerName) + adBannerData.bannerAnalyticProperties())

    private companion object {
        fun properties(assetId: String, assetType: String, provider: String) = AssetAnalyticsProperties.create(assetId, assetType, provider)
    }
}
