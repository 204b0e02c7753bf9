package loyalty

import android.content.Intent
import android.os.Looper
import com.cydaza.rider.presentation.loyalty.discount.LoyaltyDiscountActivity
import com.cydaza.rider.presentation.loyalty.principalscreen.LoyaltyActivity
import com.cydaza.rider.presentation.loyalty.principalscreen.model.LoyaltyActivityNavSection
import app.loyalty.analytics.AnalyticsEvent.AccessSource
import journeytest.StandIn
import journeytest.awaitText
import journeytest.tap
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import stubserver.JourneyHistoryHandlers.Finished
import testing.SignedInRider
import java.time.Duration
import java.util.Date

/**
 * Claiming the level discount: the programme screen opened on its discount section (as the
 * loyalty_program/discount link opens it) starts the discount screen, where the rider claims it.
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
        repeat(5) {
            Finished(standIn.backend.newId(), rider.user.id, "Ana", Date(), Date(), listOf("Sol" to (40.41 to -3.70)), 1_000)
                .also { standIn.backend.finishedJourneys[it.id] = it }
        }
        val programme = Robolectric.buildActivity(LoyaltyActivity::class.java, Intent(rider.app, LoyaltyActivity::class.java)
            .putExtras(LoyaltyActivity.build(AccessSource.DEEPLINK, LoyaltyActivityNavSection.Discount))).setup().get()
        var started: Intent? = null
        rider.waitUntil(30_000) { started = shadowOf(programme).nextStartedActivity; started != null }
        assertTrue(started!!.component!!.className, started!!.component!!.className == LoyaltyDiscountActivity::class.java.name)

        val discount = Robolectric.buildActivity(LoyaltyDiscountActivity::class.java, started).setup().get()
        val texts = discount.awaitText("Claim", 30_000)
        assertTrue(texts.toString(), "10% off" in texts)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        discount.tap("Claim")
        rider.waitUntil(30_000) { standIn.backend.loyalty[rider.user.id]?.discountClaimed == true }
    }
}
