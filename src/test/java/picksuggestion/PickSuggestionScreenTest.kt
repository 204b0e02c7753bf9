package picksuggestion

import android.widget.EditText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.cydaza.rider.presentation.suggestions.picksuggestion.PickSuggestionActivity
import com.cydaza.rider.presentation.suggestions.picksuggestion.PickSuggestionResult
import com.cydaza.rider.presentation.suggestions.picksuggestion.PickSuggestionView
import com.cydaza.rider.presentation.suggestions.picksuggestion.PickSuggestionViewState
import com.solvovo.passenger.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import screenconfig.ScreenConfig
import start.StandInRiderApplication
import stubserver.PlacesHandlers.Place
import testing.SignedInRider

/**
 * The address search as the confirm-pickup sheet opens it (FlowNavigator.goToPickSuggestion): typing an
 * address lists the stand-in's places that hold every word, and the one picked is handed back under
 * PickSuggestionView's key, where the sheet reads it, as the screen closes. It waits here with
 * DaggerPickSuggestionActivityComponent (see there).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class PickSuggestionScreenTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val rider = SignedInRider()

    @After
    fun signOut() = rider.close()

    @Test
    fun typingAnAddressListsItsPlacesAndThePickedOneIsHandedBack() {
        rider.backend.places += Place(rider.backend.newId(), "Gran Via 28", "Gran Via 28", "Madrid", "ES", 40.4203, -3.7058)
        rider.backend.places += Place(rider.backend.newId(), "Calle Mayor 5", "Calle Mayor 5", "Madrid", "ES", 40.4153, -3.7074)
        val user = rider.app.getOrCreateCurrentUserComponent()!!
        user.viewStateWriter().saveState(PickSuggestionView::class, PickSuggestionViewState(ScreenConfig.Pickup, ""))

        val screen = rider.open(PickSuggestionActivity::class.java)
        rider.waitUntil { screen.findViewById<EditText>(R.id.searchBox) != null }
        screen.findViewById<EditText>(R.id.searchBox)!!.setText("gran via")

        rider.waitUntil { compose.onAllNodesWithText("Gran Via 28").fetchSemanticsNodes().isNotEmpty() }
        assertTrue(compose.onAllNodesWithText("Calle Mayor 5").fetchSemanticsNodes().isEmpty())

        compose.onNodeWithText("Gran Via 28", useUnmergedTree = true).performClick()
        rider.waitUntil { screen.isFinishing }

        val picked = user.resultStateReader().consumeState<PickSuggestionResult>(PickSuggestionView::class)
        assertEquals("Gran Via 28", picked!!.suggestedLocation.title)
    }
}
