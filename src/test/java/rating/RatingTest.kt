/*
 * Exercises the rating API client against the running stub server. Each test instance creates a
 * fresh user with its own session, puts finished journeys straight into state.finishedJourneys,
 * rates them through RatingApiClient, and then checks the unrated list, the journey detail or the
 * server's stored rating. Failures come back as the HttpException the client emits, and the tests
 * unwrap it for its status code.
 */
package rating

import app.miverio.ElraLixDetailService
import app.miverio.MiveRioRepository
import cache.RxTieredCache
import clock.ClockModule
import com.cydaza.rider.data.journey.previous.MiveRioApiDefinition
import com.cydaza.rider.data.rating.RatingApiDefinition
import memorycache.InMemoryCacheDataSource
import network.api.ApiServiceFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ratings.DriverRating
import remote.PreviousJourneysApiClient
import retrofit2.HttpException
import standin.StandInHost
import stubserver.JourneyHistoryHandlers.Finished
import stubserver.StubServer
import java.util.Date
import testing.TrampolineSchedulers

/** Rating a finished journey, now or later from its detail, through the rating API client. */
@RunWith(RobolectricTestRunner::class)
class RatingTest {

    private val baseUrl = StandInHost.environment().baseUrl()
    private val state = StubServer.running!!.state
    /**
     * Creates a new user per test instance. The mobile number is 6 followed by up to eight digits
     * taken from the new id; for example, an id of "a1b2c3" gives "6123".
     */
    private val rider = state.newId().let { id -> state.createUser("Ana", "ana-$id@mail.test", "+34", "6${id.filter(Char::isDigit).take(8)}") }
    /**
     * The client carries this rider's access token from a fresh session, so every call acts as
     * this rider.
     */
    private val client = StandInHost.client(state.openSession(rider).accessToken)
    private val ratings = RatingApiClient(ApiServiceFactory(baseUrl, client).createService(RatingApiDefinition::class))

    /**
     * day counts days since the epoch, at 86,400,000 ms per day; day 19000 gives 1,641,600,000,000
     * ms for both start and end.
     */
    private fun journey(day: Int, endState: String = "drop off") =
        Finished(state.newId(), rider.id, "Ana", Date(day * 86_400_000L), Date(day * 86_400_000L), listOf("Sol" to (40.41 to -3.70), "Prado" to (40.41 to -3.69)), 1_500, endState = endState)
            .also { state.finishedJourneys[it.id] = it }

    @Test
    fun aJourneyRatedLaterLeavesTheUnratedOnesAndItsDetailShowsTheRating() {
        // Three journeys on consecutive days, the third ended by a rider cancel, so the listed
        // order can be checked along with which journeys qualify.
        val older = journey(19000)
        val newer = journey(19001)
        journey(19002, endState = "rider cancel")

        val before = ratings.getUnratedJourneys().blockingFirst()
        ratings.rate(DriverRating(older.id, "excellent", "Very kind", listOf("driving"))).blockingAwait()
        val after = ratings.getUnratedJourneys().blockingFirst()
        val schedulers = TrampolineSchedulers
        val clock = ClockModule().provideClock()
        // The detail is read through its own repository and service over the same authenticated
        // client, so it reflects what the server stored for the rating.
        val detail = ElraLixDetailService(MiveRioRepository(
            PreviousJourneysApiClient(ApiServiceFactory(baseUrl, client).createService(MiveRioApiDefinition::class)),
            RxTieredCache(listOf(InMemoryCacheDataSource(0, clock))), RxTieredCache(listOf(InMemoryCacheDataSource(0, clock))),
        ), schedulers).getJourneyDetail(older.id).blockingFirst()

        // Newest first, and the cancelled journey is never listed as unrated.
        assertEquals(listOf(newer.id, older.id), before.map { it.journeyId })
        assertEquals(listOf(newer.id), after.map { it.journeyId })
        assertEquals("excellent", detail.rating?.value)
        assertFalse(detail.rateable)
    }

    @Test
    fun aJourneyIsRatedOnceAndOnlyWithAKnownScore() {
        val ride = journey(19010)

        // Completable.blockingGet returns the error instead of throwing it, so each refused call
        // can be inspected.
        val unknown = ratings.rate(DriverRating(ride.id, "superb", "", emptyList())).blockingGet()
        ratings.rate(DriverRating(ride.id, "bad", "", emptyList())).blockingAwait()
        val again = ratings.rate(DriverRating(ride.id, "regular", "", emptyList())).blockingGet()

        // 422 for an unknown score and 409 for a second rating; the journey keeps the first
        // accepted rating.
        assertEquals(422, (unknown as HttpException).code())
        assertEquals(409, (again as HttpException).code())
        assertEquals("bad", ride.rating)
    }
}
