package loyalty

import app.loyalty.analytics.BenefitsPerLevelRestorable
import com.cydaza.rider.domain.loyalty.model.LoyaltyLevelsBenefits
import com.cydaza.rider.presentation.loyalty.benefits.LoyaltyBenefitsPerLevelActivity
import journeytest.awaitText
import com.cydaza.rider.presentation.loyalty.benefits.LoyaltyBenefitsEvent
import com.cydaza.rider.presentation.loyalty.benefits.LoyaltyBenefitsViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import start.StartApp
import testing.SignedInRider

/**
 * The benefits per level that the programme screen hands on (its navigator saves them in the
 * rider's view states), as the loyalty_program/benefits link opens it: the benefits screen opens on
 * the chosen level; without them it reports an error.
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
        StartApp.launchFromLink("cydaza://rider/loyalty_program/benefits?level=gold")
        val benefits = StartApp.opened(LoyaltyBenefitsPerLevelActivity::class.java)

        val texts = benefits.awaitText("Levels are reviewed every month", 30_000)

        assertTrue(texts.toString(), listOf("Benefits per level", "Levels are reviewed every month").all { it in texts })
    }

    @Test
    fun withNothingHandedOnTheScreenReportsAnError() {
        val viewModel = LoyaltyBenefitsViewModel(graph.viewStateReader(), graph.getAnalyticsTracker())

        viewModel.loadBenefits()

        assertEquals(LoyaltyBenefitsEvent.Error, runBlocking { viewModel.events.first() })
    }

    @Test
    fun aRecreatedScreenKeepsTheBenefitsItWasHanded() {
        graph.viewStateWriter().saveState(BenefitsPerLevelRestorable::class,
            BenefitsPerLevelRestorable(LoyaltyLevelsBenefits("Benefits per level", "Levels are reviewed every month", emptyList()), 0))
        val viewModel = LoyaltyBenefitsViewModel(graph.viewStateReader(), graph.getAnalyticsTracker())

        // The screen loads once as it opens, and once more when it is recreated around the same view model.
        viewModel.loadBenefits()
        viewModel.loadBenefits()

        assertNull(runBlocking { withTimeoutOrNull(1_000) { viewModel.events.first() } })
    }
}
