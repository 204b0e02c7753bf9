package syrevan

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import journeytest.awaitText
import journeytest.selectorFromContinue
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import stubserver.JourneyRequestState
import testing.SignedInRider

/**
 * An estimate the server refused: the journey setup's Continue on the home, with the rider's pickup in an area
 * the stand-in serves no pickups in, shows the estimation-error sheet with the server's explanation and action
 * (SyreVanPresenterTest: the action opens the address search).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class SyreVanSheetTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val rider = SignedInRider()
    // Around the rider's located place, the pickup of selectorFromContinue.
    private val closed = JourneyRequestState.ClosedPickupArea(40.4168, -3.7038, 1.0, "No service here", "We don't pick up at this address yet.")

    @After
    fun close() {
        rider.backend.journeyRequest.closedPickupAreas.remove(closed)
        rider.close()
    }

    @Test
    fun anEstimateRefusedForThePickupShowsTheServersExplanation() {
        rider.backend.journeyRequest.closedPickupAreas += closed
        val home = rider.selectorFromContinue(compose)
        rider.waitUntil(40_000) { home.supportFragmentManager.fragments.any { it is SyreVanFragment && it.isResumed } }
        val texts = home.awaitText("We don't pick up at this address yet.", 40_000)
        assertTrue(texts.toString(), texts.containsAll(listOf("No service here", "Change address")))
    }
}
