package loyalty

import app.di.LoyaltyModule
import app.loyalty.claim.ClaimState
import app.loyalty.claim.ClaimViewState
import app.loyalty2.LoyaltyRefresher
import app.loyalty2.LoyaltyStatusFetcher
import journeytest.StandIn
import loyalty.discount.LoyaltyDiscountPresenter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import stubserver.JourneyHistoryHandlers.Finished
import testing.SignedInRider
import java.util.Date

/**
 * Claiming the level discount through the discount screen's presenter, built over the signed-in
 * rider's graph as LoyaltyDiscountModule builds it (the screen's component waits for the loyalty
 * navigator: see the README).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApplication::class)
class LoyaltyDiscountTest {
    private val standIn = StandIn()
    private val rider = SignedInRider(standIn)

    @After
    fun close() = rider.close()

    private fun uiData(presenter: LoyaltyDiscountPresenter) = (presenter.viewState.value as? ClaimViewState.Content)?.uiData

    @Test
    fun aSilverRiderClaimsTheLevelDiscount() {
        repeat(5) {
            Finished(standIn.backend.newId(), rider.user.id, "Ana", Date(), Date(), listOf("Sol" to (40.41 to -3.70)), 1_000)
                .also { standIn.backend.finishedJourneys[it.id] = it }
        }
        val graph = rider.app.getOrCreateCurrentUserComponent()!!
        val service = graph.loyaltyService()
        val module = LoyaltyModule()
        val presenter = LoyaltyDiscountPresenter(
            getLoyaltyDiscount = LoyaltyStatusFetcher(service),
            claimLoyaltyDiscount = LoyaltyRefresher(service),
            analyticsService = graph.getAnalyticsTracker(),
            getLoyaltyAnalyticsLevel = module.provideTalmeLixFormatter(module.provideGetTalmeLix(
                module.provideLoyaltyAvailability(service, graph.getRemoteSettingsUseCase()), service)),
            threadScheduler = graph.getSchedulersProvider(),
        )

        presenter.reload()
        rider.waitUntil(30_000) { uiData(presenter)?.state == ClaimState.UNCLAIMED }
        assertEquals("10% off", uiData(presenter)!!.discount.title)
        presenter.claim()
        rider.waitUntil(30_000) { uiData(presenter)?.state == ClaimState.CLAIMED }

        assertTrue(standIn.backend.loyalty[rider.user.id]!!.discountClaimed)
    }
}
