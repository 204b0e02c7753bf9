package analytics

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.journey5.PickupReason
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import com.solvovo.passenger.android.R
import journeytest.StandIn
import journeytest.rows
import journeytest.selectorFromContinue
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import presentation.confirmpickup.ConfirmPickupFragment
import start.StandInRiderApplication
import start.StartApp
import stubserver.JourneyRequestHandlers
import stubserver.PlacesHandlers.Place
import testing.SignedInRider
import java.time.Duration

/**
 * The estimate expired while the price rose: the journey requested from the home (setup, vehicle selector, order,
 * confirmed pickup) meets the expired estimate, is priced again, and the confirm-price sheet shows why the price
 * changed and the new price; confirming it requests the journey.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class ConfirmPriceTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val standIn = StandIn()
    private val rider = SignedInRider(standIn)
    private val pricing = standIn.backend.journeyRequest
    private val prices = pricing.products.toList()
    private var homeScreen: ActivityController<LormeRiaActivity>? = null

    @After
    fun close() {
        pricing.estimateTtlSeconds = JourneyRequestHandlers.ESTIMATE_TTL_SECONDS
        prices.forEachIndexed(pricing.products::set)
        homeScreen?.pause()?.stop()?.destroy()
        rider.close()
    }

    @Test
    fun theRiderSeesTheNewPriceAndConfirmsIt() {
        pricing.estimateTtlSeconds = 1
        rider.backend.places += Place(rider.backend.newId(), "Calle de Alcala 42", "Calle de Alcala 42", "Madrid", "ES", 40.4199, -3.7019)
        val home = rider.selectorFromContinue(compose, Robolectric.buildActivity(LormeRiaActivity::class.java).also { homeScreen = it }, card = true)
        rider.waitUntil(30_000) { rows(home).size == 2 }
        val lite = rows(home).single { it.findViewById<TextView>(R.id.vehicleTypeName)!!.text.toString() == "Lite" }
        val price = lite.findViewById<TextView>(R.id.vehicleTypePrice)!!.text.toString().filter(Char::isDigit).toInt()
        // A pickup suggested away from the device's position (as VehicleSelectorScreenTest sets it): the order asks to confirm it.
        rider.app.getOrCreateCurrentUserComponent()!!.nordaVanActions().run { setPoint(Point(40.4199, -3.7019)); setRejectReason(PickupReason.ESTIMATED_ORIGIN_CHANGED) }
        // The rows and the order button ignore taps in the first half second of the clock (ClickThrottle).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        lite.performClick()
        home.findViewById<View>(R.id.vehicleTypeOrderButton)!!.performClick()
        rider.waitUntil(30_000) { home.supportFragmentManager.fragments.any { it is ConfirmPickupFragment && it.isResumed } }
        // The rider drags the map to the pickup, as HomeConfirmPickupTest does; the place there becomes the pickup.
        home.markerObservers().forEach { it.onCenterChanged(Point(40.4199, -3.7019), true) }
        rider.waitUntil(30_000) { compose.onAllNodesWithText("Calle de Alcala 42").fetchSemanticsNodes().isNotEmpty() }
        // Meanwhile the estimate expired and the price rose by 5 €.
        pricing.estimateTtlSeconds = JourneyRequestHandlers.ESTIMATE_TTL_SECONDS
        prices.forEachIndexed { i, product -> pricing.products[i] = product.copy(baseFareCents = product.baseFareCents + 500) }
        Thread.sleep(1_500)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        compose.onNodeWithTag("cpu_primary_button", useUnmergedTree = true).performClick()

        val title = rider.app.getString(R.string.confirm_price_expired_title)
        rider.waitUntil(30_000) { compose.onAllNodesWithText(title).fetchSemanticsNodes().isNotEmpty() }
        val sheet = StartApp.screenTexts(home.supportFragmentManager.fragments.single { it is ConfirmPriceFragment }.requireView())
        val newPrice = sheet[sheet.indexOf(title) + 1]
        assertTrue(newPrice, newPrice.endsWith("€") && newPrice.filter(Char::isDigit).toInt() > price)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        compose.onNodeWithText(rider.app.getString(R.string.confirm_price_button)).performClick()
        rider.waitUntil(30_000) { standIn.backend.journeys.values.any { it.userId == standIn.user.id } }
        val sent = standIn.server.received.last { it.method == "POST" && it.path.endsWith("rider-cp/api/v2/journeys") }.json()
        assertEquals("lite", sent.get("vehicle_type_id").asString)
    }
}
