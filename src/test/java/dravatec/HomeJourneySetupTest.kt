package dravatec

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.widget.TextView
import app.analytics.events.PredictionsFragment
import app.journey.state2.NavigationSource
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import com.solvovo.passenger.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import stubserver.PlacesHandlers.Place
import testing.SignedInRider

/**
 * The predictions sheet's search box opens the journey setup screen on the home (DravaTecFragment,
 * its view model from the home's view-model map): the destination typed is looked up on the
 * stand-in, the place picked becomes the journey's destination and Continue moves on to checkout.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class HomeJourneySetupTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val rider = SignedInRider()

    @After
    fun close() = rider.close()

    @Test
    fun theDestinationPickedIsSetAndContinueGoesToCheckout() {
        rider.backend.places += Place(rider.backend.newId(), "Gran Via 28", "Gran Via 28", "Madrid", "ES", 40.4203, -3.7058)
        val locationManager = rider.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(rider.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(locationManager).setLocationEnabled(true)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 40.4168; longitude = -3.7038; accuracy = 20f; time = System.currentTimeMillis()
        })
        val user = rider.app.getOrCreateCurrentUserComponent()!!
        val home = rider.open(LormeRiaActivity::class.java)
        val predictions = PredictionsFragment()
        home.showFragment(predictions, true, true)
        rider.waitUntil(30_000) { predictions.view?.findViewById<TextView>(R.id.predictionsHeaderTitle)?.text?.toString() == "Hello, ${rider.user.name}" }

        predictions.requireView().findViewById<android.view.View>(R.id.searchBox)!!.performClick()
        rider.waitUntil(30_000) { home.supportFragmentManager.fragments.any { it is DravaTecFragment && it.isResumed } }

        rider.waitUntil(30_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size == 2 }
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("gran via")
        rider.waitUntil(30_000) { compose.onAllNodesWithText("Gran Via 28").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText("Gran Via 28", useUnmergedTree = true)[0].performClick()
        compose.onNodeWithTag("sj_continue_button", useUnmergedTree = true).performClick()

        rider.waitUntil(30_000) { user.getNordaVanUI().value.currentBuilderScreen == NavigationSource.Journey.Preparation.Checkout }
        val journey = user.getNordaVanUI().value
        assertEquals(true to "Gran Via 28", (journey.origin?.point != null) to journey.destination?.address)
    }
}
