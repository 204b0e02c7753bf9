package journeyanalytics

import analytics3.AnalyticsPropertyKey
import analytics3.PropertyValue

/** Properties that journey events share: the journey state's name and its share link. */
object JourneyAnalyticsProperties {
    object StateName : AnalyticsPropertyKey("state_name")
    object ShareUrl : AnalyticsPropertyKey("share_url")

    fun stateNameProperty(stateName: String): Pair<AnalyticsPropertyKey, PropertyValue<out Any>> =
        StateName to PropertyValue(stateName)

    /** A journey without a share link reports "none". */
    fun shareUrlProperty(shareUrl: String?): Pair<AnalyticsPropertyKey, PropertyValue<out Any>> =
        ShareUrl to PropertyValue(shareUrl ?: "none")
}
