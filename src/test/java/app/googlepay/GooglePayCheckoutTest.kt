package app.googlepay

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.PredictionsFragment
import app.di8.UserComponent
import com.cydaza.rider.domain.user.UserPaymentMethod
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import com.cydaza.rider.presentation.states.vehicle_selector.VehicleSelectorFragment
import com.google.android.gms.wallet.PaymentsClient
import com.solvovo.passenger.android.R
import dravatec.DravaTecFragment
import journeytest.StandIn
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import stubserver.PaymentHandlers.GPayRegion
import stubserver.PlacesHandlers.Place
import testing.SignedInRider
import java.time.Duration

/**
 * Google Pay at the ride checkout: the session's start finds it offered in the region and the device ready, and makes
 * it the rider's way to pay; ordering from the vehicle selector opens the Google Pay sheet for the price, and the
 * journey is requested with the token of the payment the rider picks there.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class GooglePayCheckoutTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val standIn = StandIn()
    private val rider = SignedInRider(standIn)

    @After
    fun close() {
        PaymentsClient.setReadyToPay(false)
        rider.close()
    }

    @Test
    fun aRiderPayingWithGooglePayOrdersAndTheJourneyIsRequestedWithTheSheetsToken() {
        rider.backend.gPayRegion = GPayRegion(true, listOf("PAN_ONLY", "CRYPTOGRAM_3DS"), listOf("VISA", "MASTERCARD"), "adyen", "merchant-1", "Rides")
        PaymentsClient.setReadyToPay(true)
        // The session configured as the splash configures it: its start tasks check Google Pay.
        val app = rider.app.appComponent
        val session = app.getAuthorizationUseCase().execute().single { it.user.id == rider.user.id }
        var started: UserComponent? = null
        app.getUserSessionConfigurator().configure(session, true).subscribe { started = it }
        rider.waitUntil(30_000) { started != null }
        val user = started!!
        val wallet = rider.backend.wallets.getValue(rider.user.id)
        val gPay = wallet.methods.single { it.id == wallet.defaultId }
        assertEquals("gpay", gPay.gatewayType)
        rider.waitUntil(30_000) { user.userRepository().getUser()?.currentPaymentMethodId == gPay.id }
        // The method's gateway, which the user's answer does not carry (set as the other checkout tests set it).
        user.userRepository().run { saveUser(getUser()!!.copy(userPaymentMethod = UserPaymentMethod(gPay.id, "gpay", "valid"))) }

        val home = selectorFromContinue()
        rider.waitUntil(30_000) { rows(home).size == 2 }
        PaymentsClient.pickNextPayment("""{"paymentMethodData":{"tokenizationData":{"token":"gpay-token-1"}}}""")
        // The order button ignores taps in the first half second of the clock (ClickThrottle).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        home.findViewById<View>(R.id.vehicleTypeOrderButton)!!.performClick()

        rider.waitUntil(30_000) { standIn.backend.journeys.values.any { it.userId == standIn.user.id } }
        val sheet = JSONObject(PaymentsClient.requests().last())
        assertEquals("adyen", sheet.getJSONArray("allowedPaymentMethods").getJSONObject(0)
            .getJSONObject("tokenizationSpecification").getJSONObject("parameters").getString("gateway"))
        val sent = standIn.server.received.last { it.method == "POST" && it.path.endsWith("rider-cp/api/v2/journeys") }.json()
        assertEquals("gpay-token-1", sent.get("gpay_token").asString)
    }

    private fun selectorFromContinue(): LormeRiaActivity {
        rider.backend.places += Place(rider.backend.newId(), "Gran Via 28", "Gran Via 28", "Madrid", "ES", 40.4203, -3.7058)
        val locationManager = rider.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(rider.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(locationManager).setLocationEnabled(true)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 40.4168; longitude = -3.7038; accuracy = 20f; time = System.currentTimeMillis()
        })
        val home = rider.open(LormeRiaActivity::class.java)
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
        return home
    }

    private fun rows(home: LormeRiaActivity): List<View> {
        val list = home.supportFragmentManager.fragments.filterIsInstance<VehicleSelectorFragment>().firstOrNull()
            ?.view?.findViewById<RecyclerView>(R.id.vehicleTypeCollapsed) ?: return emptyList()
        return (0 until list.childCount).map(list::getChildAt).filter { it.findViewById<TextView>(R.id.vehicleTypePrice)?.text?.isNotEmpty() == true }
    }
}
