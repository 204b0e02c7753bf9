package support

import app.di.HelpTicketCounterModule
import clock.ClockModule
import journeytest.StandIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInHost
import stubserver.RatingTicketHandlers.Ticket

/** The help menu's badge: the rider's unread help tickets, kept a minute and refreshed on demand. */
@RunWith(RobolectricTestRunner::class)
class HelpTicketCounterTest {

    private val standIn = StandIn()

    private val counter = HelpTicketCounterModule().run {
        val clock = ClockModule().provideClock()
        provideHelpTicketCounter(
            provideHelpTicketCounterApi(provideHelpTicketCounterApiClientDefinition(StandInHost.client(standIn.token), StandInHost.environment())),
            provideHelpTicketCounterCacheRepository(provideHelpTicketCounterCache(clock)),
        )
    }

    /**
     * Each ticket gets fresh ids and belongs to the rider, so each one adds one unread ticket.
     */
    private fun openTicket() = Ticket(standIn.backend.newId(), standIn.user.id, standIn.backend.newId(), listOf("lost_item"), "")
        .also { standIn.backend.supportTickets[it.id] = it }

    /**
     * Only requests bearing this rider's token are counted.
     */
    private fun menuInfoRequests() = standIn.server.received.count { it.path.endsWith("menu_info") && it.bearer() == standIn.token }

    @Test
    fun theBadgeCountsTheRidersTicketsOnceAMinuteUntilRefreshed() {
        openTicket()
        assertEquals(1, counter.observeTicketCounter().blockingFirst().unreadCounter)

        openTicket()
        // Still 1 with 1 request: the second ticket is not seen, because the count comes from the
        // cache.
        assertEquals(1, counter.observeTicketCounter().blockingFirst().unreadCounter)
        assertEquals(1, menuInfoRequests())

        counter.refresh().blockingAwait()
        assertEquals(2, counter.observeTicketCounter().blockingFirst().unreadCounter)
        assertEquals(2, menuInfoRequests())
    }
}
