/*
 * Builds the property map shared by asset-sharing events from three strings, each converted with
 * toPropertyValue under a fixed key.
 */
package assetanalytics

import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue
import analytics3.toPropertyValue

/** The properties naming the shared vehicle of an asset-sharing event. */
object AssetAnalyticsProperties {
    /**
     * The keys are private, so callers can set these three properties only through create.
     */
    private val AssetId = AnalyticsPropertyKey("asset_id")
    private val AssetType = AnalyticsPropertyKey("asset_type")
    private val Provider = AnalyticsPropertyKey("provider")

    fun create(assetId: String, assetType: String, provider: String): Map<AnalyticsPropertyKey, PropertyValue<*>> =
        mapOf(AssetId to assetId.toPropertyValue(), AssetType to assetType.toPropertyValue(), Provider to provider.toPropertyValue())
}
