package menu

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.semantics.SemanticsProperties
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import journeytest.StandIn
import journeytest.openSideMenu
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import testing.SignedInRider

/**
 * Switching account from the side menu, in a class of its own: the switch's subscription
 * is kept for the process (AccountMenuPresenter.switchAccount), so no other test shares its JVM.
 * Two riders are signed in on the device; the home's avatar opens the menu, whose header shows the
 * other rider's avatar, and a tap on it makes that rider the app's current user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class AccountSwitchTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val standIn = StandIn()
    private val other = StandIn()
    private val rider = SignedInRider(standIn)

    @After
    fun close() = rider.close()

    @Test
    fun tappingAnotherAccountInTheSideMenuSwitchesToIt() {
        other.signIn(rider.app)
        standIn.signIn(rider.app)
        rider.open(LormeRiaActivity::class.java)
        rider.openSideMenu(compose)

        // The header's avatars of the other accounts: clickable, with neither text nor a description.
        val otherAccount = hasAnyAncestor(hasTestTag("m_header_view")) and hasClickAction() and
            SemanticsMatcher("no description") { SemanticsProperties.ContentDescription !in it.config }
        rider.waitUntil(30_000) {
            compose.onAllNodes(hasText(rider.user.email)).fetchSemanticsNodes().isNotEmpty() &&
                compose.onAllNodes(otherAccount).fetchSemanticsNodes().isNotEmpty()
        }
        assertEquals(rider.user.id, rider.app.getCurrentUser()?.user?.id)
        compose.onAllNodes(otherAccount).onFirst().performClick()

        rider.waitUntil(30_000) { rider.app.getCurrentUser()?.user?.id == other.user.id }
    }
}
