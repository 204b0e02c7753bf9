package app.miverio

import cache.RxTieredCache
import clock.ClockModule
import com.cydaza.rider.data.journey.previous.MiveRioApiDefinition
import com.cydaza.rider.domain.journey.JourneyEndState
import memorycache.InMemoryCacheDataSource
import network.api.ApiServiceFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import remote.PreviousJourneysApiClient
import retrofit2.HttpException
import standin.StandInHost
import stubserver.JourneyHistoryHandlers.Finished
import stubserver.StubServer
import java.util.Date
import testing.TrampolineSchedulers

/** The rider's previous journeys, their detail and receipts, through the app's history classes. */
@RunWith(RobolectricTestRunner::class)
class JourneyHistoryTest {

    private val baseUrl = StandInHost.environment().baseUrl()
    private val server = StubServer.running!!
    private val state = server.state
    /**
     * One rider is created per test instance, and every seeded journey and every request is made
     * in its name.
     */
    private val rider = state.newId().let { id -> state.createUser("Ana", "ana-$id@mail.test", "+34", "6${id.filter(Char::isDigit).take(8)}") }
    private val schedulers = TrampolineSchedulers
    private val clock = ClockModule().provideClock()
    /**
     * Two separate tiered caches, each with one in-memory source built from the app clock, are
     * passed in; MiveRioRepository decides what each one holds.
     */
    private val repository = MiveRioRepository(
        PreviousJourneysApiClient(
            ApiServiceFactory(baseUrl, StandInHost.client(state.openSession(rider).accessToken)).createService(MiveRioApiDefinition::class)
        ),
        RxTieredCache(listOf(InMemoryCacheDataSource(0, clock))),
        RxTieredCache(listOf(InMemoryCacheDataSource(0, clock))),
    )

    /**
     * Times count whole days from the epoch in milliseconds: day 19000 starts at 19000 ×
     * 86,400,000 = 1,641,600,000,000 ms and ends 900,000 ms later. The route has two named stops,
     * and the journey is stored in the server state under its fresh id.
     */
    private fun finished(day: Int, from: String, to: String, receipt: Boolean = true) =
        Finished(state.newId(), rider.id, "Ana", Date(day * 86_400_000L), Date(day * 86_400_000L + 900_000),
            listOf(from to (40.41 to -3.70), to to (40.45 to -3.69)), 1250, receiptAvailable = receipt)
            .also { state.finishedJourneys[it.id] = it }

    /**
     * Paths are matched by suffix, so any path ending with the given text counts.
     */
    private fun requestsTo(path: String) = server.received.count { it.path.endsWith(path) }

    @Test
    fun listsTheRidersJourneysNewestFirstAndKeepsThePagesItHas() {
        // The journeys are seeded out of day order so that sorting is tested: Retiro is on day
        // 19002, Goya on 19001 and Sol on 19000.
        finished(19000, "Sol", "Atocha"); finished(19002, "Retiro", "Prado"); finished(19001, "Goya", "Colon")
        val pages = MiveRioPageService(repository, schedulers)

        // Page 1 of size 2 emits one page holding the two newest journeys, Retiro and then Goya;
        // asking for page 2 emits both pages held so far.
        val first = pages.getMiveRioPage(rider.id, PageInfo(1, 2)).blockingFirst()!!
        val both = pages.getMiveRioPage(rider.id, PageInfo(2, 2)).blockingFirst()!!
        // Requests are counted after both pages have loaded, so any request made by the repeat
        // call below would change the count.
        val before = requestsTo("journeys/terminated")
        val again = pages.getMiveRioPage(rider.id, PageInfo(1, 2)).blockingFirst()!!

        assertEquals(listOf("Retiro", "Goya"), first.single().items.map { it.originName })
        // The seeded price of 1250 is shown as "12,50 €", that is, in hundredths with a comma as
        // the decimal mark.
        assertEquals("12,50 €", first.single().items[0].priceFormatted)
        assertEquals(listOf(listOf("Prado", "Colon"), listOf("Atocha")), both.map { page -> page.items.map { it.destinationName } })
        // Asking for page 1 again returns exactly what is already held, and the count check
        // confirms that it sends no new list request.
        assertEquals(both, again)
        assertEquals(before, requestsTo("journeys/terminated"))
    }

    @Test
    fun aJourneysDetailComesOnceAndItsReceiptOnlyWhenPaid() {
        val paid = finished(19010, "Sol", "Atocha")
        val unpaid = finished(19011, "Goya", "Colon", receipt = false)

        // Two separate detail services share one repository, and only one request to the journey's
        // path is expected for both calls.
        val detail = ElraLixDetailService(repository, schedulers).getJourneyDetail(paid.id).blockingFirst()
        ElraLixDetailService(repository, schedulers).getJourneyDetail(paid.id).blockingFirst()
        val receipts = ReceiptUrlService(repository, schedulers)
        val url = receipts.getReceiptUrl(paid.id).blockingFirst()
        // The unpaid journey's receipt call errors; runCatching over blockingIterable captures the
        // exception instead of letting it throw out of the test.
        val refused = receipts.getReceiptUrl(unpaid.id).blockingIterable().runCatching { first() }.exceptionOrNull()

        assertEquals("Sol" to "Atocha", detail.originName to detail.destinationName)
        assertEquals(JourneyEndState.DROP_OFF, detail.endState)
        assertEquals("Driver", detail.driverName)
        assertTrue(detail.rateable && detail.receiptAvailable)
        assertEquals(1, requestsTo("journey/${paid.id}"))
        // The receipt URL ends with /receipts/ followed by the journey id and .pdf.
        assertTrue(url.endsWith("/receipts/${paid.id}.pdf"))
        assertEquals(404, (refused as HttpException).code())
    }
}
