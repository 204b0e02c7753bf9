/*
 * Tests tipping against StubServer. A rider is created in the server state with an open session, a
 * TipsRepository runs over an authenticated TipsApiClient, and finished journeys are written
 * straight into state.finishedJourneys. The repository tests call the options, send and clear
 * gateways directly and read the outcome from the stored Finished object. The view-model tests
 * build TipsViewModel with a FallbackStateHolder primed for RhTips, a view state holding two tip
 * amounts, and an end handler that records journey ids. They then drive taps and sends and read
 * uiState right after each call.
 */
package tips

import app.journey.state2.RhState
import app.journey4.JourneyEndHandler
import app.journey4.JourneyRefreshUseCase
import app.state2.FallbackStateHolder
import app.tips.TipAmount
import app.tips.TipsState
import app.tips.TipsStateOwner
import app.tips.TipsViewModel
import app.tips.TipsWhisper
import app.viewstate.InMemoryViewStateHolder
import com.cydaza.rider.data.tips.TipsApiClientDefinition
import com.cydaza.rider.domain.state.Driver
import io.reactivex.Completable
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertNull
import testing.RecordingAnalytics
import network.api.ApiServiceFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import standin.StandInHost
import stubserver.JourneyHistoryHandlers.Finished
import stubserver.StubServer
import tipsdata.TipsApiClient
import java.util.Date
import testing.TrampolineSchedulers

/** Tipping the driver of a finished journey: the tips screen's view model and the tip gateways, as TipsModule builds them. */
@RunWith(RobolectricTestRunner::class)
class TipsTest {

    private val baseUrl = StandInHost.environment().baseUrl()
    private val state = StubServer.running!!.state
    /**
     * newId keeps the email unique per test instance. The phone number is "6" followed by up to
     * eight digits taken from that id.
     */
    private val rider = state.newId().let { id -> state.createUser("Ana", "ana-$id@mail.test", "+34", "6${id.filter(Char::isDigit).take(8)}") }
    /**
     * The client carries the access token of a session opened for this rider, so tip calls are
     * made as that rider.
     */
    private val resource = TipsRepository(TipsApiClient(
        ApiServiceFactory(baseUrl, StandInHost.client(state.openSession(rider).accessToken)).createService(TipsApiClientDefinition::class)))

    /**
     * Stores a finished journey for this rider with the given fare in cents. endState defaults to
     * a drop-off, and the tests use "rider cancel" for a journey expected to refuse tips.
     */
    private fun journey(cents: Int, endState: String = "drop off") =
        Finished(state.newId(), rider.id, "Ana", Date(), Date(), listOf("Sol" to (40.41 to -3.70), "Prado" to (40.41 to -3.69)), cents, endState = endState)
            .also { state.finishedJourneys[it.id] = it }

    @Test
    fun theRiderPicksATipFromTheOptionsAndCanTakeItBack() {
        // For a 2000-cent fare, the test expects three options: 1, 2 and 3 euros.
        val ride = journey(2_000)

        val options = TipOptionsRepositoryImpl(resource).getTipOptions(ride.id).blockingGet()
        // options[1] is the second option, 200 cents, and it is sent with kind "rating".
        SendTipWithKindRepository(resource).sendTipWithKind(ride.id, options[1].amount, "rating").blockingAwait()
        // The server is expected to write into this same Finished object, so the tip is captured
        // before it is cleared.
        val given = ride.tipCents to ride.tipKind
        ClearTipRepository(resource).clearTip(ride.id).blockingAwait()

        assertEquals(listOf("1,00 €", "2,00 €", "3,00 €"), options.map { it.amountFormatted })
        assertEquals(200 to "rating", given)
        // After clearing, the tip is back to 0 cents.
        assertEquals(0, ride.tipCents)
    }

