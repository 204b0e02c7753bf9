/*
 * Claims promo codes and lists vouchers through DiscountsResource, which is built from the
 * discounts module's API and a tiered cache. GetDiscountsInteractor reads the vouchers and
 * DiscountResourceAdapter claims codes. Both wrap the same resource, so a claim and the next
 * listing go through one API client and one cache. Refused claims come back as DiscountException
 * with a constraint naming the reason.
 */
package vouchers

import app.discounts.DiscountResourceAdapter
import app.discounts.DiscountsResource
import app.discounts.GetDiscountsInteractor
import app.loyalty.api.LoyaltyRepositoryImpl
import cache.RxTieredCache
import clock.ClockModule
import com.cydaza.rider.data.discounts.DiscountException
import com.cydaza.rider.data.loyalty.LoyaltyApiDefinition
import com.cydaza.rider.presentation.vouchers.injector.DiscountsApiModule
import journeytest.StandIn
import memorycache.InMemoryCacheDataSource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInHost

/** The rider's vouchers and promo codes, through the discounts module's API and the discounts resource. */
@RunWith(RobolectricTestRunner::class)
class VouchersTest {

    private val standIn = StandIn()
    private val resource = DiscountsApiModule().run {
        DiscountsResource(
            provideDiscountsApi(provideDiscountsApiDefinition(StandInHost.environment(), StandInHost.client(standIn.token))),
            RxTieredCache(listOf(InMemoryCacheDataSource(0, ClockModule().provideClock()))),
        )
    }
    /**
     * The interactor and the adapter share one resource; the listings in each test rely on that.
     */
    private val vouchers = GetDiscountsInteractor(resource)
    private val promoCodes = DiscountResourceAdapter(resource)

    @Test
    fun anAddedPromoCodeJoinsTheVouchersListed() {
        val before = vouchers.execute().blockingGet()
        // The leading space is kept; the listings below still show one promo-welcome5 voucher.
        promoCodes.findDiscount(" welcome5").blockingAwait()
        val afterOne = vouchers.execute().blockingGet()
        // Claimed after afterOne was read, so it appears only in the later listing.
        promoCodes.findDiscount("SUMMER").blockingAwait()

        assertEquals(emptyList<Any>(), before)
        assertEquals(listOf("5 € off"), afterOne.map { it.title })
        // Ids follow claim order, and the code SUMMER is listed as promo-summer.
        assertEquals(listOf("promo-welcome5", "promo-summer"), vouchers.execute().blockingGet().map { it.id })
        assertEquals(listOf("One ride", "Minimum fare 8 €"), afterOne.single().details)
    }

    @Test
    fun anUnknownOrUsedCodeIsRefused() {
        promoCodes.findDiscount("SUMMER").blockingAwait()

        // blockingGet on a Completable returns the error. It is cast to DiscountException to read
        // its constraint.
        assertEquals("not_found", (promoCodes.findDiscount("NOPE").blockingGet() as DiscountException).constraint)
        // summer is SUMMER in lower case, so the claim from the first line counts and the code is
        // reported as already used.
        assertEquals("already_used", (promoCodes.findDiscount("summer").blockingGet() as DiscountException).constraint)
    }

    @Test
    fun theClaimedLoyaltyDiscountIsListedAmongTheVouchers() {
        // Five finished journeys are seeded for this user, each under a fresh id, before the
        // loyalty discount is claimed.
        repeat(5) { standIn.backend.finishedJourneys[standIn.backend.newId()] = stubserver.JourneyHistoryHandlers.Finished(
            standIn.backend.newId(), standIn.user.id, "Ana", java.util.Date(), java.util.Date(), emptyList(), 1_000) }
        LoyaltyRepositoryImpl(standIn.service(LoyaltyApiDefinition::class)).claimLoyaltyDiscount().blockingAwait()

        // After the loyalty claim, the loyalty discount must be the only voucher listed.
        assertEquals(listOf("10% off"), vouchers.execute().blockingGet().map { it.title })
    }
}
