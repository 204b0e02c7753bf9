/*
 * Defines the analytics events fired from the paused-journey screen as subclasses of
 * AnalyticsEvent. Each one fixes an event name and builds its property map through
 * AssetAnalyticsProperties.create. The view and tap events take asset id, type and provider as
 * strings. The dismissible-error events take an Asset and read those fields from it. Being sealed,
 * the set of events is closed to this file.
 */
package asset.journey.paused

import advertising.Advertisement
import analytics3.AnalyticsEvent
import analytics3.bannerAnalyticProperties
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue
import assetanalytics.AssetAnalyticsProperties
import com.cydaza.movo.domain.asset.Asset

sealed class JourneyPausedEvent(name: String, properties: Map<AnalyticsPropertyKey, PropertyValue<*>>) :
    AnalyticsEvent(name, properties) {

    /**
     * Only event that carries ad banner properties. They are joined to the asset properties with
     * map plus, so on a shared key the banner value replaces the asset one. adBannerData may be
     * null and is handed to bannerAnalyticProperties as is.
     */
    class JourneyPauseViewEvent(
        assetId: String,
        assetType: String,
        provider: String,
        adBannerData: Advertisement?
    ) : JourneyPausedEvent(
        "app-as_journey_pause_view",
        AssetAnalyticsProperties.create(
            assetId,
            assetType,
            provider = provider
        ) + adBannerData.bannerAnalyticProperties()
    )

    class JourneyResumeTapEvent(assetId: String, assetType: String, provider: String) : JourneyPausedEvent(
        "app-as_journey_resume_tap",
        AssetAnalyticsProperties.create(
            assetId,
            assetType,
            provider = provider
        )
    )

    class JourneyFinishTapEvent(assetId: String, assetType: String, provider: String) : JourneyPausedEvent(
        "app-as_journey_finish_tap",
        AssetAnalyticsProperties.create(
            assetId,
            assetType,
            provider = provider
        )
    )

    /**
     * The three dismissible-error events take the provider from asset.provider.name and keep the
     * Asset as a public property.
     */
    class DismissibleErrorViewEvent(val asset: Asset) : JourneyPausedEvent(
        "app-as_journey_paused_dismissible_error_view",
        AssetAnalyticsProperties.create(
            asset.id,
            asset.type,
            provider = asset.provider.name
        )
    )

    class DismissibleErrorAcceptTapEvent(val asset: Asset) : JourneyPausedEvent(
        "app-as_journey_paused_dismissible_error_accept_tap",
        AssetAnalyticsProperties.create(
            asset.id,
            asset.type,
            provider = asset.provider.name
        )
    )

    class DismissibleErrorCancelTapEvent(val asset: Asset) : JourneyPausedEvent(
        "app-as_journey_paused_dismissible_error_cancel_tap",
        AssetAnalyticsProperties.create(
            asset.id,
            asset.type,
            provider = asset.provider.name
        )
    )
}
