package app.googlepay

import android.os.Looper
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.cydaza.rider.domain.user.UserPaymentMethod
import com.google.android.gms.wallet.PaymentsClient
import com.solvovo.passenger.android.R
import journeytest.StandIn
import journeytest.rows
import journeytest.selectorFromContinue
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

        // Launched from its icon: the splash's start tasks check Google Pay and make it the wallet's default.
        val home = rider.selectorFromContinue(compose, fromIcon = true)
        val wallet = rider.backend.wallets.getValue(rider.user.id)
        val gPay = wallet.methods.single { it.id == wallet.defaultId }
        assertEquals("gpay", gPay.gatewayType)
        val user = rider.app.getOrCreateCurrentUserComponent()!!.userRepository()
        rider.waitUntil(30_000) { user.getUser()?.userPaymentMethod == UserPaymentMethod(gPay.id, "gpay", "valid", title = gPay.title) }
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
}
