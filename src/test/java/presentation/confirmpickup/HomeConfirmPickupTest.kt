package presentation.confirmpickup

import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.journey5.NordaVanUILocation
import app.journey5.PickupReason
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.estimate.GetEstimationUseCaseImpl
import com.cydaza.rider.domain.state.Stop
import com.cydaza.rider.domain.user.UserPaymentMethod
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import com.solvovo.passenger.android.R
import journeytest.StandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import stubserver.JourneyStateHandlers
import stubserver.PlacesHandlers.Place
import testing.SignedInRider
import java.time.Duration
import java.util.Date

/**
 * The home's confirm-pickup sheet (ConfirmPickupFragment, its presenter from the home's view-model
 * map) for a journey priced by the estimate data layer on the stand-in: the rider moves the map,
 * the place there becomes the pickup, and confirming requests the journey from it with the product
 * chosen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class HomeConfirmPickupTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val standIn = StandIn()
    private val rider = SignedInRider(standIn)

    @After
    fun close() = rider.close()

    @Test
    fun theRiderMovesThePickupAndTheEstimatedJourneyIsRequestedFromThere() {
        rider.backend.places += Place(rider.backend.newId(), "Calle de Alcala 42", "Calle de Alcala 42", "Madrid", "ES", 40.4199, -3.7019)
        val user = rider.app.getOrCreateCurrentUserComponent()!!
        user.userRepository().run { saveUser(getUser()!!.copy(currentPaymentMethodId = "card-1", userPaymentMethod = UserPaymentMethod("card-1", "card", "valid"))) }
        val setup = user.nordaVanActions()
        setup.setOrigin(NordaVanUILocation(stop = Stop("Gran Via 1", "Gran Via 1", Point(40.4203, -3.7058), null, type = Stop.PICK_UP, route = null, meetingPoint = null)))
        setup.setDestination(NordaVanUILocation(stop = Stop("Museum", "Paseo del Prado 8", Point(40.4138, -3.6921), null, type = Stop.DROP_OFF, route = null, meetingPoint = null)))
        setup.setRejectReason(PickupReason.LOW_ACCURACY)
        // The vehicle selector's part (out of the build): the journey priced and its first product chosen.
        val estimation = GetEstimationUseCaseImpl(user.estimateResource(), user.userRepository())
            .execute(null, user.getNordaVanUI().value.stops, false, null, false).blockingFirst()
        val lite = estimation.products.first()
        setup.setProducts(estimation.products)
        setup.setEstimation(lite, lite.ttlInSeconds, Date(lite.receivedAtLocalTime), lite.keepPriceRadio,
            lite.price?.formattedPriceWithDiscount, lite.getFinalPrice(), lite.price?.currency, lite.hasSurge, lite.paymentConfig, lite.noisyOptimus)

        val home = rider.open(LormeRiaActivity::class.java)
        home.showFragment(ConfirmPickupFragment(), true, true)
        val title = rider.app.getString(R.string.confirm_pickup_title)
        rider.waitUntil(30_000) { compose.onAllNodesWithText(title).fetchSemanticsNodes().isNotEmpty() }

        home.markerObservers().forEach { it.onCenterChanged(Point(40.4199, -3.7019), true) }
        rider.waitUntil(30_000) { compose.onAllNodesWithText("Calle de Alcala 42").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(rider.app.getString(R.string.confirm_pickup_gps_accuracy_subtitle)).assertExists()
        // The button ignores taps in the first half second of the clock (ClickThrottle), which a loaded run may not have passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        compose.onNodeWithTag("cpu_primary_button", useUnmergedTree = true).performClick()

        rider.waitUntil(30_000) { standIn.backend.journeys.values.any { it.userId == standIn.user.id } }
        val journey = standIn.backend.journeys.values.single { it.userId == standIn.user.id }
        assertEquals(40.4199 to -3.7019, JourneyStateHandlers.details.getValue(journey.id).stops.first().let { it.latitude to it.longitude })
        val sent = standIn.server.received.last { it.method == "POST" && it.path.endsWith("rider-cp/api/v2/journeys") }.json()
        assertEquals("lite", sent.get("vehicle_type_id").asString)
    }
}
