package app.route

import com.cydaza.rider.data.route.RouteApiDefinition
import com.cydaza.rider.domain.deviceposition.model.Point
import network.api.ApiServiceFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import routing.RouteMode
import standin.StandInHost
import stubserver.StubServer

/** The route and time from the rider to the pickup point, walking, or between stops, driving. */
@RunWith(RobolectricTestRunner::class)
class RouteRepositoryTest {

    private val routes = RouteRepository(
        ApiServiceFactory(StandInHost.environment().baseUrl(), StandInHost.client()).createService(RouteApiDefinition::class)
    )
    private val rider = Point(40.4168, -3.7038)
    private val stadium = Point(40.4531, -3.6883)

    @Test
    fun theRouteGoesThroughTheStopsAndTakesTheModesTime() {
        val walk = routes.fetchRoute(listOf(rider, stadium), RouteMode.WALKING).blockingGet()
        val drive = routes.fetchRoute(listOf(rider, stadium), RouteMode.DRIVING).blockingGet()
        // Read before the third fetch, which would replace the last received request.
        val sent = StubServer.running!!.received.last().json()
        val through = routes.fetchRoute(listOf(Point(38.5, -120.2), Point(40.7, -120.95), Point(43.252, -126.453)), RouteMode.DRIVING).blockingGet()

        assertEquals(51, walk.etaInMinutes)
        assertEquals(11, drive.etaInMinutes)
        assertEquals("driving", sent.get("transport_mode").asString)
        // The first stop's loc array holds the rider point's two coordinates, in the same order as
        // the Point's arguments.
        assertEquals(listOf(40.4168, -3.7038), sent.getAsJsonArray("stops")[0].asJsonObject.getAsJsonArray("loc").map { it.asDouble })
        // Across three stops, a single encoded string is expected, compared exactly as written.
        assertEquals("_p~iF~ps|U_ulLnnqC_mqNvxq`@", through.route)
    }

    @Test
    fun aRouteOfOneStopIsRefused() {
        // runCatching captures what blockingGet rethrows; if the error is not an HttpException,
        // the cast below fails.
        val error = runCatching { routes.fetchRoute(listOf(rider), RouteMode.WALKING).blockingGet() }.exceptionOrNull()

        assertEquals(400, (error as HttpException).code())
    }
}
