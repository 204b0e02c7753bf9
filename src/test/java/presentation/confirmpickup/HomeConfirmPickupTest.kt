package presentation.confirmpickup

import android.os.Looper
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import app.journey5.PickupReason
import com.cydaza.rider.domain.deviceposition.model.Point
import com.solvovo.passenger.android.R
import journeytest.StandIn
import journeytest.rows
import journeytest.selectorFromContinue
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

/**
 * The home's confirm-pickup sheet, as ordering from the vehicle selector with a suggested pickup opens
 * it (home, journey setup, Continue, selector): the rider moves the map from the suggested point, the
 * place there becomes the pickup, and confirming requests the journey from it with the product chosen.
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
        val home = rider.selectorFromContinue(compose, card = true)
        rider.waitUntil(30_000) { rows(home).size == 2 }
        // The estimate's suggested pickup (nothing in this build suggests one yet).
        rider.app.getOrCreateCurrentUserComponent()!!.nordaVanActions().run {
            setPoint(Point(40.4180, -3.7050))
            setRejectReason(PickupReason.ESTIMATED_ORIGIN_CHANGED)
        }
        // The rows and the order button ignore taps in the first half second of the clock (ClickThrottle).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        home.findViewById<View>(R.id.vehicleTypeOrderButton)!!.performClick()
        val title = rider.app.getString(R.string.confirm_pickup_title)
        rider.waitUntil(30_000) { compose.onAllNodesWithText(title).fetchSemanticsNodes().isNotEmpty() }

        home.markerObservers().forEach { it.onCenterChanged(Point(40.4199, -3.7019), true) }
        rider.waitUntil(30_000) { compose.onAllNodesWithText("Calle de Alcala 42").fetchSemanticsNodes().isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        compose.onNodeWithTag("cpu_primary_button", useUnmergedTree = true).performClick()

        rider.waitUntil(30_000) { standIn.backend.journeys.values.any { it.userId == standIn.user.id } }
        val journey = standIn.backend.journeys.values.single { it.userId == standIn.user.id }
        assertEquals(40.4199 to -3.7019, JourneyStateHandlers.details.getValue(journey.id).stops.first().let { it.latitude to it.longitude })
        val sent = standIn.server.received.last { it.method == "POST" && it.path.endsWith("rider-cp/api/v2/journeys") }.json()
        assertEquals("lite", sent.get("vehicle_type_id").asString)
    }
}
