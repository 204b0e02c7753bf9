/*
 * Adapts BannerRepository to BannerProvider, passing each fetch through unchanged.
 */
package app.banner

import com.cydaza.rider.domain.deviceposition.model.Point

internal class BannerResourceRepository(private val bannerResource: BannerRepository) : BannerProvider {

    override fun fetchBanners(point: Point) = bannerResource.fetchBanners(point)
}
