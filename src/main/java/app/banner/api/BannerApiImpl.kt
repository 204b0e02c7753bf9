/*
 * Fetches the banners configured at a map point. It wraps the point as a Location for the backend
 * definition and maps each item of the response's data list to a Banner.
 */
package app.banner.api

import app.banner.Banner
import app.banner.BannerApi
import app.banner.BannerElementType
import app.banner.MoreInfo
import com.cydaza.rider.data.configuration.banners.BannerApiDefinition
import com.cydaza.rider.domain.deviceposition.model.Point
import domain.Location
import io.reactivex.Single

/** The banners the backend configures at a point; unknown styles and types take the banner's defaults. */
class BannerApiImpl(private val definition: BannerApiDefinition) : BannerApi {

    /**
     * An empty data list yields an empty banner list. An error from getBanners reaches subscribers
     * through the Single unchanged.
     */
    override fun fetchBanners(location: Point): Single<List<Banner>> =
        definition.getBanners(Location.at(location)).map { response -> response.data.map { it.toBanner() } }

    /**
     * A null moreInfo leaves the banner without one. A null display, or one matching no
     * BannerElementType value, makes the element TEXT.
     */
    private fun BannerApiModel.toBanner() = Banner(
        title = title,
        body = body,
        moreInfo = moreInfo?.let { info ->
            MoreInfo(info.deeplink, info.text, BannerElementType.values().firstOrNull { it.value == info.display } ?: BannerElementType.TEXT)
        },
        style = Banner.BannerStyle.fromValue(style),
        type = Banner.BannerType.fromValue(type),
        icon = icon,
        contentId = contentId,
    )
}
