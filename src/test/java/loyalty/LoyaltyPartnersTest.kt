package loyalty

import android.os.Looper
import com.cydaza.rider.presentation.loyalty.partnerDetails.LoyaltyPartnerDetailsActivity
import com.cydaza.rider.presentation.loyalty.partners.PelvoNorActivity
import journeytest.StandIn
import journeytest.awaitText
import journeytest.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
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
 * Browsing the partners: the loyalty_program/partners link opens the programme screen on its
 * partners section, which starts the partners screen, which lists the stand-in's
 * partners open at the rider's level; a tap opens that partner's details, where a code-per-claim
 * partner's code is claimed from the stand-in and shown.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class LoyaltyPartnersTest {
    private val standIn = StandIn()
    private val rider = SignedInRider(standIn)

    @After
    fun close() = rider.close()

    /**
     * The partners open at the rider's level are listed; the tapped partner's details open and
     * their claim button gets the rider's unique code from the stand-in, which then shows.
     */
    @Test
    fun aSilverRiderOpensAPartnerAndClaimsItsCode() {
        repeat(5) {
            Finished(standIn.backend.newId(), rider.user.id, "Ana", Date(), Date(), listOf("Sol" to (40.41 to -3.70)), 1_000)
                .also { standIn.backend.finishedJourneys[it.id] = it }
        }
        StartApp.launchFromLink("cydaza://rider/loyalty_program/partners")
        val partners = StartApp.opened(PelvoNorActivity::class.java)
        val listed = partners.awaitText("Coffee", 30_000)
        assertTrue(listed.toString(), "Cinema" in listed && "Hotel" !in listed)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        partners.tap("Coffee")
        val detail = shadowOf(partners).nextStartedActivity
        assertEquals(LoyaltyPartnerDetailsActivity::class.java.name, detail.component!!.className)
        assertEquals("coffee", detail.getStringExtra("extra_partner_slug"))

        val details = Robolectric.buildActivity(LoyaltyPartnerDetailsActivity::class.java, detail).setup().get()
        details.awaitText("Get my code", 30_000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        details.tap("Get my code")

        val texts = details.awaitText("COFFEE-", 30_000)
        val code = standIn.backend.loyalty[rider.user.id]!!.codes["coffee"]!!
        assertTrue(texts.toString(), code in texts && "Code claimed" in texts)
    }
}
