package analytics3

import app.analytics3.toLowerCaseValue
import advertising.Advertisement

/**
 * Builds the ad tap event with four properties: campaign id, screen, placement (sent as creative)
 * and campaign slug. A null ad still produces all four keys, each holding toLowerCaseValue of
 * null.
 */
class AdTapEvent(action: Advertisement?) : AnalyticsEvent(
    name = "app-cabifymedia_ad_tap",
    properties = mapOf(
        AnalyticsParam.CampaignId to action?.campaignId.toLowerCaseValue(),
        AnalyticsParam.ScreenDisplayed to action?.screen.toLowerCaseValue(),
        AnalyticsParam.Creative to action?.placement.toLowerCaseValue(),
        AnalyticsParam.Slug to action?.campaignSlug.toLowerCaseValue()
    )
)
