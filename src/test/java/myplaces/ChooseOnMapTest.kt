package myplaces

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.PredictionsFragment
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.presentation.customviews.form.FormEditTextField
import com.cydaza.rider.presentation.myplaces.addorupdate.AddOrUpdatePlaceFlowActivity
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import com.cydaza.rider.presentation.suggestions.map.ChooseLocationFromMapActivity
import com.solvovo.passenger.android.R
import journeytest.locatedAt
import journeytest.online
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import stubserver.PlacesHandlers.Place
import testing.SignedInRider

/**
 * The home's predictions sheet offers to save the rider's home; its place flow's address search has
 * "Choose on the map", which opens the map picker (the search's LocationSelectorNavigator): the point
 * the map is moved to is looked up on the stand-in, and the confirmed point comes back to the place's
 * form as its address.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class ChooseOnMapTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val rider = SignedInRider()

    @After
    fun signOut() = rider.close()

    @Test
    fun thePointConfirmedOnTheMapIsTheHomesAddress() {
        rider.backend.places += Place(rider.backend.newId(), "Gran Via 28", "Gran Via 28", "Madrid", "ES", 40.4203, -3.7058)
        // The stand-in's predictions offer the rider, who has no home yet, to add one.
        rider.backend.places += Place(rider.backend.newId(), "", "", "Madrid", "ES", 40.4168, -3.7038, source = "user", tag = "add_home", userId = rider.user.id)
        rider.locatedAt(40.4168, -3.7038, 20f)
        // The backend is reachable: the idle home shows its predictions sheet by itself.
        rider.online()
        val home = rider.open(LormeRiaActivity::class.java)
        fun addHomeRow() = home.supportFragmentManager.fragments.filterIsInstance<PredictionsFragment>().singleOrNull()
            ?.view?.findViewById<RecyclerView>(R.id.predictionsList)?.let { list ->
            (0 until list.childCount).map(list::getChildAt).firstOrNull { row -> ArrayList<View>().also { row.findViewsWithText(it, "Home", View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty() }
        }
        rider.waitUntil(30_000) { addHomeRow() != null }
        addHomeRow()!!.performClick()

        rider.waitUntil(30_000) { shadowOf(home).peekNextStartedActivity()?.component?.className == AddOrUpdatePlaceFlowActivity::class.java.name }
        val flowScreen = Robolectric.buildActivity(AddOrUpdatePlaceFlowActivity::class.java, shadowOf(home).nextStartedActivity).setup()
        val flow = flowScreen.get()
        rider.waitUntil { flow.findViewById<FormEditTextField>(R.id.addressField) != null }
        flow.findViewById<View>(R.id.addressFieldContainer)!!.performClick()
        rider.waitUntil { flow.findViewById<EditText>(R.id.searchBox) != null }

        rider.waitUntil(30_000) { compose.onAllNodesWithText("Choose on the map").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Choose on the map", useUnmergedTree = true).performClick()
        rider.waitUntil { shadowOf(flow).peekNextStartedActivity() != null }
        flowScreen.pause().stop()
        val pickerScreen = Robolectric.buildActivity(ChooseLocationFromMapActivity::class.java, shadowOf(flow).nextStartedActivity).setup()
        val picker = pickerScreen.get()

        // The map never loads under Robolectric: the rider's drag reaches the screen as the map reports it.
        picker.onMapMoved(Point(40.4204, -3.7057), userInitiated = true)
        rider.waitUntil { picker.findViewById<TextView>(R.id.setOnMapAddress)!!.text.toString() == "Gran Via 28" }
        picker.findViewById<View>(R.id.confirmButton)!!.performClick()
        rider.waitUntil { picker.isFinishing }
        pickerScreen.pause().stop().destroy()

        flowScreen.restart().start().resume()
        rider.waitUntil { flow.findViewById<FormEditTextField>(R.id.addressField)?.getText()?.toString() == "Gran Via 28" }
        assertEquals("Gran Via 28", flow.findViewById<FormEditTextField>(R.id.addressField)!!.getText().toString())
        flowScreen.pause().stop().destroy()
    }
}
