/*
 * Drives the rating ticket repository over the real API client against the running stub server,
 * for a user and a finished journey created in the server state per test instance. The repository
 * also needs a UserRepository, and only getUser is answered; any other call reaches a reflection
 * proxy that throws. Each test submits a rating and compares the returned action with the tickets
 * and requests the stub server recorded.
 */
package rating

import com.cydaza.rider.data.support.rating.RatingTicketActionApiDefinition
import com.cydaza.rider.domain.user.DomainUser
import com.cydaza.rider.domain.user.PhoneNumber
import network.api.ApiServiceFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rating.ticket.RatingTicketActionRepositoryImpl
import rating.ticket.RatingTicketActionService
import rating.ticket.RatingTicketActionType
import rating.ticket.RatingTicketRequest
import ratingticket.RatingTicketActionApiClient
import standin.StandInHost
import stubserver.JourneyHistoryHandlers.Finished
import stubserver.StubServer
import user.UserRepository
import java.util.Date

/** What support answers to a journey rating: a bad rating with reasons opens a ticket. */
@RunWith(RobolectricTestRunner::class)
class RatingTicketTest {

    private val baseUrl = StandInHost.environment().baseUrl()
    private val server = StubServer.running!!
    private val state = server.state
    private val rider = state.newId().let { id -> state.createUser("Ana", "ana-$id@mail.test", "+34", "6${id.filter(Char::isDigit).take(8)}") }
    /**
     * Delegates every method to the throwing proxy except getUser, which builds the domain user
     * from the server's user. Any code path that calls another method fails with
     * UnsupportedOperationException.
     */
    private val users = object : UserRepository by unsupported() {
        override fun getUser() = DomainUser(rider.id, "Ana", "Ruiz", rider.email, PhoneNumber("+34", rider.mobileNumber))
    }
    private val tickets = RatingTicketActionRepositoryImpl(RatingTicketActionService(RatingTicketActionApiClient(
        ApiServiceFactory(baseUrl, StandInHost.client(state.openSession(rider).accessToken)).createService(RatingTicketActionApiDefinition::class))), users)
    /**
     * Stored on the server, so a ticket can be tied to this journey's id.
     */
    private val ride = Finished(state.newId(), rider.id, "Ana", Date(), Date(), listOf("Sol" to (40.41 to -3.70), "Prado" to (40.41 to -3.69)), 1_500)
        .also { state.finishedJourneys[it.id] = it }

    /**
     * Every call on the proxy throws, whatever the method; the handler ignores its proxy, method
     * and argument parameters.
     */
    private fun unsupported(): UserRepository = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserRepository::class.java)) { _, _, _ ->
        throw UnsupportedOperationException()
    } as UserRepository

    @Test
    fun aBadRatingWithReasonsOpensATicketTheRiderCanFollow() {
        val action = tickets.submitRating(RatingTicketRequest(listOf("rude_driver"), "He shouted", "bad", ride.id)).blockingFirst()

        // single fails unless exactly one ticket was stored for this journey.
        val ticket = state.supportTickets.values.single { it.journeyId == ride.id }
        assertEquals(RatingTicketActionType.TICKET_CREATED, action.action)
        // The help link ends in the new ticket's id, which is what lets the rider follow that
        // ticket.
        assertTrue(action.helpUrl!!.endsWith("/help/tickets/${ticket.id}"))
        assertEquals(listOf("rude_driver") to rider.id, ticket.reasons to ticket.userId)
    }

    @Test
    fun anExcellentRatingAsksNothingAndAFailureGivesNoAction() {
        // Counts requests from here on, because the server's received list also holds the traffic
        // from setup.
        val before = server.received.size
        val excellent = tickets.submitRating(RatingTicketRequest(emptyList(), "", "excellent", ride.id)).blockingFirst()
        val sentForExcellent = server.received.size - before
        // A fresh id names no finished journey, so the server refuses the ticket. The repository
        // still emits an action, DISABLED, rather than an error.
        val unknownJourney = tickets.submitRating(RatingTicketRequest(listOf("dirty_car"), "", "bad", state.newId())).blockingFirst()

        assertEquals(RatingTicketActionType.DISABLED, excellent.action)
        assertEquals(0, sentForExcellent)
        assertEquals(RatingTicketActionType.DISABLED, unknownJourney.action)
    }
}
