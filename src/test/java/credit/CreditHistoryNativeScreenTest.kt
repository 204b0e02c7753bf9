/*
 * Gives the signed-in rider's wallet a balance of 1250 cents, opens the native credit screen
 * through openNativeCredit, and waits for that balance to appear as formatted text. The only check
 * is that the formatted amount reaches the screen.
 */
package credit

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import journeytest.openNativeCredit
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import stubserver.PaymentHandlers
import testing.SignedInRider

/** The side menu's native credit screen (dev feature NativeCreditHistory on): the signed-in rider's credit balance as the stand-in holds it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class CreditHistoryNativeScreenTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val rider = SignedInRider()

    @After
    fun close() = rider.close()

    @Test
    fun theMenuOpensTheRidersCreditBalance() {
        // getOrPut creates a wallet for the rider if none exists yet. The 1250 cents must show as
        // "12.50 €": two decimals, with the euro sign after a space.
        rider.backend.wallets.getOrPut(rider.user.id) { PaymentHandlers.Wallet() }.creditCents = 1250
        rider.openNativeCredit(compose)

        // waitUntil polls until a node with exactly this text exists, and fails the test after 15
        // seconds if none does.
        compose.waitUntil(15_000) { compose.onAllNodesWithText("12.50 €").fetchSemanticsNodes().isNotEmpty() }
    }
}
