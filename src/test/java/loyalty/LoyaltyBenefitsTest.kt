package loyalty

import app.loyalty.analytics.BenefitsPerLevelRestorable
import com.cydaza.rider.presentation.loyalty.benefits.LoyaltyBenefitsEvent
import com.cydaza.rider.presentation.loyalty.benefits.LoyaltyBenefitsViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import testing.SignedInRider

/**
 * The benefits per level that the programme screen hands on (its navigator saves them in the
 * rider's view states), as the benefits screen's view model shows them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApplication::class)
class LoyaltyBenefitsTest {
    private val rider = SignedInRider()
    private val graph = rider.app.getOrCreateCurrentUserComponent()!!

    @After
    fun close() = rider.close()

    @Test
    fun theLevelsHandedOnAreShownFromTheChosenTab() {
        val levels = graph.loyaltyService().fetchLoyaltyDetails().blockingGet().levelsBenefits!!
        graph.viewStateWriter().saveState(BenefitsPerLevelRestorable::class, BenefitsPerLevelRestorable(levels, 2))
        val viewModel = LoyaltyBenefitsViewModel(graph.viewStateReader(), graph.getAnalyticsTracker())

        viewModel.loadBenefits()

        assertEquals(2, viewModel.state.initialTabIndex)
        assertEquals(levels.levels.map { it.title }, viewModel.state.benefitTabs.map { it.title })
        assertEquals(levels.levels[2].entries.size, viewModel.state.benefitTabs[2].benefits.size)
    }

    @Test
    fun withNothingHandedOnTheScreenReportsAnError() {
        val viewModel = LoyaltyBenefitsViewModel(graph.viewStateReader(), graph.getAnalyticsTracker())

        viewModel.loadBenefits()

        assertEquals(LoyaltyBenefitsEvent.Error, runBlocking { viewModel.events.first() })
    }
}
