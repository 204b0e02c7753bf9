package app.nordavan

import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import app.journey.state2.NavigationSource
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import dravatec.DravaTecFragment
import journeytest.awaitText
import journeytest.locatedAt
import journeytest.online
import journeytest.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import testing.SignedInRider
import java.time.Duration

/**
 * "We don't operate here yet": the rider's phone is in Lisbon, outside every service area of the stand-in, whose
 * place lookup there answers that there is no service (503). The home's predictions sheet asks the service level at
 * the rider's point (PredictionsPresenter.subscribeToServiceLevel) and hands over to the no-service sheet; its
 * "Order a journey in another area" (NordaVanPresenter.onConfirmClicked) opens the journey setup for that area.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class HomeNoServiceHereSheetTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val rider = SignedInRider()

    @After
    fun close() = rider.close()

    /** The home for a rider in Lisbon, with the backend reachable (the idle home shows its predictions sheet by itself). */
    private fun homeInLisbon(): LormeRiaActivity {
        rider.locatedAt(38.7223, -9.1393, 20f)
        rider.online()
        val home = rider.open(LormeRiaActivity::class.java)
        rider.waitUntil(60_000) { home.supportFragmentManager.fragments.any { it is NoServiceHereFragment && it.isResumed } }
        return home
    }

    @Test
    fun aRiderOutsideEveryServiceAreaIsToldThereIsNoServiceThere() {
        val home = homeInLisbon()

        val texts = home.awaitText("We don't operate here yet", 30_000)

        assertEquals(true, "Journeys can't start in this area. Move the pickup point or order in another area." in texts)
    }

    @Test
    fun orderingInAnotherAreaOpensTheJourneySetup() {
        val user = rider.app.getOrCreateCurrentUserComponent()!!
        val home = homeInLisbon()
        home.awaitText("Order a journey in another area", 30_000)
        // The sheet's button ignores taps in the first half second of the clock (ClickThrottle).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        home.tap("Order a journey in another area")

        rider.waitUntil(60_000) { home.supportFragmentManager.fragments.any { it is DravaTecFragment && it.isResumed } }
        rider.waitUntil(30_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size == 2 }
        assertEquals(NavigationSource.Journey.ForAnotherArea.NordaVanUi, user.getNordaVanUI().value.altSelectedScreen)
    }
}
