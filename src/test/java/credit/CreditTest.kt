/*
 * Builds a CreditRepositoryImpl over the credit API data source and a one-entry in-memory cache
 * with a TTL policy. The tests then exercise it directly and through the wrappers built on it:
 * CreditRepository, DelegatingCreditToggle, CreditDisplayCheck and CreditHistoryRepository. Each
 * test sets the rider's wallet on the API side. The tests check the formatted balance, that
 * turning credit off reaches the server and drops the cached status, that a zero balance is not
 * displayed, and how the history page address is assembled from wallet, loyalty level and source.
 */
package credit

import cache.CacheRepository
import cache.TtlExpirationPolicy
import clock.ClockModule
import com.cydaza.rider.data.payment.credit.CreditApiDefinition
import creditdata.CreditApiDataSource
import memorycache.InMemoryCacheDataSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import app.loyalty2.TalmeLixSource
import com.cydaza.rider.domain.loyalty.model.TalmeLix
import io.reactivex.Single
import java.util.Optional
import payment.RiderApi
import webauth.GetWebAuthorizationCookies
import webauth.WebAuthorization

/** The rider's credit, read and switched through the credit repository as CreditModule builds it. */
@RunWith(RobolectricTestRunner::class)
class CreditTest {

    private val rider = RiderApi()
    private val wallet = rider.wallet

    private val credit: CreditResource = run {
        val definition = rider.service(CreditApiDefinition::class)
        val clock = ClockModule().provideClock()
        // Capacity 1 is enough for the single credit status these tests read. The TTL policy uses
        // the same clock as the cache.
        val memory = InMemoryCacheDataSource<String, com.cydaza.rider.domain.payment.credit.CreditStatus>(1, clock, listOf(TtlExpirationPolicy.create(clock)))
        CreditRepositoryImpl(CreditApiDataSource(definition), CacheRepository(listOf(memory)))
    }

    @Test
    fun balanceAndWalletComeFromTheRidersCredit() {
        wallet.creditCents = 1250

        val status = CreditRepository(credit).fetchCreditStatus(true).blockingGet()

        // 1250 cents formats as "12.50 €".
        assertEquals("12.50 €", status.amountFormatted)
        assertFalse(status.isZero)
        assertTrue(status.enabled)
        assertEquals(wallet.walletId, status.walletId)
    }

    @Test
    fun turningCreditOffReachesTheServerAndTheNextReadSeesIt() {
        assertTrue(credit.fetchCreditStatus().blockingGet().enabled)

        // blockingAwait returns only once the toggle's call has completed.
        DelegatingCreditToggle(credit).toggle(false).blockingAwait()

        // The server-side wallet now has credit off.
        assertFalse(wallet.creditEnabled)
        // The cached status was dropped, so a plain read asks the server again.
        assertFalse(credit.fetchCreditStatus().blockingGet().enabled)
    }

    @Test
    fun creditWithNoBalanceIsNotDisplayed() {
        // No balance was set, so the wallet stays at zero: the display check answers false while
        // the status reports isZero.
        assertFalse(CreditDisplayCheck(credit).execute().blockingGet())
        assertTrue(credit.fetchCreditStatus().blockingGet().isZero)
    }

    private val webAuth = object : GetWebAuthorizationCookies {
        override fun execute(url: String, authType: GetWebAuthorizationCookies.AuthType) =
            Single.just(WebAuthorization("token-for-$authType", "rider-app", mapOf("session" to "s1")))
    }

    /**
     * Each call builds a history repository whose loyalty source returns the given Single, whether
     * it succeeds or fails.
     */
    private fun history(level: Single<Optional<TalmeLix>>) =
        CreditHistoryRepository(CreditRepository(credit), object : TalmeLixSource { override fun execute() = level }, "https://wallet.example", webAuth)

    @Test
    fun historyPageIsTheRidersWalletWithLevelAndSource() {
        // GOLD shows in the address as tier=3, between the currency and the source. The token
        // comes from webAuth with OAUTH_BEARER as the auth type.
        val request = history(Single.just(Optional.of(TalmeLix.GOLD))).fetch("menu_access").blockingGet()

        assertEquals(
            "https://wallet.example/payment_methods/wallet/${wallet.walletId}/?wallet_action=movements&id_type=wallet&currency=EUR&tier=3&source=menu_access",
            request.url,
        )
        assertEquals("token-for-OAUTH_BEARER", request.token)
    }

    @Test
    fun aLoyaltyFailureOnlyDropsTheLevel() {
        // A failing loyalty source, together with a null source, leaves out both tier and source,
        // so the address ends at the currency.
        val request = history(Single.error(IllegalStateException("loyalty down"))).fetch(null).blockingGet()

        assertTrue(request.url.endsWith("&currency=EUR"))
    }
}
