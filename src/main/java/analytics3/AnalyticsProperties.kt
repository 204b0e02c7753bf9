/*
 * Turns a splash ad or a banner ad into the campaign id and slug properties used by analytics
 * events.
 */
package analytics3

import app.analytics3.toLowerCaseValue
import com.cydaza.rider.domain.ads.AdvertisementConfiguration
import advertising.Advertisement

/**
 * A null splash ad gives an empty map. Otherwise, id and slug are read from its nested campaign.
 */
fun AdvertisementConfiguration.SplashAd?.splashAnalyticProperties(): Map<AnalyticsPropertyKey, PropertyValue<*>> {
    return this?.let {
        mapOf<AnalyticsPropertyKey, PropertyValue<*>>(
            AnalyticsParam.CampaignId to it.campaign.id.toLowerCaseValue(),
            AnalyticsParam.Slug to it.campaign.slug.toLowerCaseValue()
        )
    } ?: emptyMap()
}

/**
 * Uses the same two keys as the splash version but reads them directly from the advertisement;
 * null gives an empty map.
 */
fun Advertisement?.bannerAnalyticProperties(): Map<AnalyticsPropertyKey, PropertyValue<*>> {
    return this?.let {
        mapOf<AnalyticsPropertyKey, PropertyValue<*>>(
            AnalyticsParam.CampaignId to it.campaignId.toLowerCaseValue(),
            AnalyticsParam.Slug to it.campaignSlug.toLowerCaseValue()
        )
    } ?: emptyMap()
}
