package bannertracking

import analytics3.AnalyticsEvent
import analytics3.AnalyticsPropertyKey
import analytics3.AnalyticsTrackerBase
import app.banner.Banner
import app.view.AnalyticsValues

/** Where a banner shows. */
object BannerLocation {
    enum class Screen(val value: String) { PREDICTIONS("predictions") }
}

/** A banner as its impressions and taps are reported: its title, style, type and screen. */
data class BannerTrackingInfo(
    val title: String?,
    val style: String?,
    val type: String?,
    val location: BannerLocation.Screen,
)

fun Banner.toTrackingInfo(location: BannerLocation.Screen) = BannerTrackingInfo(title, style.value, type.value, location)

/** Keeps the banner on screen (null: none), reporting each newly shown one, and reports a tap on it. */
class BannerTrackingManager(private val analyticsService: AnalyticsTrackerBase) {

    var displayedBanner: BannerTrackingInfo? = null
        private set

    fun setDisplayedBanner(banner: BannerTrackingInfo?) {
        if (banner != null && banner != displayedBanner) {
            analyticsService.trackEvent(BannerEvent("app-banner_view", banner))
        }
        displayedBanner = banner
    }

    fun trackTap(banner: BannerTrackingInfo) {
        analyticsService.trackEvent(BannerEvent("app-banner_tap", banner))
    }

    object TitleProperty : AnalyticsPropertyKey("title")
    object StyleProperty : AnalyticsPropertyKey("style")
    object TypeProperty : AnalyticsPropertyKey("type")
    object ScreenProperty : AnalyticsPropertyKey("screen")

    class BannerEvent(name: String, banner: BannerTrackingInfo) : AnalyticsEvent(
        name,
        mapOf(
            TitleProperty to AnalyticsValues.string(banner.title.orEmpty()),
            StyleProperty to AnalyticsValues.string(banner.style.orEmpty()),
            TypeProperty to AnalyticsValues.string(banner.type.orEmpty()),
            ScreenProperty to AnalyticsValues.string(banner.location.value),
        ),
    )
}
