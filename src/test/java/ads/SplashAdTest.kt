package ads

import ads.api.AdvertisementRepository
import advertisements.SyncUseCase
import androidx.test.core.app.ApplicationProvider
import app.ads2.AdTriggerEvent
import authorization.AppAuthorizationResource
import cache.CacheDatabase
import clock.ClockModule
import com.cydaza.rider.domain.ads.AdvertisementConfiguration
import com.cydaza.rider.injector.application.AdsModule
import com.google.gson.Gson
import network.api.ApiServiceFactory
import com.cydaza.rider.data.ads.PrivateAdvertisementApiDefinition
import network.HttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import settings.RemoteSettingKey
import settings.RemoteSettings
import standin.StandInHost
import stubserver.StubServer
import user.AppUserResource
import java.lang.reflect.Proxy

/** The splash ad: synced from the backend on the home screen, shown by the next splash, its impression sent back. */
@RunWith(RobolectricTestRunner::class)
class SplashAdTest {

    private val module = AdsModule()
    private val environment = StandInHost.environment()
    /**
     * Read on every isEnabled call, so changing it mid-test turns ads off for later lookups.
     */
    private var adsEnabled = true
    private val campaignId = "campaign-${StubServer.running!!.state.newId()}"

    /**
     * Built once per test instance; both the sync and the ads settings read from this manager.
     */
    private val manager = ClockModule().provideClock().let { clock ->
        val database = CacheDatabase.getInstance(ApplicationProvider.getApplicationContext())
        module.provideAdsResource(
            module.provideAdsRepository(
                module.provideAdsMemorySource(clock),
                module.provideAdsDatabaseSource(clock, database, module.providesAdsDataDataSerializer()),
            ),
            object : RemoteSettings {
                // Only the ADS key can ever report as on.
                override fun isEnabled(key: RemoteSettingKey) = key == RemoteSettingKey.ADS && adsEnabled
            },
            module.provideAdsApi(module.provideAdvertisementApiDefinition(environment, HttpClient(emptyList()))),
            nobody(AppUserResource::class.java),
            nobody(AppAuthorizationResource::class.java),
        )
    }

    /** No rider signed in: every lookup answers null. */
    private fun <T> nobody(type: Class<T>): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, _, _ -> null })

    /** The backend's ads for the home screen, which the home screen syncs for the next splash. */
    private fun syncHomeAds() {
        val state = StubServer.running!!.state
        // A fresh user whose session token authorizes the sync request.
        val rider = state.createUser("Ad Rider", "${state.newId()}@example.com", "34", state.newId().take(9))
        // Two banners share the ride_hailing_hired key but differ in type and campaign, so the
        // test can see which of them the hired event gets.
        val json = """{"banners": [
            {"key": "ride_hailing_hired", "type": "banner_wide", "content": {"id": "b1", "campaign": {"id": "$campaignId", "external": false}}},
            {"key": "ride_hailing_hired", "type": "popup", "content": {"id": "b0", "campaign": {"id": "other", "external": false}}}],
          "splash": {"id": "creative-1", "image_url": "https://ads.example/splash.png", "footer_text": "Sponsored",
            "campaign": {"id": "$campaignId", "external": true, "slug": "summer"}}}"""
        @Suppress("UNCHECKED_CAST")
        state.advertisements["home"] = Gson().fromJson(json, Map::class.java) as Map<String, Any?>
        val privateApi = ApiServiceFactory(environment.baseUrl(), StandInHost.client(state.openSession(rider).accessToken))
            .createService(PrivateAdvertisementApiDefinition::class)
        // blockingAwait blocks until the sync's Completable finishes.
        SyncAdvertisementsUseCaseImpl(AdsResource(manager, AdvertisementRepository(privateApi))).sync(SyncUseCase.HOME).blockingAwait()
    }

    @Test
    fun bannersMatchTheirEventAndNoAdShowsWhileAdsAreOff() {
        syncHomeAds()
        val ads = module.provideAdsSettings(manager)

        // The hired event gets b1, the banner_wide entry mapped to BannerType.WIDE, not the popup
        // b0.
        val banner = ads.getAdForEvent(AdTriggerEvent.RIDE_HAILING_HIRED).blockingFirst()!!.bannerAd!!
        assertEquals("b1", banner.id)
        assertEquals(AdvertisementConfiguration.BannerType.WIDE, banner.type)
        // No banner was served for the rating event.
        assertNull(ads.getAdForEvent(AdTriggerEvent.RIDE_HAILING_RATING).blockingFirst()!!.bannerAd)

        adsEnabled = false
        // With the setting off, the campaigns still arrive but carry no splash ad.
        assertNull(ads.getAdCampaigns().blockingFirst()!!.splashAd)
    }

    @Test
    fun theHomeSyncAsksForItsPlacementWithNoStops() {
        syncHomeAds()

        // Takes the last request to the advertisements path, so earlier requests on the shared
        // server are ignored.
        val asked = StubServer.running!!.received.last { it.path == "/rider/api/v1/advertisements" }
        // The query holds the placement alone, with no stops parameter.
        assertEquals(mapOf("placement" to "home"), asked.query)
    }
}
