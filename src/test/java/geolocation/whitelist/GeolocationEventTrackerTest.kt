package geolocation.whitelist

import analytics3.AnalyticsEvent
import app.threading.SchedulersProvider
import cache.RxTieredCache
import clock.ClockModule
import com.cydaza.rider.data.geolocation.GeolocationApiDefinition
import geolocationapi.GeolocationWhitelistApiImpl
import io.reactivex.schedulers.Schedulers
import memorycache.InMemoryCacheDataSource
import network.api.ApiClient
import network.api.ApiServiceFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** Analytics events on the backend's whitelist go to it as geolocation events; others do not. */
@RunWith(RobolectricTestRunner::class)
class GeolocationEventTrackerTest {

    private val schedulers = object : SchedulersProvider {
        override fun getIoScheduler() = Schedulers.trampoline()
        override fun getMainScheduler() = Schedulers.trampoline()
        override fun getThreadExecutor() = throw UnsupportedOperationException()
    }

    @Test
    fun onlyWhitelistedEventsAreSent() {
        val url = StubServer.start()
        val state = StubServer.running!!.state
        val gateway = GeolocationWhitelistGateway(
            GeolocationWhitelistApiImpl(ApiServiceFactory(url, ApiClient(emptySet(), retryOnConnectionFailure = false)).createService(GeolocationApiDefinition::class)),
            RxTieredCache(listOf(InMemoryCacheDataSource(1, ClockModule().provideClock())))
        )
        val tracker = GeolocationEventTracker(GetWhitelistedGeolocationEventsUseCaseImpl(gateway), SendGeolocationEventUseCaseImpl(gateway), schedulers)
        val before = state.geolocationEvents.size

        tracker.trackEvent(AnalyticsEvent("app-categorytab_tap"))
        tracker.trackEvent(AnalyticsEvent("app-categorytab_loaded"))

        assertEquals(listOf("app-categorytab_tap"), state.geolocationEvents.drop(before))
    }
}
