/*
 * Builds the high-demand view model as VelbeRenModule wires it (an API service from
 * ApiServiceFactory, then the repository, use case and view model) against the process-wide stub
 * server, calls load with a point and a time, and reads the resulting uiState. The tests read
 * uiState right after load, so they depend on the trampoline schedulers finishing the request
 * before load returns. Ride requests are added to the server's shared state and cleared after each
 * test.
 */
package analytics2

import app.dralafen.state.DralaFenUiState.DralaFenContentState
import barchart.XEntry
import com.cydaza.rider.data.velberen.VelbeRenApiDefinition
import com.cydaza.rider.domain.deviceposition.model.Point
import java.time.Instant
import java.util.Date
import network.api.ApiClient
import network.api.ApiServiceFactory
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.JourneyRequestState.RideRequest
import stubserver.StubServer
import testing.RecordingAnalytics
import velberen.VelbeRenModule
import testing.TrampolineSchedulers

/** The high-demand chart as VelbeRenModule joins it: view model, use case, resource and API, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class DralaFenViewModelTest {

    private val url = StubServer.start()
    /**
     * Field initialisers run in order, so the server is already started by the line above and
     * `running` is non-null here.
     */
    private val state = StubServer.running!!.state
    private val analytics = RecordingAnalytics()
    private val schedulers = TrampolineSchedulers

    /** The stand-in's state outlives the test: its ride requests would surge later estimates. */
    @After
    fun forgetRideRequests() = state.journeyRequest.rideRequests.clear()

    /**
     * The base URL is a parameter so the error test can point the same wiring at an address where
     * nothing listens.
     */
    private fun viewModel(baseUrl: String = url): DralaFenViewModel = VelbeRenModule().run {
        val definition = ApiServiceFactory(baseUrl, ApiClient(emptySet(), retryOnConnectionFailure = false))
            .createService(VelbeRenApiDefinition::class)
        val useCase = provideGetEstimatedVelbeRenUseCase(provideVelbeRenRepository(provideVelbeRenApi(definition)), schedulers)
        provideEstimatedVelbeRenViewModel(useCase, analytics) as DralaFenViewModel
    }

    private val sixPm = Date.from(Instant.parse("2026-03-02T18:00:00Z"))

    @Test
    fun showsTheDemandByHourAroundThePickup() {
        // Three requests lie near the pickup, two at hour 19 and one at 18, and one lies far away
        // and must not count. Each hour is scaled against the busiest: 18:00 has 1 request against
        // 2 at 19:00, so it charts 50 and 19:00 charts 100.
        state.journeyRequest.rideRequests.addAll(listOf(
            RideRequest(40.4168, -3.7038, 19), RideRequest(40.4170, -3.7040, 19), RideRequest(40.4200, -3.7000, 18),
            RideRequest(41.3870, 2.1700, 19),
        ))
        val viewModel = viewModel()

        viewModel.load(Point(40.4168, -3.7038), sixPm)
        // Called after load, so the recorded events come out as View then ChartTap.
        viewModel.onChartTap()

        val content = viewModel.uiState.value.contentState as DralaFenContentState.ContentReady
        assertEquals("Demand peaks at 19:00", content.summary)
        assertEquals(listOf(XEntry(50, "18:00", true), XEntry(100, "19:00", false)), content.chart.take(2))
        assertEquals(listOf(0, 0, 0), content.chart.drop(2).map { it.value })
        // The query's loc is the pickup's latitude and longitude joined by a comma.
        assertEquals("40.4168,-3.7038", StubServer.running!!.received.last().query["loc"])
        assertEquals(listOf(CheckoutDralaFenVizEvent.View, CheckoutDralaFenVizEvent.ChartTap), analytics.events)
    }

    @Test
    fun noRequestsNearbyShowsTheEmptyContent() {
        val viewModel = viewModel()

        // No stored request is near this point, so the content is the empty state rather than a
        // chart of zeros.
        viewModel.load(Point(-33.45, -70.66), sixPm)

        assertEquals(DralaFenContentState.ContentEmpty, viewModel.uiState.value.contentState)
    }

    @Test
    fun unreachableServiceShowsTheErrorWithRetry() {
        // Nothing listens on port 1 of the loopback address, so the request fails and the view
        // model falls back to the error content.
        val viewModel = viewModel("http://127.0.0.1:1/")

        viewModel.load(Point(19.43, -99.13), sixPm)

        assertEquals(DralaFenContentState.ContentError, viewModel.uiState.value.contentState)
    }
}
