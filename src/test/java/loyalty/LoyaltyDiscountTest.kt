package loyalty

import android.os.Looper
import com.cydaza.rider.presentation.loyalty.discount.LoyaltyDiscountActivity
import journeytest.StandIn
import journeytest.awaitText
import journeytest.tap
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import start.StartApp
import stubserver.JourneyHistoryHandlers.Finished
import testing.SignedInRider
import java.time.Duration
import java.util.Date

/**
 * Claiming the level discount: the loyalty_program/discount link opens the programme screen on its
 * discount section, which starts the discount screen, where the rider claims it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class LoyaltyDiscountTest {
    private val standIn = StandIn()
    private val rider = SignedInRider(standIn)

    @After
    fun close() = rider.close()

    @Test
    fun aSilverRiderClaimsTheLevelDiscount() {
        // Five finished rides for this rider are stored before the link opens, so the discount
        // screen loads with them; the test takes this count as the silver level.
        repeat(5) {
            Finished(standIn.backend.newId(), rider.user.id, "Ana", Date(), Date(), listOf("Sol" to (40.41 to -3.70)), 1_000)
                .also { standIn.backend.finishedJourneys[it.id] = it }
        }
        StartApp.launchFromLink("cydaza://rider/loyalty_program/discount")
        val discount = StartApp.opened(LoyaltyDiscountActivity::class.java)

        val texts = discount.awaitText("Claim", 30_000)
        assertTrue(texts.toString(), "10% off" in texts)
        // Lets delayed main-thread work run before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        discount.tap("Claim")
        // Polls the backend's loyalty record for this rider; while no record exists, the null
        // comparison keeps the wait going.
        rider.waitUntil(30_000) { standIn.backend.loyalty[rider.user.id]?.discountClaimed == true }
    }
}
