/*
 * Builds DriverProfileViewModel through DriverProfileModule's chain of providers. The API
 * definition is built on StandInHost's environment and a client carrying standIn's token, and
 * feeds the API. The API and an in-memory cache repository feed the repository, which feeds the
 * use case and then the view model. The tests seed journeys on the StandIn backend, call
 * loadDriverProfile or onRetryClicked, and read state.contentState and the classes of the events
 * in RecordingAnalytics.
 */
package app.driverprofile2

import app.analytics.driverprofile.DriverProfileEvent
import app.analytics.driverprofile.DriverProfileViewModel
import app.analytics.driverprofile.PublicDriverProfileArguments
import app.analytics.driverprofile.PublicDriverProfileUI
import app.driverprofile3.PublicDriverProfileState.ContentState
import clock.SystemClock2
import journeytest.StandIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInHost
import testing.RecordingAnalytics
import testing.TrampolineSchedulers

/** The driver's public profile, through the view model as DriverProfileModule builds it. */
@RunWith(RobolectricTestRunner::class)
class DriverProfileModuleTest {

    private val standIn = StandIn()
    private val analytics = RecordingAnalytics()
    /**
     * JUnit 4 builds a new test instance for each test, so each test gets a fresh view model,
     * cache and analytics list.
     */
    private val viewModel = DriverProfileModule().run {
        provideViewModel(
            provideGetPublicDriverProfileUseCase(provideDriverProfileRepository(
                provideDriverProfileApi(providePublicDriverProfileApiDefinition(StandInHost.environment(), StandInHost.client(standIn.token))),
                provideCacheRepository(provideMemoryCache(SystemClock2()))
            )),
            analytics,
            TrampolineSchedulers
        )
    } as DriverProfileViewModel

    @Test
    fun riderSeesTheDriversPublicProfile() {
        val journey = standIn.journey("hired", "driver-2")
        val arguments = PublicDriverProfileArguments("driver-2", "Luis", "https://photos.test/luis.png", journey.id, "hired")

        viewModel.loadDriverProfile(arguments)

        // The cast fails if the content state is anything other than Loaded when the call returns.
        val loaded = viewModel.state.contentState as ContentState.Loaded
        // The expected count comes from the backend's journeys assigned to driver-2. If only this
        // test's journey has that driver, the expected value is "1".
        val journeys = standIn.backend.journeys.values.count { it.driverId == "driver-2" }
        assertEquals(PublicDriverProfileUI("4.7", journeys.toString(), "Spanish"), loaded.publicDriverProfileUI)
        assertEquals("Luis" to "https://photos.test/luis.png", loaded.driverName to loaded.driverPhotoUrl)
        assertEquals(listOf(DriverProfileEvent.DriverProfileLoadedEvent::class), analytics.events.map { it::class })
    }

    @Test
    fun profileOfAJourneyWithoutDriverShowsTheRetryAndRetriesTracked() {
        // A journey in "hire" state with no driver, for which the profile load fails.
        val journey = standIn.journey("hire")
        val arguments = PublicDriverProfileArguments("driver-2", "Luis", "https://photos.test/luis.png", journey.id, "hire")

        viewModel.loadDriverProfile(arguments)
        viewModel.onRetryClicked(arguments)

        // After the retry, the Loading state still carries the driver name from the arguments.
        assertEquals("Luis", (viewModel.state.contentState as ContentState.Loading).driverName)
        // The retry is tracked as its own event between two failures, because it fails again.
        assertEquals(
            listOf(DriverProfileEvent.DriverProfileFailedEvent::class, DriverProfileEvent.DriverProfileRetryClickEvent::class, DriverProfileEvent.DriverProfileFailedEvent::class),
            analytics.events.map { it::class }
        )
    }
}
