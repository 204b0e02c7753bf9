/*
 * Builds the driver route tracker that TravelRouteModule provides over a CyveZoStreamImpl from the
 * signed-in user's component and RouteModule's driver route calculator. The test stores a hired
 * journey on the server and fetches its state through RHStateRepository. It replaces the first
 * stop's route with a hand-made one that passes through the driver, then collects the tracker's
 * first three events. It expects, in order, a connected event with the journey, a message event
 * with the route cut to start at the driver, and a focus event moving the driver to the reported
 * position. The signed-in rider is closed after each test.
 */
package travel.tracking

import app.di.routes.RouteModule
import app.di.routes.TravelRouteModule
import app.journey.state2.CyveZoStreamImpl
import app.journey.state2.CyveZoUiMapper
import app.journey.state2.NavigationSource
import app.journey.state2.RhState
import app.journey.state3.QuaneVan
import app.map.MapPoint
import clock.SystemClock2
import com.cydaza.rider.data.state.RHStateApiDefinition
import journeytest.StandIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import rider.state.RHStateRepository
import serialization.StateEncoderImpl
import start.StandInRiderApplication
import testing.SignedInRider
import testing.TrampolineSchedulers

/**
 * The driver's route while a driver is on the way, through the tracker TravelRouteModule builds over
 * the signed-in journey stream: the journey as reported, the route rebuilt from the driver's marker,
 * and the marker's move to the reported position.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApplication::class)
class DriverRouteTrackerTest {

    /**
     * The same StandIn backs the signed-in rider and the journey stored below.
     */
    private val standIn = StandIn()
    private val rider = SignedInRider(standIn)

    @After
    fun close() = rider.close()

    @Test
    fun theRouteStartsAtTheDriverAndDropsWhatTheyHavePassed() {
        // The !! fails the test if signing in left no current user component.
        val user = rider.app.getOrCreateCurrentUserComponent()!!
        val stored = standIn.journey("hired", "driver-1")
        // Reads the stored journey's state through the public API and wraps the first emission as
        // QuaneVan.
        val reported = QuaneVan(RHStateRepository(standIn.service(RHStateApiDefinition::class, publicApi = true), StateEncoderImpl(), SystemClock2()).getState(stored.id).blockingFirst())
        val driver = reported.location.point
        val pickup = reported.stops.first().point
        // The pickup's route runs from behind the driver, through their position, to the pickup.
        val route = listOf(driver.latitude + 0.001 to driver.longitude, driver.latitude to driver.longitude, driver.latitude - 0.002 to driver.longitude, pickup.latitude to pickup.longitude)
        // Only the first stop gets the hand-made route; later stops keep their own.
        val hired = reported.copy(stops = reported.stops.mapIndexed { i, stop -> if (i == 0) stop.copy(route = route) else stop })
        val tracker = TravelRouteModule().provideTravelRouteCalculator(
            CyveZoStreamImpl(user.cyveZoRepository(), CyveZoUiMapper(), user.mibeNixConfigurationSource(), TrampolineSchedulers),
            RouteModule().provideDriverRouteCalculator(),
        )

        // take(3) ends collection after three events, and withTimeout fails after 20 seconds if
        // fewer arrive.
        val events = runBlocking { withTimeout(20_000) { tracker.observeJourney(hired.journeyId, RhState.RhHired, NavigationSource.Journey.Active.Hired(hired)).take(3).toList() } }
        tracker.clear()

        assertEquals(DependencyResolver.ConnectedEvent(hired), events[0])
        // One route is expected: the hand-made one without the point 0.001 north of the driver, so
        // it starts at the driver's own position.
        assertEquals(
            DependencyResolver.MessageEvent(listOf(listOf(driver.latitude to driver.longitude, driver.latitude - 0.002 to driver.longitude, pickup.latitude to pickup.longitude))),
            events[1],
        )
        // The cast fails if the third event is of a different type.
        val move = (events[2] as DependencyResolver.FocusNextEvent).driverUpdate
        assertEquals(MapPoint(driver), move.position)
        // The driver's move is expected to carry bearing 0.
        assertEquals(0f, move.bearing)
    }
}
