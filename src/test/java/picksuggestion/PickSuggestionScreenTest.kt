package picksuggestion

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import com.cydaza.rider.presentation.suggestions.picksuggestion.PickSuggestionActivity
import com.solvovo.passenger.android.R
import journeytest.rows
import journeytest.selectorFromContinue
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import presentation.confirmpickup.ConfirmPickupFragment
import start.StandInRiderApplication
import stubserver.PlacesHandlers.Place
import testing.SignedInRider
import java.time.Duration

/**
 * The address search as the confirm-pickup sheet opens it (its search field, FlowNavigator.goToPickSuggestion),
 * reached on the home from the journey setup's Continue and the vehicle selector's order button: typing an
 * address lists the stand-in's places that hold every word, and the one picked is the pickup the sheet shows in its place.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class PickSuggestionScreenTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val rider = SignedInRider()
    private val homeScreen = Robolectric.buildActivity(LormeRiaActivity::class.java)

    @After
    fun signOut() {
        homeScreen.pause().stop().destroy()
        rider.close()
    }

    @Test
    fun theAddressPickedInTheSearchIsThePickup() {
        rider.backend.places += Place(rider.backend.newId(), "Calle de Alcala 42", "Calle de Alcala 42", "Madrid", "ES", 40.4199, -3.7019)
        rider.backend.places += Place(rider.backend.newId(), "Calle Mayor 5", "Calle Mayor 5", "Madrid", "ES", 40.4153, -3.7074)
        val home = confirmPickupSheetFromTheHome()
        // The map never loads under Robolectric: the pickup it is centred on reaches the sheet as the map reports it.
        home.markerObservers().forEach { it.onCenterChanged(Point(40.4199, -3.7019), true) }
        rider.waitUntil(30_000) { compose.onAllNodes(hasText("Calle de Alcala 42") and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasText("Calle de Alcala 42") and hasClickAction())[0].performClick()

        rider.waitUntil(30_000) { shadowOf(home).peekNextStartedActivity()?.component?.className == PickSuggestionActivity::class.java.name }
        homeScreen.pause().stop()
        val searchScreen = Robolectric.buildActivity(PickSuggestionActivity::class.java, shadowOf(home).nextStartedActivity).setup()
        val search = searchScreen.get()
        rider.waitUntil { search.findViewById<EditText>(R.id.searchBox) != null }
        search.findViewById<EditText>(R.id.searchBox)!!.setText("calle mayor")
        rider.waitUntil(30_000) { compose.onAllNodesWithText("Calle Mayor 5").fetchSemanticsNodes().isNotEmpty() }
        assertTrue(compose.onAllNodesWithText("Gran Via 28").fetchSemanticsNodes().isEmpty())
        compose.onNodeWithText("Calle Mayor 5", useUnmergedTree = true).performClick()
        rider.waitUntil { search.isFinishing }
        searchScreen.pause().stop().destroy()

        homeScreen.restart().start().resume()
        rider.waitUntil(30_000) { compose.onAllNodes(hasText("Calle Mayor 5") and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        assertTrue(compose.onAllNodes(hasText("Calle de Alcala 42") and hasClickAction()).fetchSemanticsNodes().isEmpty())
    }

    private fun confirmPickupSheetFromTheHome(): LormeRiaActivity {
        val user = rider.app.getOrCreateCurrentUserComponent()!!
        val home = rider.selectorFromContinue(compose, homeScreen, card = true)
        rider.waitUntil(30_000) { rows(home).isNotEmpty() }
        // The pickup the rider's position suggests, still to confirm (as the map reports it).
        user.nordaVanActions().setPoint(Point(40.4199, -3.7019))
        // The order button ignores taps in the first half second of the clock (ClickThrottle).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        home.findViewById<View>(R.id.vehicleTypeOrderButton)!!.performClick()
        rider.waitUntil(30_000) { home.supportFragmentManager.fragments.any { it is ConfirmPickupFragment } }
        return home
    }
}
