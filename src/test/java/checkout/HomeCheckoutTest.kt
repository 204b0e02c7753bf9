package checkout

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
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import app.analytics.events.PredictionsFragment
import app.journey.state2.NavigationSource
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.user.UserPaymentMethod
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import com.cydaza.rider.presentation.states.vehicle_selector.VehicleSelectorFragment
import com.solvovo.passenger.android.R
import dravatec.DravaTecFragment
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import presentation.confirmpickup.ConfirmPickupFragment
import start.StandInRiderApplication
import stubserver.PlacesHandlers.Place
import testing.SignedInRider

/**
 * The checkout of a journey set up through the setup screen's Continue: the vehicle selector, as
 * JourneyFragmentNavigator shows it for Preparation.Checkout with CHECKOUT_V4 off. Nothing on this
 * branch shows the navigator's screen for that state yet (the home's observer of the journey being
 * set up, branch i78), so the test shows it as the navigator would; the selector prices the journey
 * on the stand-in and chooses its first product.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class HomeCheckoutTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val rider = SignedInRider()
    private val user by lazy { rider.app.getOrCreateCurrentUserComponent()!! }

    @After
    fun close() = rider.close()

    @Test
    fun orderingWithASuggestedPickupOpensTheConfirmPickupSheet() {
        val home = pricedCheckout().requireActivity()
        user.nordaVanActions().setPoint(Point(40.4199, -3.7019))
        home.findViewById<View>(R.id.vehicleTypeOrderButton)!!.performClick()

        rider.waitUntil(30_000) { home.supportFragmentManager.fragments.any { it is ConfirmPickupFragment } }
    }

    @Test
    fun thePriceWatcherHintTappedSetsThePriceDropAlertOfTheChosenProductsGroup() {
        val selector = pricedCheckout()
        rider.waitUntil(30_000) { selector.sliderState.value.subtitle?.contains("Let me know") == true }
        val hint = selector.sliderState.value.subtitle as Spanned
        hint.getSpans(0, hint.length, ClickableSpan::class.java).single().onClick(selector.requireView())

        val group = user.getNordaVanUI().value.estimateState?.productGroupId!!
        rider.waitUntil(30_000) { rider.backend.priceDropAlerts[rider.user.id]?.contains(group) == true }
        rider.waitUntil(30_000) { selector.sliderState.value.subtitle == "We will let you know if the price drops" }
    }

    private fun pricedCheckout(): VehicleSelectorFragment {
        rider.backend.places += Place(rider.backend.newId(), "Gran Via 28", "Gran Via 28", "Madrid", "ES", 40.4203, -3.7058)
        val locationManager = rider.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(rider.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(locationManager).setLocationEnabled(true)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 40.4168; longitude = -3.7038; accuracy = 20f; time = System.currentTimeMillis()
        })
        user.userRepository().run { saveUser(getUser()!!.copy(currentPaymentMethodId = "card-1", userPaymentMethod = UserPaymentMethod("card-1", "card", "valid"))) }
        val home = rider.open(LormeRiaActivity::class.java)
        val predictions = PredictionsFragment()
        home.showFragment(predictions, true, true)
        rider.waitUntil(30_000) { predictions.view?.findViewById<TextView>(R.id.predictionsHeaderTitle)?.text?.isNotEmpty() == true }
        predictions.requireView().findViewById<View>(R.id.searchBox)!!.performClick()
        rider.waitUntil(30_000) { home.supportFragmentManager.fragments.any { it is DravaTecFragment && it.isResumed } }
        rider.waitUntil(30_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size == 2 }
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("gran via")
        rider.waitUntil(30_000) { compose.onAllNodesWithText("Gran Via 28").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText("Gran Via 28", useUnmergedTree = true)[0].performClick()
        compose.onNodeWithTag("sj_continue_button", useUnmergedTree = true).performClick()
        rider.waitUntil(30_000) { user.getNordaVanUI().value.currentBuilderScreen == NavigationSource.Journey.Preparation.Checkout }
        // The checkout for that state, as JourneyFragmentNavigator shows it (the integrator switches this to Continue's own).
        home.showFragment(VehicleSelectorFragment(), true, true)
        rider.waitUntil(30_000) { user.getNordaVanUI().value.estimatedProduct != null }
        return home.supportFragmentManager.fragments.filterIsInstance<VehicleSelectorFragment>().single()
    }
}
