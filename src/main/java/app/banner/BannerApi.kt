/*
 * Declares the remote fetch of banners for a location as one Single list.
 */
package app.banner


import com.cydaza.rider.domain.deviceposition.model.Point
import io.reactivex.Single

interface BannerApi {

    fun fetchBanners(location: Point): Single<List<Banner>>
}
