package credit

import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import com.cydaza.rider.presentation.payment.credit.AddCreditCodeActivity
import com.solvovo.passenger.android.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import java.time.Duration
import testing.SignedInRider

/**
 * Redeeming a credit code on its screen (the credit navigator's "add credit") for a signed-in rider.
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
        val screen = rider.open(AddCreditCodeActivity::class.java)
        val add = screen.getString(R.string.add_credit_code_view_cta)
        compose.waitUntil(10_000) { shown(add) }

        compose.onNode(hasSetTextAction()).performTextReplacement("WELCOME10")
        // The clock of a device has run long since its start: the button's ClickThrottle ignores taps
        // in its first half second, which the test's clock starts in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        compose.onNodeWithText(add).performClick()
        compose.waitUntil(15_000) { shown("There was an error claiming your code", substring = true) }

        assertTrue(shown(screen.getString(R.string.add_credit_code_fail_support_contact_shortcut_button)))
    }
}
