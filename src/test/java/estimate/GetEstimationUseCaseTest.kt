package estimate

import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.estimate.GetEstimationUseCaseImpl
import com.cydaza.rider.domain.state.Stop
import journeytest.StandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import testing.SignedInRider

/** The estimate use case over the user graph's estimates: a journey priced again comes from the cache unless re-estimated. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApplication::class)
class GetEstimationUseCaseTest {

    private val standIn = StandIn()
    private val rider = SignedInRider(standIn)

    @After
    fun close() = rider.close()

    @Test
    fun theSameJourneyIsPricedOnceUnlessReestimated() {
        val user = rider.app.getOrCreateCurrentUserComponent()!!
        val estimates = GetEstimationUseCaseImpl(user.estimateResource(), user.userRepository())
        val stops = listOf(
            Stop("Gran Via 1", "Gran Via 1", Point(40.4203, -3.7058), null, type = Stop.PICK_UP, route = null, meetingPoint = null),
            Stop("Museum", "Paseo del Prado 8", Point(40.4138, -3.6921), null, type = Stop.DROP_OFF, route = null, meetingPoint = null),
        )
        // Counts only estimate requests carrying this rider's bearer token, so requests from other
        // users on the shared server do not change the count.
        fun asked() = standIn.server.received.count { it.path.endsWith("rider-cp/api/v3/journey/estimate") && it.bearer() == standIn.token }

        val first = estimates.execute(null, stops, false, null, false).blockingFirst()
        val again = estimates.execute(null, stops, false, null, false).blockingFirst()
        assertEquals(listOf("Lite", "XL"), first.products.map { it.name })
        // Pairing checks two things in one assertion: the second result equals the first, and only
        // one request was sent by then.
        assertEquals(first to 1, again to asked())

        // The third argument set to true forces a new request even for the same stops, taking the
        // count from 1 to 2.
        estimates.execute(null, stops, true, null, false).blockingFirst()
        assertEquals(2, asked())
    }
}
