package bannertracking

import app.banner.Banner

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

/** Keeps the banner on screen (null: none) and reports a tap on it. */
interface BannerTrackingManager {
    fun setDisplayedBanner(banner: BannerTrackingInfo?)
    fun trackTap(banner: BannerTrackingInfo)
}
