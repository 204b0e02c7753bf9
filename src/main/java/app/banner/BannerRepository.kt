/*
 * Forwards banner fetches directly to the injected BannerApi without caching.
 */
package app.banner

import com.cydaza.rider.domain.deviceposition.model.Point

class BannerRepository(private val bannerApi: BannerApi) {

    fun fetchBanners(point: Point) = bannerApi.fetchBanners(point)
}
