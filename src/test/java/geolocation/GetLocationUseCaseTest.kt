/*
 * Runs GetLocationUseCaseImpl through a real Retrofit service pointed at a local StubServer.
 * Trampoline schedulers make each request finish on the calling thread, so blockingGet can read
 * the outcome directly. One test resolves map points to places, and the other resolves a
 * suggestion id to a hub and its meeting points.
 */
package geolocation

import com.cydaza.rider.data.location.LocationsApiDefinition
import com.cydaza.rider.domain.deviceposition.model.Point
import io.reactivex.Observable
import network.api.ApiClient
import network.api.ApiServiceFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.TrampolineSchedulers
import retrofit2.HttpException
import stubserver.StubServer

/** The place at a point picked on the map, and the place (with its meeting points) a suggestion stands for. */
@RunWith(RobolectricTestRunner::class)
class GetLocationUseCaseTest {

    private val url = StubServer.start()
    private val schedulers = TrampolineSchedulers
    /**
     * Retries on connection failure are off, so each request reaches the stub server once and a
     * failure is reported instead of repeated.
     */
    private val useCase = GetLocationUseCaseImpl(
        ApiServiceFactory(url, ApiClient(emptySet(), retryOnConnectionFailure = false)).createService(LocationsApiDefinition::class),
        schedulers
    )

    @Test
    fun aPointOnTheMapGivesTheAddressThereAndAPointWithoutOneFailsAlone() {
        val picked = Point(40.4170, -3.7040)
        val field = Point(40.30, -3.85)

        // Both points go through a single execute call. toList gathers one result per point, in
        // emission order, and each result is then folded into its success or failure side.
        val (atSol, atField) = useCase.execute(Observable.just(picked, field)).toList().blockingGet()

        val location = atSol.fold({ throw AssertionError(it) }, { it })
        assertEquals("Puerta del Sol 1", location.address)
        assertEquals("Madrid", location.city)
        assertEquals(Point(40.4170, -3.7040, 0f), location.point)
        assertNull(location.hub)
        // The second point fails with an HttpException of code 404 inside its own result, while
        // the first point still succeeded, so one failure does not end the stream.
        assertEquals(404, atField.fold({ (it as HttpException).code() }, { 0 }))
        // The last request the stub server saw is the by-coordinates lookup.
        assertEquals("/rider/api/places/location/by-coordinates", StubServer.running!!.received.last().path)
    }

    @Test
    fun theAirportSuggestionComesWithItsMeetingPoints() {
        // A place id resolves to a location whose hub lists meeting points in server order, with
        // Salidas as the default.
        val airport = useCase.getLocation("place-airport").blockingGet()

        val hub = airport.hub!!
        assertEquals("Salidas", hub.defaultName)
        assertEquals(listOf("Salidas", "Llegadas"), hub.meetingPoints.map { it.name })
        assertEquals(Point(40.4911, -3.5945, 0f), hub.meetingPoints[1].point)
    }
}
