/*
 * Tests the send counter offer action wired to a real repository over a service that
 * ApiServiceFactory points at the running stub server, with blockingGet waiting for each result.
 * Each test creates its own user, a searching journey, and counter offers whose ids join the
 * journey id and the driver. It then checks both the flags returned and the server state that the
 * calls changed.
 */
package offer

import com.cydaza.rider.data.counteroffer.CounterOfferApiDefinition
import counteroffer.CounterOfferRepository
import counteroffers.ActionKind
import network.api.ApiServiceFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInHost
import stubserver.BackendState
import stubserver.JourneyRequestState.CounterOffer
import stubserver.StubServer
import testing.TrampolineSchedulers

/** The rider's answers to drivers' counter offers, as the counter offer module joins them, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class SendCounterOfferActionTest {

    private val environment = StandInHost.environment()
    private val state = StubServer.running!!.state
    private val schedulers = TrampolineSchedulers

    private fun searchingJourneyWithOffers(vararg drivers: String): Pair<SendCounterOfferAction, BackendState.Journey> {
        // Email and phone get a fresh id so tests do not collide in the shared server state; the
        // phone takes up to five digits of that id.
        val user = state.createUser("Eva", "offers-${state.newId()}@mail.test", "+34", "6001${state.newId().filter(Char::isDigit).take(5)}")
        val journey = BackendState.Journey(state.newId(), user.id, "searching", null).also { state.journeys[it.id] = it }
        // Each offer id joins the journey id and the driver with a dash, the same form the tests
        // send.
        drivers.forEach { state.journeyRequest.counterOffers["${journey.id}-$it"] = CounterOffer("${journey.id}-$it", journey.id, it, "9.50 €") }
        // The client carries this user's session access token, so the calls act as that rider.
        val definition = ApiServiceFactory(environment.baseUrl(), StandInHost.client(state.openSession(user).accessToken))
            .createService(CounterOfferApiDefinition::class)
        return SendCounterOfferActionImpl(schedulers, CounterOfferRepository(definition)) to journey
    }

    @Test
    fun acceptingAnOfferHiresItsDriverAndRejectsTheOthers() {
        val (actions, journey) = searchingJourneyWithOffers("driver-2", "driver-3")

        // Accepting driver-2 must report true and hire that driver on the journey.
        val accepted = actions.send(ActionKind.Accept, "${journey.id}-driver-2").blockingGet()

        assertEquals(true, accepted)
        assertEquals("hired" to "driver-2", journey.state to journey.driverId)
        // Accepting one offer also marks the other pending offer as rejected on the server.
        assertEquals("rejected", state.journeyRequest.counterOffers["${journey.id}-driver-3"]!!.status)
        // The last request body must match this JSON exactly, field order included.
        assertEquals("{\"counter_offer_id\":\"${journey.id}-driver-2\",\"action\":\"accept\"}", StubServer.running!!.received.last().body)
    }

    @Test
    fun anOfferNoLongerPendingIsRefused() {
        val (actions, journey) = searchingJourneyWithOffers("driver-1", "driver-3")

        // Both offers are rejected first, each reported true, so the accept below targets an offer
        // that is no longer pending.
        assertEquals(listOf(true, true), actions.rejectAll(listOf("${journey.id}-driver-1", "${journey.id}-driver-3")).blockingGet())
        val accepted = actions.send(ActionKind.Accept, "${journey.id}-driver-1").blockingGet()

        // The accept reports false, and the journey stays searching.
        assertEquals(false, accepted)
        assertEquals("searching", journey.state)
    }
}
