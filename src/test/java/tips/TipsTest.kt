package tips

import com.cydaza.rider.data.tips.TipsApiClientDefinition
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

/** Tipping the driver of a finished journey, through the tip gateways TipsModule builds. */
@RunWith(RobolectricTestRunner::class)
class TipsTest {

    private val baseUrl = StandInHost.environment().baseUrl()
    private val state = StubServer.running!!.state
    private val rider = state.createUser("Ana", "ana@mail.test", "+34", "6${state.newId().filter(Char::isDigit).take(8)}")
    private val resource = TipsRepository(TipsApiClient(
        ApiServiceFactory(baseUrl, StandInHost.client(state.openSession(rider).accessToken)).createService(TipsApiClientDefinition::class)))

    private fun journey(cents: Int, endState: String = "drop off") =
        Finished(state.newId(), rider.id, "Ana", Date(), Date(), listOf("Sol" to (40.41 to -3.70), "Prado" to (40.41 to -3.69)), cents, endState = endState)
            .also { state.finishedJourneys[it.id] = it }

    @Test
    fun theRiderPicksATipFromTheOptionsAndCanTakeItBack() {
        val ride = journey(2_000)

        val options = TipOptionsRepositoryImpl(resource).getTipOptions(ride.id).blockingGet()
        SendTipWithKindRepository(resource).sendTipWithKind(ride.id, options[1].amount, "rating").blockingAwait()
        val given = ride.tipCents to ride.tipKind
        ClearTipRepository(resource).clearTip(ride.id).blockingAwait()

        assertEquals(listOf("1,00 €", "2,00 €", "3,00 €"), options.map { it.amountFormatted })
        assertEquals(200 to "rating", given)
        assertEquals(0, ride.tipCents)
    }

    @Test
    fun aCancelledJourneyTakesNoTipAndNoTipIsZero() {
        val cancelled = journey(2_000, endState = "rider cancel")
        val ride = journey(2_000)

        val noOptions = TipOptionsRepositoryImpl(resource).getTipOptions(cancelled.id).runCatching { blockingGet() }.exceptionOrNull()
        val zero = SendTipWithKindRepository(resource).sendTipWithKind(ride.id, 0, "journey").blockingGet()

        assertEquals(404, (noOptions as HttpException).code())
        assertEquals(422, (zero as HttpException).code())
    }
}
