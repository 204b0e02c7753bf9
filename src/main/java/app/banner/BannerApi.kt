package app.banner

import be0.a0_2

import com.cydaza.rider.domain.deviceposition.model.Point

interface BannerApi {

    /**
     * Fetches the banners for the given location.
     */
    fun fetchBanners(location: Point): a0_2<List<Banner>>
}
