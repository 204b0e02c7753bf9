package loyalty

import app.loyalty.api.LoyaltyRepositoryImpl
import app.loyalty2.ChallengeDetailsLoader
import app.loyalty2.ChallengesInfoLoader
import com.cydaza.rider.data.loyalty.LoyaltyApiDefinition
import com.cydaza.rider.domain.loyalty.model.LoyaltyBenefit
import com.cydaza.rider.domain.loyalty.model.LoyaltyPartnerType
import com.cydaza.rider.domain.loyalty.model.TalmeLix
import com.cydaza.rider.presentation.loyalty.challenges.injector.ChallengesDataModule
import journeytest.StandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import standin.StandInHost
import stubserver.JourneyHistoryHandlers.Finished
import java.util.Date

/** The loyalty programme's data as its screens read it, through the app's loyalty API and the challenges module. */
@RunWith(RobolectricTestRunner::class)
class LoyaltyProgrammeTest {

    private val standIn = StandIn()
    private val loyalty = LoyaltyRepositoryImpl(standIn.service(LoyaltyApiDefinition::class))

    private fun rides(count: Int) = repeat(count) {
        Finished(standIn.backend.newId(), standIn.user.id, "Ana", Date(), Date(), listOf("Sol" to (40.41 to -3.70)), 1_000)
            .also { standIn.backend.finishedJourneys[it.id] = it }
    }

    /**
     * Only works for a Retrofit HttpException; any other error makes the cast throw, which fails
     * the test.
     */
    private fun status(error: Throwable) = (error as HttpException).code()

    @Test
    fun theProgrammeShowsTheLevelFromTheRidesItsBenefitsAndTheNextGoal() {
        // Six rides are one past silver's 5 and nine short of gold's 15, which is where "9 rides
        // to go" comes from.
        rides(6)

        val status = loyalty.getLoyaltyStatus().blockingGet()
        val details = loyalty.getLoyaltyDetails().blockingGet()

        assertEquals(TalmeLix.SILVER, status.level)
        assertEquals(listOf(LoyaltyBenefit.CREDIT, LoyaltyBenefit.DISCOUNT, LoyaltyBenefit.PARTNERSHIPS), status.benefits)
        assertEquals("You are silver", details.title)
        assertEquals("9 rides to go", details.nextChallenge!!.subtitle.text)
        assertEquals(listOf(TalmeLix.BRONZE, TalmeLix.SILVER, TalmeLix.GOLD), details.nextChallenge!!.goals.map { it.level })
        // Silver sees cinema and coffee; hotel and airline only appear at gold (see
        // alliancesOpenWithTheLevel).
        assertEquals(listOf("cinema", "coffee"), details.partnershipsList!!.map { it.partnerSlug })
    }

    @Test
    fun benefitsPerLevelListWhatEachLevelGives() {
        // No rides are seeded, so this is a bronze rider; the per-level table is the same whatever
        // the rider's level.
        val levels = loyalty.getLoyaltyDetails().blockingGet().levelsBenefits!!.levels

        assertEquals(listOf(TalmeLix.BRONZE, TalmeLix.SILVER, TalmeLix.GOLD), levels.map { it.level })
        assertEquals(listOf(LoyaltyBenefit.CREDIT), levels[0].entries.map { it.benefit })
        assertEquals(6, levels[2].entries.size)
    }

    @Test
    fun theLevelDiscountIsClaimedOnceAndOnlyFromSilver() {
        // ignoreElement turns the Single into a Completable, whose blockingGet hands back the
        // error instead of throwing, and the !! requires that there was one. A bronze rider has no
        // discount to read (404) and may not claim it (403).
        assertEquals(404, status(loyalty.getLoyaltyDiscount().ignoreElement().blockingGet()!!))
        assertEquals(403, status(loyalty.claimLoyaltyDiscount().blockingGet()!!))
        // Five rides bring the rider to silver, where the discount opens.
        rides(5)

        val before = loyalty.getLoyaltyDiscount().blockingGet()
        loyalty.claimLoyaltyDiscount().blockingAwait()
        val after = loyalty.getLoyaltyDiscount().blockingGet()

        assertFalse(before.claimed)
        assertEquals("10% off", before.discount.title)
        assertTrue(after.claimed)
        // A second claim after a successful one is refused with 409.
        assertEquals(409, status(loyalty.claimLoyaltyDiscount().blockingGet()!!))
    }

    @Test
    fun alliancesOpenWithTheLevel() {
        // Zero rides, so bronze: the list is empty and the message tells the rider what unlocks
        // it.
        val bronze = loyalty.getPelvoNor().blockingGet()
        rides(15)
        val gold = loyalty.getPelvoNor().blockingGet()

        assertEquals(emptyList<Any>(), bronze.list)
        assertEquals("Reach silver to unlock alliances", bronze.emptyListMessage)
        assertEquals(listOf("hotel", "airline"), gold.list!!.map { it.partnerSlug })
        // getPartnerDetail still answers for hotel, but getLoyaltyPartnerDetail("hotel") gives a
        // silver rider 404 (see aPartnerGivesEachRiderOneUniqueCode).
        assertEquals(LoyaltyPartnerType.LINK, loyalty.getPartnerDetail("hotel").blockingGet().type)
    }

    @Test
    fun aPartnerGivesEachRiderOneUniqueCode() {
        rides(5)
        // Before the claim, the code is null and a claim action is offered. After the claim, the
        // code is set and the action is gone.
        val before = loyalty.getLoyaltyPartnerDetail("coffee").blockingGet()

        loyalty.claimLoyaltyPartner("coffee").blockingAwait()
        val after = loyalty.getLoyaltyPartnerDetail("coffee").blockingGet()

        assertEquals(LoyaltyPartnerType.CODE_PER_CLAIM, before.type)
        assertNull(before.uniquePartnerCode!!.code)
        assertEquals("Get my code", before.uniquePartnerCode!!.claimAction!!.label)
        assertTrue(after.uniquePartnerCode!!.code!!.startsWith("COFFEE-"))
        assertNull(after.uniquePartnerCode!!.claimAction)
        // A second claim on the same partner is refused with 409. Cinema is listed at silver but
        // still refuses a claim, with 422.
        assertEquals(409, status(loyalty.claimLoyaltyPartner("coffee").blockingGet()!!))
        assertEquals(422, status(loyalty.claimLoyaltyPartner("cinema").blockingGet()!!))
        assertEquals(404, status(loyalty.getLoyaltyPartnerDetail("hotel").ignoreElement().blockingGet()!!))
    }

    @Test
    fun challengesListTheOpenOnesAndTheirSteps() {
        // One ride completes the first of the five-rides challenge's five steps.
        rides(1)
        val module = ChallengesDataModule()
        val repository = module.provideChallengesResource(
            module.provideChallengesApi(module.provideChallengesApiDefinition(StandInHost.environment(), StandInHost.client(standIn.token))),
            module.provideChallengesInfoRepository(), module.provideChallengeDetailsRepository(),
        )

        val info = ChallengesInfoLoader(repository).execute().blockingGet()
        val details = ChallengeDetailsLoader(repository).loadChallengeDetails("five-rides").blockingGet()

        assertEquals(listOf("five-rides"), info.challenges.map { it.id })
        // One step per ride needed; only the first is done after the single seeded ride.
        assertEquals(listOf(true, false, false, false, false), details.steps.map { it.completed })
        assertFalse(details.completed)
        assertEquals("cydaza:///home", details.actions.single().deeplink)
    }
}
