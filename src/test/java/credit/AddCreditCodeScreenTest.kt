package credit

import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import com.cydaza.rider.presentation.payment.credit.AddCreditCodeActivity
import com.solvovo.passenger.android.R
import journeytest.openNativeCredit
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import stubserver.PaymentHandlers
import java.time.Duration
import testing.SignedInRider

/**
 * Redeeming a credit code on its screen, opened by the credit screen's "Add credit" (home, side menu, "Credit" with the
 * native credit screen on), for a signed-in rider.
 * The first commit's claim (credit.ClaimCreditCode) calls no server: it refuses every code after a
 * second, and the screen shows why and offers support.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class AddCreditCodeScreenTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val rider = SignedInRider()

    @After
    fun close() = rider.close()

    private fun shown(text: String, substring: Boolean = false) =
        compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun aTypedCodeIsClaimedAndItsRefusalShownWithTheSupportShortcut() {
        rider.backend.wallets.getOrPut(rider.user.id) { PaymentHandlers.Wallet() }.creditCents = 1250
        val credit = rider.openNativeCredit(compose)
        val add = credit.getString(R.string.add_credit_code_view_cta)
        compose.waitUntil(15_000) { shown(add) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        compose.onNodeWithText(add).performClick()
        val screen = rider.follow(credit, AddCreditCodeActivity::class.java)
        // The credit screen under it shows "Add credit" too: this screen's button is the one tagged.
        compose.waitUntil(10_000) { compose.onAllNodes(hasTestTag("acc_cta")).fetchSemanticsNodes().isNotEmpty() }

        compose.onNode(hasSetTextAction()).performTextReplacement("WELCOME10")
        // The clock of a device has run long since its start: the button's ClickThrottle ignores taps
        // in its first half second, which the test's clock starts in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        compose.onNodeWithTag("acc_cta").performClick()
        compose.waitUntil(15_000) { shown("There was an error claiming your code", substring = true) }

        assertTrue(shown(screen.getString(R.string.add_credit_code_fail_support_contact_shortcut_button)))
    }
}
