package payment

import android.os.Looper
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import app.experiments.ExperimentKeys
import app.journey5.PickupReason
import app.searching.SearchingFragment
import com.cydaza.rider.domain.deviceposition.model.Point
import com.solvovo.passenger.android.R
import experiments.ExperimentVariant
import journeytest.StandIn
import journeytest.rows
import journeytest.selectorFromContinue
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import start.StandInRiderApplication
import start.StartApp
import stubserver.PaymentHandlers
import stubserver.PlacesHandlers.Place
import testing.SignedInRider
import java.time.Duration
import java.util.concurrent.CountDownLatch

/**
 * A journey ordered from the home (setup, vehicle selector, confirmed pickup) and paid with a card whose bank asks for
 * strong customer authentication: the stand-in refuses it until the payment is authenticated. The refusal comes once
 * the home has moved to the journey's searching sheet (as over a network: the move runs on the journey's local state,
 * before the answer), whose presenter hands the step to the 3DS2 SDK; when the bank's authentication does not go
 * through the rider is told the journey was not requested, and none is made.
 */
@RunWith(PaymentScreenTest.Runner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class JourneyAuthenticationTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val standIn = StandIn()
    private val wallet = PaymentHandlers.Wallet().apply {
        methods += PaymentHandlers.Method("card-1", "card", "master •••• 4444", bin = "555555"); defaultId = "card-1"
    }.also { standIn.backend.wallets[standIn.user.id] = it }
    private val rider = SignedInRider(standIn)

    @After
    fun close() {
        standIn.backend.scaIssuers.clear()
        standIn.backend.journeyRequestGate = null
        rider.close()
    }

    @Test
    fun aJourneyWhoseBankDoesNotAuthenticateThePaymentIsNotRequestedAndTheRiderIsTold() {
        // No ACS stands in, so a challenging bank's authentication cannot go through.
        standIn.backend.scaIssuers["555555"] = true
        val answer = CountDownLatch(1).also { standIn.backend.journeyRequestGate = it }
        // The searching sheet over the journey's creating state, as the developers' experiments screen sets it.
        rider.app.appComponent.getSaveExperimentVariantLocallyUseCase().execute(ExperimentKeys.SEARCHING, ExperimentVariant.VARIANT_A)
        rider.backend.places += Place(rider.backend.newId(), "Calle de Alcala 42", "Calle de Alcala 42", "Madrid", "ES", 40.4199, -3.7019)
        val home = rider.selectorFromContinue(compose, card = true)
        rider.waitUntil(30_000) { rows(home).size == 2 }
        // A pickup suggested away from the device's position (as HomeConfirmPickupTest sets it): the order asks to confirm it.
        rider.app.getOrCreateCurrentUserComponent()!!.nordaVanActions().run {
            setPoint(Point(40.4180, -3.7050))
            setRejectReason(PickupReason.ESTIMATED_ORIGIN_CHANGED)
        }
        // The order button ignores taps in the first half second of the clock (ClickThrottle).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        home.findViewById<View>(R.id.vehicleTypeOrderButton)!!.performClick()
        rider.waitUntil(30_000) { compose.onAllNodesWithText(rider.app.getString(R.string.confirm_pickup_title)).fetchSemanticsNodes().isNotEmpty() }
        home.markerObservers().forEach { it.onCenterChanged(Point(40.4199, -3.7019), true) }
        rider.waitUntil(30_000) { compose.onAllNodesWithText("Calle de Alcala 42").fetchSemanticsNodes().isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        compose.onNodeWithTag("cpu_primary_button", useUnmergedTree = true).performClick()
        rider.waitUntil(30_000) { home.supportFragmentManager.fragments.map { it.javaClass } == listOf(SearchingFragment::class.java) }
        answer.countDown()

        val title = rider.app.getString(R.string.psd2_journey_creation_error_alert_title)
        rider.waitUntil(60_000) { ShadowDialog.getShownDialogs().any { dialog -> dialog.window?.decorView?.let { title in StartApp.screenTexts(it) } == true } }
        val requested = standIn.server.received.filter { it.method == "POST" && it.path.endsWith("rider-cp/api/v2/journeys") }
        assertEquals(1, requested.size)
        assertTrue(wallet.scaPayments.containsKey(requested.single().json().get("id").asString))
        assertTrue(standIn.backend.journeys.values.none { it.userId == standIn.user.id })
    }
}
