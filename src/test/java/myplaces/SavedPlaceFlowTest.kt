/*
 * Runs three place-flow journeys against a backend seeded per test: adding a favourite through the
 * address search, renaming a saved place reached from the places link, and deleting one. openFlow
 * writes the flow's configuration into the user component's view state before opening the
 * activity. The rename test instead lets the places screen start the flow, and rider.follow builds
 * it. Each test ends by comparing the rider's places on the backend as name and address pairs.
 */
package myplaces

import android.widget.EditText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.cydaza.rider.presentation.customviews.form.FormEditTextField
import com.cydaza.rider.presentation.myplaces.addorupdate.AddOrUpdatePlaceFlowActivity
import com.cydaza.rider.presentation.myplaces.home.MyPlacesActivity
import com.cydaza.rider.domain.deviceposition.model.Point
import com.solvovo.passenger.android.R
import domain.Location
import journeytest.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import placeconfig.PlaceConfiguration
import placeconfig.PlaceConfigurationMode
import placeconfig.PlaceScreenConfig
import placeflow.PlaceFlowContract
import placeflow.PlaceFlowViewState
import start.StandInRiderApplication
import start.StartApp
import stubserver.PlacesHandlers.Place
import testing.SignedInRider

/**
 * The add-or-update place flow (AddOrUpdatePlaceFlowActivity on its component) of a signed-in rider,
 * opened as the places screens open it: the place's form, the address search over it, and what the
 * stand-in keeps of the rider's places once the rider saves, renames or deletes one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class SavedPlaceFlowTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val rider = SignedInRider()

    @After
    fun signOut() = rider.close()

    /**
     * The state is saved first so the activity finds its configuration on start. Waiting for the
     * name field means the form is shown before the caller acts.
     */
    private fun openFlow(configuration: PlaceConfiguration): AddOrUpdatePlaceFlowActivity {
        rider.app.getOrCreateCurrentUserComponent()!!.viewStateWriter().saveState(PlaceFlowContract::class, PlaceFlowViewState(configuration))
        return rider.open(AddOrUpdatePlaceFlowActivity::class.java).also { flow ->
            rider.waitUntil { flow.findViewById<FormEditTextField>(R.id.nameFormField) != null }
        }
    }

    /**
     * Requests focus on the field's EditText before setting the text, as typing into it would.
     */
    private fun AddOrUpdatePlaceFlowActivity.typeName(name: String) = findViewById<FormEditTextField>(R.id.nameFormField)!!.editText.run {
        requestFocus()
        setText(name)
    }

    /**
     * Seeded search addresses have no userId and are dropped, so only the rider's own places are
     * compared, in backend order.
     */
    private fun ridersPlaces() = rider.backend.places.filter { it.userId == rider.user.id }.map { it.name to it.address }

    /**
     * Keeps the backend id so that an Edit configuration built from it points at this saved
     * record.
     */
    private fun saved(place: Place) = Location(place.id, place.name, place.address, null, null, place.city, place.country, null, null, null, Point(place.lat, place.lng), true, false, null)

    @Test
    fun aNewFavouriteIsSavedAtTheAddressPickedUnderTheNameTyped() {
        // An unowned place for the search to find; it never appears in ridersPlaces.
        rider.backend.places += Place(rider.backend.newId(), "Gran Via 28", "Gran Via 28", "Madrid", "ES", 40.4203, -3.7058)
        val flow = openFlow(PlaceConfiguration(PlaceScreenConfig.Favorite, PlaceConfigurationMode.Add))

        flow.findViewById<android.view.View>(R.id.addressFieldContainer)!!.performClick()
        rider.waitUntil { flow.findViewById<EditText>(R.id.searchBox) != null }
        flow.findViewById<EditText>(R.id.searchBox)!!.setText("gran via")
        rider.waitUntil { compose.onAllNodesWithText("Gran Via 28").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Gran Via 28", useUnmergedTree = true).performClick()
        // Waits until the picked result fills the form; otherwise the name and save below would
        // act on an empty address.
        rider.waitUntil { flow.findViewById<FormEditTextField>(R.id.addressField)?.getText()?.toString() == "Gran Via 28" }
        flow.typeName("Climbing gym")
        flow.findViewById<android.view.View>(R.id.savePlaceButton)!!.performClick()

        rider.waitUntil { flow.isFinishing }
        assertEquals(listOf("Climbing gym" to "Gran Via 28"), ridersPlaces())
    }

    @Test
    fun aSavedPlaceIsRenamed() {
        rider.backend.places += Place(rider.backend.newId(), "Taller de cerámica", "Calle de Fuencarral 78", "Madrid", "ES", 40.428, -3.702, source = "user", userId = rider.user.id)
        val places = StartApp.launchFromLink("cydaza://rider/locations") as MyPlacesActivity
        rider.waitUntil(30_000) { compose.onAllNodesWithText("Taller de cerámica").fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithText("Taller de cerámica").performClick()
        // Tapping the row is expected to start the flow from the places screen, and follow builds
        // the flow activity from that screen.
        val flow = rider.follow(places, AddOrUpdatePlaceFlowActivity::class.java)
        rider.waitUntil { flow.findViewById<FormEditTextField>(R.id.addressField)?.getText()?.toString() == "Calle de Fuencarral 78" }
        val save = flow.findViewById<android.view.View>(R.id.savePlaceButton)!!
        // Checks that the form is prefilled with the saved name and that save is enabled before
        // any edit.
        assertEquals("Taller de cerámica" to true, flow.findViewById<FormEditTextField>(R.id.nameFormField)!!.getText().toString() to save.isEnabled)
        flow.typeName("Taller de vidrio")
        save.performClick()

        rider.waitUntil { flow.isFinishing }
        // The rename keeps the address and leaves a single place, so the save updated the record
        // and did not add one.
        assertEquals(listOf("Taller de vidrio" to "Calle de Fuencarral 78"), ridersPlaces())
    }

    @Test
    fun aSavedPlaceIsDeleted() {
        val gym = Place(rider.backend.newId(), "Gym", "Calle Mayor 1", "Madrid", "ES", 40.41, -3.70, source = "user", userId = rider.user.id)
        rider.backend.places += gym
        // Opened in Edit mode on the saved gym, so Delete acts on that record.
        val flow = openFlow(PlaceConfiguration(PlaceScreenConfig.Favorite, PlaceConfigurationMode.Edit, saved(gym), gym.name))

        flow.tap("Delete")

        rider.waitUntil { flow.isFinishing }
        // The rider's only place is removed; any entry left over fails the comparison.
        assertEquals(emptyList<Pair<String, String>>(), ridersPlaces())
    }
}
