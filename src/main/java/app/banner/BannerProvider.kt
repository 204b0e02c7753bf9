package app.banner

import be0.a0_2

import com.cydaza.rider.domain.deviceposition.model.Point

interface BannerProvider {

    /**
     * Returns the banners for the given point as one list.
     */
    fun fetchBanners(point: Point): a0_2<List<Banner>>
}
