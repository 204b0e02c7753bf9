/*
 * Maps the API's banner type string to BannerType; matching is exact, so any other text or casing
 * gives UNKNOWN.
 */
package ads.api

import com.cydaza.rider.domain.ads.AdvertisementConfiguration

fun String.toBannerType() = when (this) {
    "banner" -> AdvertisementConfiguration.BannerType.NORMAL
    "banner_wide" -> AdvertisementConfiguration.BannerType.WIDE
    else -> AdvertisementConfiguration.BannerType.UNKNOWN
}
