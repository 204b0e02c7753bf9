package loyalty

import android.content.Intent
import app.loyalty.analytics.AnalyticsEvent.AccessSource
import com.cydaza.rider.domain.loyalty.model.TalmeLix
import com.cydaza.rider.presentation.loyalty.benefits.LoyaltyBenefitsPerLevelActivity
import com.cydaza.rider.presentation.loyalty.principalscreen.LoyaltyActivity
import com.cydaza.rider.presentation.loyalty.principalscreen.model.LoyaltyActivityNavSection
import journeytest.awaitText
import com.cydaza.rider.presentation.loyalty.benefits.LoyaltyBenefitsEvent
import com.cydaza.rider.presentation.loyalty.benefits.LoyaltyBenefitsViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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
import testing.SignedInRider

/**
 * The benefits per level that the programme screen hands on (its navigator saves them in the
 * rider's view states): the benefits screen opens on the chosen level; without them it reports an
 * error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class LoyaltyBenefitsTest {
    private val rider = SignedInRider()
    private val graph = rider.app.getOrCreateCurrentUserComponent()!!

    @After
    fun close() = rider.close()

    @Test
    fun theProgrammeOpensTheBenefitsOfTheChosenLevel() {
        val programme = Robolectric.buildActivity(LoyaltyActivity::class.java, Intent(rider.app, LoyaltyActivity::class.java)
            .putExtras(LoyaltyActivity.build(AccessSource.DEEPLINK, LoyaltyActivityNavSection.Benefits(TalmeLix.GOLD)))).setup().get()
        var started: Intent? = null
        rider.waitUntil(30_000) { started = shadowOf(programme).nextStartedActivity; started != null }
        assertEquals(LoyaltyBenefitsPerLevelActivity::class.java.name, started!!.component!!.className)

        val texts = Robolectric.buildActivity(LoyaltyBenefitsPerLevelActivity::class.java, started).setup().get().awaitText("Levels are reviewed every month", 30_000)

        assertTrue(texts.toString(), listOf("Benefits per level", "Levels are reviewed every month").all { it in texts })
    }

    @Test
    fun withNothingHandedOnTheScreenReportsAnError() {
        val viewModel = LoyaltyBenefitsViewModel(graph.viewStateReader(), graph.getAnalyticsTracker())

        viewModel.loadBenefits()

        assertEquals(LoyaltyBenefitsEvent.Error, runBlocking { viewModel.events.first() })
    }
}
