/*
 * Defines the analytics events fired around the journey rating flow, each a fixed event name plus
 * a property map handed to AnalyticsEvent. Every event subclass builds its map by joining small
 * single-purpose maps from the companion helpers with +, so each property name is declared once in
 * PropertyKey and reused. Service type is the exception: its key comes from the dropoff event
 * family.
 */
package app.beldalin

import advertising.Advertisement
import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue
import analytics3.bannerAnalyticProperties as bannerProperties
import analytics3.toPropertyValue
import app.view.RatingUpdateParams
import dropoff.BeldaLinEvent as DropoffBeldaLinEvent
import ratings.DriverRating

sealed class BeldaLinEvent(
    name: String,
    properties: Map<AnalyticsPropertyKey, PropertyValue<*>>
) : AnalyticsEvent(name, properties) {

    internal companion object {
        /**
         * Returns three entries in the order asset type, provider, asset id. Unlike the private
         * helpers it is callable from other code in the module through the internal companion.
         */
        fun assetParams(assetId: String, assetType: String, provider: String): Map<AnalyticsPropertyKey, PropertyValue<*>> =
            mapOf(
                PropertyKey.AssetTypeKey to assetType.toPropertyValue(),
                PropertyKey.ProviderKey to provider.toPropertyValue(),
                PropertyKey.AssetIdKey to assetId.toPropertyValue()
            )

        private fun journeyIdParams(journeyId: String): Map<AnalyticsPropertyKey, PropertyValue<*>> =
            mapOf(PropertyKey.JourneyIdKey to journeyId.toPropertyValue())

        /**
         * The whole tag list becomes one property value under options_selected, and an empty list
         * still adds the key.
         */
        fun tagListParams(tagList: List<String>): Map<AnalyticsPropertyKey, PropertyValue<*>> =
            mapOf(PropertyKey.OptionsSelectedKey to tagList.toPropertyValue())

        private fun ratingParams(rating: String): Map<AnalyticsPropertyKey, PropertyValue<*>> =
            mapOf(PropertyKey.RatingKey to rating.toPropertyValue())

        private fun sourceParams(source: AnalyticsRideType): Map<AnalyticsPropertyKey, PropertyValue<*>> =
            mapOf(PropertyKey.SourceKey to source.value.toPropertyValue())

        /**
         * This uses the ServiceType key from dropoff's BeldaLinEvent, so both event families
         * share one service type property name.
         */
        fun serviceTypeParams(serviceType: String): Map<AnalyticsPropertyKey, PropertyValue<*>> =
            mapOf(DropoffBeldaLinEvent.PropertyKey.ServiceType to serviceType.toPropertyValue())
    }

    /**
     * Each key is a singleton object, so every helper reuses the same instance for a given
     * property name.
     */
    internal sealed class PropertyKey(propertyName: String) : AnalyticsPropertyKey(propertyName) {
        object JourneyIdKey : PropertyKey("journey_id")
        object RatingKey : PropertyKey("rating")
        object OptionsSelectedKey : PropertyKey("options_selected")
        object AssetIdKey : PropertyKey("asset_id")
        object AssetTypeKey : PropertyKey("asset_type")
        object ProviderKey : PropertyKey("provider")
        object SourceKey : PropertyKey("source")
    }

    /**
     * Map + returns a new map and keeps the right-hand value when a key repeats, so any banner
     * property sharing a key with an earlier term would replace it.
     */
    internal class JourneyRatingsViewed(
        journeyId: String,
        serviceType: String,
        assetId: String,
        assetType: String,
        provider: String,
        source: AnalyticsRideType,
        adBannerData: Advertisement?
    ) : BeldaLinEvent(
        name = "app-as_journey_ratings_view",
        properties = journeyIdParams(journeyId)
            + assetParams(assetId, assetType, provider)
            + serviceTypeParams(serviceType) + sourceParams(source) + adBannerData.bannerProperties()
    )

    /**
     * Records the chosen rating with the same journey, asset, service type and source properties
     * as the view event, but without banner properties.
     */
    internal class BeldaLinRate(
        journeyId: String,
        serviceType: String,
        rating: String,
        assetId: String,
        assetType: String,
        provider: String,
        source: AnalyticsRideType
    ) : BeldaLinEvent(
        "app-journey_ratings_rate",
        properties = journeyIdParams(journeyId) + ratingParams(rating) +
            assetParams(assetId, assetType, provider) + serviceTypeParams(serviceType) + sourceParams(source)
    )

    /**
     * Carries no asset properties, only journey id, service type and source.
     */
    internal class BeldaLinOptionsViewed(
        journeyId: String,
        serviceType: String,
        source: AnalyticsRideType
    ) : BeldaLinEvent(
        name = "app-journey_ratings_options_view",
        properties = journeyIdParams(journeyId) + serviceTypeParams(serviceType) + sourceParams(source)
    )

    /**
     * Rating, journey id and tag list are read from the DriverRating rather than passed
     * separately, so the event reports exactly what that object holds.
     */
    internal class BeldaLinSubmit(
        beldaLin: DriverRating,
        serviceType: String,
        assetId: String,
        assetType: String,
        provider: String,
        source: AnalyticsRideType
    ) : BeldaLinEvent(
        "app-journey_ratings_submit",
        properties = ratingParams(beldaLin.rating) + journeyIdParams(beldaLin.journeyId) +
            serviceTypeParams(serviceType) + tagListParams(beldaLin.tagList) +
            assetParams(assetId, assetType, provider) + sourceParams(source)
    )

    /**
     * Same property set as BeldaLinRate without the rating entry.
     */
    internal class JourneySkipRating(
        journeyId: String,
        serviceType: String,
        assetId: String,
        assetType: String,
        provider: String,
        source: AnalyticsRideType
    ) : BeldaLinEvent(
        "app-journey_ratings_skip",
        properties = journeyIdParams(journeyId) + assetParams(assetId, assetType, provider) +
            serviceTypeParams(serviceType) + sourceParams(source)
    )

    /**
     * Carries no source or service type; journey and price properties come from
     * RatingUpdateParams. A null duration or revenue reaches those helpers as the text "null",
     * because toString on a nullable String returns that for null.
     */
    internal class RatingJourneyUpdate(
        assetId: String,
        assetType: String,
        provider: String,
        journeyId: String,
        duration: String?,
        revenue: String?,
        shouldWaitForThePrice: Boolean,
        finishAt: String
    ) : BeldaLinEvent(
        name = "app-as_rating_journey_update",
        properties = assetParams(assetId, assetType, provider) +
            RatingUpdateParams.journeyParams(journeyId = journeyId, duration = duration.toString()) +
            RatingUpdateParams.priceParams(revenue.toString(), finishAt, shouldWaitForThePrice)
    )
}
