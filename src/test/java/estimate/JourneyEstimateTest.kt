/*
 * Calls the v3 estimate endpoint directly through ApiServiceFactory, with a freshly created user's
 * access token. The response is turned into the domain model with a fixed clock. One test checks
 * the products and prices of a three-stop route. The other checks that a single stop fails after
 * the request was sent.
 */
package estimate

import clock.Clock
import com.cydaza.rider.data.estimate.JourneyEstimateApiDefinition
import estimate.api.JourneyEstimationRequest
import java.util.Date
import network.api.ApiServiceFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rider.state.PointApiModel
import rider.state.StopApiModel
import standin.StandInHost
import stubserver.StubServer

/** Estimating a journey's products and prices through the app's estimate API, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class JourneyEstimateTest {

    private val environment = StandInHost.environment()
    private val state = StubServer.running!!.state
    private val clock = object : Clock {
        override fun getDate() = Date(1_000L)
        override fun currentTimeMillis() = 1_000L
    }

    private fun api(): JourneyEstimateApiDefinition {
        // Each call creates a new user with an email and phone built from newId; the phone keeps
        // at most the first five digits of that id.
        val user = state.createUser("Ada", "estimate-${state.newId()}@mail.test", "+34", "6002${state.newId().filter(Char::isDigit).take(5)}")
        return ApiServiceFactory(environment.baseUrl(), StandInHost.client(state.openSession(user).accessToken))
            .createService(JourneyEstimateApiDefinition::class)
    }

    /**
     * Points become stops in the order given; the group id "group-1" is expected back on every
     * product.
     */
    private fun request(vararg points: Pair<Double, Double>) = JourneyEstimationRequest(
        "group-1", "standard", null, points.map { StopApiModel(point = PointApiModel(it.first, it.second)) },
        null, "", false, null, null,
    )

    @Test
    fun aRouteIsPricedPerProductOfItsServiceType() {
        val estimation = api().requestEstimationV3(request(40.4169 to -3.7035, 40.4065 to -3.6895, 40.4200 to -3.6880), null, true, false)
            .blockingFirst().data.toDomain(clock)

        assertEquals(listOf("Lite", "XL"), estimation.products.map { it.name })
        val lite = estimation.products.first()
        val total = lite.getFinalPrice()!!
        // The final price is in cents and is formatted with two-digit cents, e.g. 1234 gives
        // "12.34 €", which must match the price text the API returned.
        assertEquals("%d.%02d €".format(total / 100, total % 100), lite.price!!.formattedPriceWithDiscount)
        assertTrue(estimation.products[1].getFinalPrice()!! > total)
        assertEquals(listOf("group-1", "group-1"), estimation.products.map { it.groupId })
        assertEquals(1_000L, lite.receivedAtLocalTime)
    }

    @Test
    fun aJourneyOfOneStopIsRefused() {
        // runCatching holds the error thrown by blockingFirst; the path check below shows the
        // refused request did reach the estimate endpoint.
        val result = runCatching { api().requestEstimationV3(request(40.4169 to -3.7035), null, true, false).blockingFirst() }

        assertTrue(result.isFailure)
        assertTrue(StubServer.running!!.received.last().path.endsWith("rider-cp/api/v3/journey/estimate"))
    }
}
