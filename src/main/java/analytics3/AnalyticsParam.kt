/*
 * A closed set of campaign property keys. Each object passes its wire name to
 * AnalyticsPropertyKey.
 */
package analytics3

sealed class AnalyticsParam(val name: String) : AnalyticsPropertyKey(name) {

    data object CampaignId : AnalyticsParam("campaign_id")

    data object Slug : AnalyticsParam("campaign_slug")

    data object ScreenDisplayed : AnalyticsParam("screen_displayed")

    data object Creative : AnalyticsParam("creative")
}
