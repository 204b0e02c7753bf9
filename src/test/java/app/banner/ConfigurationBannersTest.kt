package app.banner

import app.banner.api.BannerApiImpl
import com.cydaza.rider.data.configuration.banners.BannerApiDefinition
import com.cydaza.rider.domain.deviceposition.model.Point
import network.api.ApiServiceFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInHost

/** The home screen's configuration banners, fetched for the rider's point as BannerModule joins them. */
@RunWith(RobolectricTestRunner::class)
class ConfigurationBannersTest {

    private val banners: BannerProvider = BannerResourceRepository(BannerRepository(BannerApiImpl(
        ApiServiceFactory(StandInHost.environment().baseUrl(), StandInHost.client()).createService(BannerApiDefinition::class)
    )))

    @Test
    fun aPlacesBannerShowsNearItAndNowhereElse() {
        val nearSol = banners.fetchBanners(Point(40.4180, -3.7050)).blockingGet()
        val elsewhere = banners.fetchBanners(Point(41.3870, 2.1700)).blockingGet()

        val banner = nearSol.single()
        assertEquals("Pick-up at Puerta del Sol", banner.title)
        assertEquals(Banner.BannerType.SPECIAL_LOCATION, banner.type)
        assertEquals(Banner.BannerStyle.FEATURED, banner.style)
        assertEquals(9, banner.priority)
        assertEquals(emptyList<Banner>(), elsewhere)
    }
}
