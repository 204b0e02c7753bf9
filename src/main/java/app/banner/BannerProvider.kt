/*
 * Supplies the banners for a point as a single emission.
 */
package app.banner


import com.cydaza.rider.domain.deviceposition.model.Point
import io.reactivex.Single

interface BannerProvider {

    fun fetchBanners(point: Point): Single<List<Banner>>
}
