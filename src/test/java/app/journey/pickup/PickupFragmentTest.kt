package app.journey.pickup

import android.content.Intent
import app.state.ServiceType
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.state.Stop
import journey.JourneyBookingType
import journey.JourneyPaymentInfo
import journey.JourneyPaymentMethod
import journey.NordaVan
import journeytest.StandIn
import journeytest.awaitText
import journeytest.homeShowing
import journeytest.tap
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import stubserver.PaymentHandlers
import testing.SignedInRider
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The rider's journey in its pickup state: the home opens the pickup sheet (PickupFragment) by itself for the
 * rider's journey on the stand-in, with its presenter (JourneyPickupPresenter) from the home's view-model map.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class PickupFragmentTest {

    private val standIn = StandIn().apply {
        backend.wallets[user.id] = PaymentHandlers.Wallet().apply { methods += PaymentHandlers.Method("card-1", "spreedly", "visa •••• 5556"); defaultId = "card-1" }
    }
    private val rider = SignedInRider(standIn)

    /** A Lite journey from Gran Via 1 to Paseo del Prado 8 paid with the rider's card, as the app requests it; its driver has come. */
    private val journey = rider.app.getOrCreateCurrentUserComponent()!!.getJourneyResource().createJourneyRequest(NordaVan(
        standIn.backend.newId(), JourneyBookingType.ASAP, null, "lite", null, 0,
        listOf(Stop("Pickup", "Gran Via 1", Point(40.4203, -3.7058), null, type = Stop.PICK_UP, route = null, meetingPoint = null),
            Stop("Destination", "Paseo del Prado 8", Point(40.4138, -3.6921), null, type = Stop.DROP_OFF, route = null, meetingPoint = null)),
        null, null, emptyList(), JourneyPaymentInfo(JourneyPaymentMethod("spreedly", "card-1")),
        ServiceType.Standard, false, null, null, null, confirmedOrigin = true,
    )).blockingFirst().let { standIn.backend.journeys.getValue(it.id) }.apply { state = "pick up"; driverId = "driver-1" }

    @After
    fun close() = rider.close()

    private fun home() = rider.homeShowing(PickupFragment::class, journey.id)

    @Test
    fun theSheetShowsTheDriverOnTheWayTheirCarAndThePaymentAndSharesTheTrip() {
        val home = home()

        val texts = home.awaitText("Driver 1", 40_000)
        assertTrue(texts.toString(), texts.containsAll(listOf("Driver 1", "${"driver-1".hashCode() and 0xffff}ABC", "Safety", "Sedan · White")))
        // The card it was requested with, and Lite's price over the 1.4 km: 2.50 € and 1.10 € a km, as the selector priced it.
        assertTrue(texts.toString(), texts.containsAll(listOf("visa •••• 5556", "Estimated price", "4.00 €")))

        home.tap("Share trip status")
        val chooser = generateSequence { shadowOf(home).nextStartedActivity }.first { it.action == Intent.ACTION_CHOOSER }
        assertTrue(chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("share/${journey.id}"))
    }

    /** The home binds the sheet: from then on its header follows the journey, here the driver's time to the pickup. */
    @Test
    fun theHeaderShowsWhenTheDriverReachesThePickup() {
        val home = home()

        val arrival = Regex("Pickup at (\\d\\d:\\d\\d .+)")
        val shown = home.awaitText("Pickup at ", 40_000).firstNotNullOf { arrival.find(it) }.groupValues[1]
        val inEighty = SimpleDateFormat("hh:mm aa", Locale.getDefault()).format(Date(System.currentTimeMillis() + 80_000))
        val inSeventy = SimpleDateFormat("hh:mm aa", Locale.getDefault()).format(Date(System.currentTimeMillis() + 70_000))
        assertTrue(shown, shown == inEighty || shown == inSeventy)
    }
}
