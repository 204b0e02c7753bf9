/*
 * Runs SubscribeToAvailableTaxisUseCaseImpl over a real TaxiRepository and TaxiApiImpl that call
 * StubServer over HTTP, with trampoline schedulers. Each test pushes origins through a
 * PublishSubject and reads the test observer right after, with no waiting. It checks both the
 * vehicle lists emitted and the queries the server received. The first test seeds vehicles and a
 * hired journey in the server state. The second sends an out-of-range origin and expects the
 * stream to keep working.
 */
package taxi.subscription

import com.cydaza.rider.data.taxi.TaxiRequestDefinition
import com.cydaza.rider.domain.deviceposition.model.Point
import io.reactivex.subjects.PublishSubject
import network.api.ApiClient
import network.api.ApiServiceFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.TrampolineSchedulers
import stubserver.BackendState
import stubserver.StubServer
import stubserver.VehiclesHandlers
import taxi.TaxiRepository
import taxi.api.TaxiApiImpl

/** The vehicles shown on the home map around the rider's origin, as the stand-in has them. */
@RunWith(RobolectricTestRunner::class)
class SubscribeToAvailableTaxisUseCaseTest {

    /**
     * StubServer.start returns the base URL and leaves the instance in running, which the next
     * line reads.
     */
    private val url = StubServer.start()
    private val server = StubServer.running!!

    private val schedulers = TrampolineSchedulers

    /**
     * retryOnConnectionFailure is passed false, so the client does not retry requests after a
     * connection failure.
     */
    private val useCase = SubscribeToAvailableTaxisUseCaseImpl(
        schedulers,
        TaxiRepository(TaxiApiImpl(ApiServiceFactory(url, ApiClient(emptySet(), retryOnConnectionFailure = false)).createService(TaxiRequestDefinition::class)))
    )

    @Test
    fun eachOriginShowsTheFreeVehiclesAroundIt() {
        val user = server.state.createUser("Eva", "eva@mail.test", "+34", "600000072")
        // sevilla-2 is the vehicle of the hired journey below, and sevilla-far lies about 0.11
        // degrees north of the first origin (37.5000 − 37.3886). The test expects both to be left
        // out, while the premium sevilla-3 stays.
        server.state.vehicles.addAll(listOf(
            VehiclesHandlers.Vehicle("sevilla-1", 37.3891, -5.9845, 90f),
            VehiclesHandlers.Vehicle("sevilla-2", 37.3880, -5.9830, 0f),
            VehiclesHandlers.Vehicle("sevilla-3", 37.3950, -5.9900, 45f, productId = "premium"),
            VehiclesHandlers.Vehicle("sevilla-far", 37.5000, -5.9845, 45f),
        ))
        // Marks sevilla-2 as hired for Eva; the entry is removed only after both origins have been
        // sent.
        server.state.journeys["j-taxis"] = BackendState.Journey("j-taxis", user.id, "hired", "sevilla-2")
        val origins = PublishSubject.create<Point>()
        val observer = useCase.observe(origins).test()

        // Each origin triggers a request, and the observer is read straight afterwards, relying on
        // the trampoline schedulers.
        origins.onNext(Point(37.3886, -5.9823))
        origins.onNext(Point(41.4036, 2.1744))
        server.state.journeys.remove("j-taxis")

        // Destructuring takes the first two emissions: one list per origin, in the order they were
        // sent.
        val (inSevilla, inBarcelona) = observer.values()
        assertEquals(listOf("sevilla-1", "sevilla-3"), inSevilla.map { it.id })
        assertEquals(listOf(37.3891, -5.9845), inSevilla.first().coordinates)
        assertEquals(emptyList<Any>(), inBarcelona)
        // The last request carries the Barcelona origin as "lat,lng" in loc and has no product_id
        // parameter.
        assertEquals("41.4036,2.1744", server.received.last().query["loc"])
        assertNull(server.received.last().query["product_id"])
    }

    @Test
    fun aFailedRequestShowsNothingAndTheNextOriginStillAsks() {
        val origins = PublishSubject.create<Point>()
        val observer = useCase.observe(origins).test()

        // Latitude 91 is out of range. The request is still sent (checked below), but it is
        // expected to produce no value and no error.
        origins.onNext(Point(91.0, 0.0))
        origins.onNext(Point(40.4168, -3.7038))

        observer.assertNoErrors()
        // Only the second origin produced a list, which shows the stream survived the failure and
        // asked again.
        assertEquals(1, observer.valueCount())
        assertTrue(server.received.any { it.query["loc"] == "91.0,0.0" })
    }
}
