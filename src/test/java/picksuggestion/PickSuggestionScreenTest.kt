package picksuggestion

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.PredictionsFragment
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.user.UserPaymentMethod
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import com.cydaza.rider.presentation.states.vehicle_selector.VehicleSelectorFragment
import com.cydaza.rider.presentation.suggestions.picksuggestion.PickSuggestionActivity
import com.solvovo.passenger.android.R
import dravatec.DravaTecFragment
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
        rider.backend.places += Place(rider.backend.newId(), "Gran Via 28", "Gran Via 28", "Madrid", "ES", 40.4203, -3.7058)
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
        val locationManager = rider.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(rider.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(locationManager).setLocationEnabled(true)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 40.4168; longitude = -3.7038; accuracy = 20f; time = System.currentTimeMillis()
        })
        val user = rider.app.getOrCreateCurrentUserComponent()!!
        user.userRepository().run { saveUser(getUser()!!.copy(currentPaymentMethodId = "card-1", userPaymentMethod = UserPaymentMethod("card-1", "card", "valid"))) }
        val home = homeScreen.setup().get()
        val predictions = PredictionsFragment()
        home.showFragment(predictions, true, true)
        rider.waitUntil(30_000) { predictions.view?.findViewById<View>(R.id.searchBox) != null }
        predictions.requireView().findViewById<View>(R.id.searchBox)!!.performClick()
        rider.waitUntil(30_000) { home.supportFragmentManager.fragments.any { it is DravaTecFragment && it.isResumed } }
        rider.waitUntil(30_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size == 2 }
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("gran via")
        rider.waitUntil(30_000) { compose.onAllNodesWithText("Gran Via 28").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText("Gran Via 28", useUnmergedTree = true)[0].performClick()
        compose.onNodeWithTag("sj_continue_button", useUnmergedTree = true).performClick()
        rider.waitUntil(30_000) {
            val list = home.supportFragmentManager.fragments.filterIsInstance<VehicleSelectorFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.vehicleTypeCollapsed)
            list != null && (0 until list.childCount).any { list.getChildAt(it).findViewById<TextView>(R.id.vehicleTypePrice)?.text?.isNotEmpty() == true }
        }
        // The pickup the rider's position suggests, still to confirm (as the map reports it).
        user.nordaVanActions().setPoint(Point(40.4199, -3.7019))
        // The order button ignores taps in the first half second of the clock (ClickThrottle).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        home.findViewById<View>(R.id.vehicleTypeOrderButton)!!.performClick()
        rider.waitUntil(30_000) { home.supportFragmentManager.fragments.any { it is ConfirmPickupFragment } }
        return home
    }
}
