/*
 * Checks RHStateRepository, built over the test backend's public-API service, against journeys
 * that standIn creates in named states. Some tests reshape backend.drivers, the drivers the
 * backend can assign, so the list is copied at construction and put back after each test. Reads go
 * through getState and observeStates and writes through updateState. Several tests also check the
 * path or body of the last PUT the server received.
 */
package rider.state

import app.state.QuaneVan
import app.state.StaleStateException
import clock.SystemClock2
import com.cydaza.rider.data.state.RHStateApiDefinition
import journey.JourneyOperation
import journey.QuaneVanUpdateData
import journeytest.StandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import serialization.StateEncoderImpl

/** The active journey's state as the app reads it from the backend stand-in, and the rider's actions on it. */
@RunWith(RobolectricTestRunner::class)
class RHStateRepositoryTest {

    private val standIn = StandIn()
    private val server = standIn.server
    private val backend = standIn.backend
    private val user = standIn.user
    /**
     * A copy taken before any test changes the list; restoreDrivers puts it back.
     */
    private val drivers = backend.drivers.toList()

    /** The repository as StateApiModule builds it. */
    private val repository =
        RHStateRepository(standIn.service(RHStateApiDefinition::class, publicApi = true), StateEncoderImpl(), SystemClock2())

    private fun journey(state: String, driverId: String? = null) = standIn.journey(state, driverId)

    @After
    fun restoreDrivers() {
        backend.drivers.clear()
        backend.drivers.addAll(drivers)
    }

    @Test
    fun searchingJourneyShowsTheAssignedDriverAndItsStops() {
        // Leaves a single driver, so the journey created in hire is matched to that driver and
        // reports HIRED.
        backend.drivers.clear()
        backend.drivers.add("driver-${backend.newId()}")
        val journey = journey("hire")

        val state = repository.getState(journey.id).blockingFirst()

        assertEquals(QuaneVan.HIRED, state.name)
        assertEquals(journey.driverId, state.driverId)
        assertEquals("Pickup", state.origin.name)
        assertEquals("Destination", state.destination?.name)
        assertEquals(user.name, state.rider.name)
    }

    @Test
    fun noDriverFoundThenKeepSearchingSearchesAgain() {
        backend.drivers.clear()
        // With no drivers, keep searching leaves the journey searching without one.
        val journey = journey("not found")

        // Asks for another 120 seconds of searching.
        repository.updateState(QuaneVanUpdateData(journey.id, JourneyOperation.KEEP_SEARCHING, 120L)).blockingAwait()
        val searching = repository.getState(journey.id).blockingFirst()

        assertEquals(QuaneVan.HIRE, searching.name)
        assertNull(searching.driver)
        // Seconds left until the search ends. The range 100..120 allows for the time spent between
        // the request and this line; a reading of 119 passes.
        val untilSeconds = (searching.searchingUntil!!.time - System.currentTimeMillis()) / 1000
        assertTrue("searching until $untilSeconds s from now", untilSeconds in 100..120)
        // The wait reaches the server as this JSON body on the last PUT.
        assertEquals("{\"wait\":120}", server.received.last { it.method == "PUT" }.body)
    }

    @Test
    fun riderCancelEndsTheJourneyAndTerminateClosesIt() {
        val journey = journey("hired", "driver-x")

        repository.updateState(QuaneVanUpdateData(journey.id, JourneyOperation.CANCEL)).blockingAwait()
        assertEquals(QuaneVan.RIDER_CANCEL, repository.getState(journey.id).blockingFirst().name)
        // A cancelled journey is still among the observed states; only TERMINATE removes it.
        assertTrue(repository.observeStates().blockingFirst().any { it.journeyId == journey.id })

        repository.updateState(QuaneVanUpdateData(journey.id, JourneyOperation.TERMINATE)).blockingAwait()
        assertTrue(repository.observeStates().blockingFirst().none { it.journeyId == journey.id })
        assertEquals("/rider-cp/api/v2/journeys/${journey.id}/terminate", server.received.last { it.method == "PUT" }.path)
    }

    @Test
    fun actionsTheJourneyCanNotTakeAreRefused() {
        val journey = journey("hired", "driver-x")

        // runCatching turns the blocking call's exception into a value, so its HTTP code can be
        // checked.
        val error = runCatching {
            repository.updateState(QuaneVanUpdateData(journey.id, JourneyOperation.TERMINATE)).blockingAwait()
        }.exceptionOrNull()

        // The server refuses with 409, and the journey keeps its state.
        assertEquals(409, (error as HttpException).code())
        assertEquals("hired", journey.state)
    }

    @Test
    fun aStateNameThisAppDoesNotKnowLeavesTheOtherJourneysListed() {
        val known = journey("hired", "driver-x")
        // A journey in a state name the app does not map; it is dropped from the list, and the
        // known journey stays.
        journey("boarding")

        assertEquals(listOf(known.id), repository.observeStates().blockingFirst().map { it.journeyId })
    }

    @Test
    fun stateOfAJourneyTheServerNoLongerHasIsStale() {
        // An id the server never had. test().await() waits for the stream to end, and the error
        // must be StaleStateException rather than an HTTP error.
        repository.getState("gone-${backend.newId()}").test().await().assertError(StaleStateException::class.java)
    }
}