    @Test
    fun aCancelledJourneyTakesNoTipAndNoTipIsZero() {
        val cancelled = journey(2_000, endState = "rider cancel")
        val ride = journey(2_000)

        // runCatching turns the exception rethrown by blockingGet into a value, so its HTTP code
        // can be checked below.
        val noOptions = TipOptionsRepositoryImpl(resource).getTipOptions(cancelled.id).runCatching { blockingGet() }.exceptionOrNull()
        // Completable.blockingGet returns the error, or null, instead of throwing it.
        val zero = SendTipWithKindRepository(resource).sendTipWithKind(ride.id, 0, "journey").blockingGet()

        // The expected codes are 404 for options on a cancelled journey and 422 for a zero amount.
        assertEquals(404, (noOptions as HttpException).code())
        assertEquals(422, (zero as HttpException).code())
    }

    /**
     * Journey ids passed to the end handler, in call order. The list is fresh for each test
     * because JUnit creates a new instance per test.
     */
    private val ended = mutableListOf<String>()

    private fun tipsScreen(journeyId: String): TipsViewModel {
        // Seeds the RhTips state with this journey id and driver Marta, whom the test expects as
        // driverName.
        val journeys = FallbackStateHolder().apply {
            clearState(stateFor(RhState.RhTips).copy(journeyId = journeyId, driver = Driver("d1", "Marta", null, "https://img.test/marta.png", null, null, emptyMap())))
        }
        // Two amounts saved under TipsStateOwner; the test expects exactly these two labels on
        // screen.
        val opened = InMemoryViewStateHolder().apply {
            saveState(TipsStateOwner::class, TipsState(tipAmounts = persistentListOf(TipAmount(100, "1,00 €"), TipAmount(200, "2,00 €"))))
        }
        val schedulers = TrampolineSchedulers
        // Refreshing the journey always completes at once.
        return TipsViewModel(journeys, object : JourneyEndHandler {
            override fun endJourney(journeyId: String) { ended += journeyId }
        }, object : JourneyRefreshUseCase {
            override fun execute() = Completable.complete()
        }, opened, SendTipWithKindRepository(resource), RecordingAnalytics(), schedulers).apply { onViewReady() }
    }

    @Test
    fun theTipsScreenSendsTheChosenTipThenEndsTheJourney() {
        val ride = journey(2_000)
        val screen = tipsScreen(ride.id)

        val shown = screen.uiState().value
        // Two taps in a row, after which the send is expected to carry the second amount, 200
        // cents, with kind "journey".
        screen.onTipClicked(shown.tipAmounts[0])
        screen.onTipClicked(shown.tipAmounts[1])
        screen.onSendTipClicked(screen.uiState().value.selectedAmount)

        assertEquals("Marta" to listOf("1,00 €", "2,00 €"), shown.driverName to shown.tipAmounts.map { it.label() })
        assertEquals(200 to "journey", ride.tipCents to ride.tipKind)
        // whisperEvents is a flow; first() waits for the first whisper, and withTimeout fails if
        // none arrives within 2 seconds.
        assertEquals(TipsWhisper.ShowSuccessWhisper, runBlocking { withTimeout(2_000) { screen.whisperEvents().first() } })
        assertEquals(listOf(ride.id), ended)
    }

    @Test
    fun aTipTheServerRefusesKeepsTheScreenAndNoTipJustEndsTheJourney() {
        val cancelled = journey(2_000, endState = "rider cancel")
        val screen = tipsScreen(cancelled.id)

        // The first send is on a cancelled journey, which the server refuses, so the end handler
        // must still be empty at the snapshot below.
        screen.onTipClicked(screen.uiState().value.tipAmounts[0])
        screen.onSendTipClicked(screen.uiState().value.selectedAmount)
        val afterRefusal = ended.toList()
        // Tapping the first amount again and sending is expected to end the journey, with
        // selectedAmount null and loading off at the end.
        screen.onTipClicked(screen.uiState().value.tipAmounts[0])
        screen.onSendTipClicked(screen.uiState().value.selectedAmount)

        assertEquals(emptyList<String>(), afterRefusal)
        assertEquals(false, screen.uiState().value.isLoading)
        assertNull(screen.uiState().value.selectedAmount)
        assertEquals(listOf(cancelled.id), ended)
    }
}
