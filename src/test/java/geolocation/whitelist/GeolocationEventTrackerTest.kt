package geolocation.whitelist

import analytics3.AnalyticsEvent
import androidx.test.core.app.ApplicationProvider
import cache.CacheDatabase
import clock.ClockModule
import com.cydaza.rider.injector.application.GeolocationModule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInHost
import stubserver.StubServer
import testing.TrampolineSchedulers

/** Analytics events on the backend's whitelist go to it as geolocation events; others do not. */
@RunWith(RobolectricTestRunner::class)
class GeolocationEventTrackerTest {

    private val tracker = GeolocationModule().run {
        val clock = ClockModule().provideClock()
        // A Room-style cache database obtained from the Robolectric application context.
        val database = CacheDatabase.getInstance(ApplicationProvider.getApplicationContext())
        val gateway = provideGeolocationRepository(
            provideGeolocationRemoteDataSource(provideGeolocationApi(StandInHost.client(), StandInHost.environment())),
            provideGeolocationCacheRepository(
                provideDatabaseCacheDataSource(database, providesGeolocationEventDataSerializer(), clock),
                provideMemoryCacheDataSource(clock)
            )
        )
        // With trampoline schedulers, the whitelist fetch and the send both complete inside
        // trackEvent.
        provideGeolocationEventsManager(provideGetWhitelistedEventsUseCase(gateway), provideSendGeolocationEventUseCase(gateway), TrampolineSchedulers)
    }

    @Test
    fun onlyWhitelistedEventsAreSent() {
        // The list may already hold events from earlier tests, so only the entries after this size
        // are compared.
        val received = StubServer.running!!.state.geolocationEvents
        val before = received.size

        tracker.trackEvent(AnalyticsEvent("app-categorytab_tap"))
        tracker.trackEvent(AnalyticsEvent("app-categorytab_loaded"))

        // Only the tap event reaches the server; the loaded event is not sent.
        assertEquals(listOf("app-categorytab_tap"), received.drop(before))
    }
}
