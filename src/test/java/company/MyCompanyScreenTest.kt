package company

import android.os.Looper
import android.view.View
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.cydaza.rider.presentation.company.MyCompanyActivity
import dialogs2.DynamicBottomSheetFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import start.StartApp
import stubserver.CompanyHandlers
import testing.SignedInRider
import java.time.Duration

/**
 * My company, as the account menu's "my_company" entry opens it (its /my_company link): a rider
 * who administers a company goes from the first page to the users' stats, opens the pending
 * section and activates a user there, on the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApplication::class, qualifiers = "w360dp-h640dp")
class MyCompanyScreenTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val rider = SignedInRider()

    @After
    fun close() = rider.close()

    @Test
    fun theStatsLeadToAPendingUserWhoIsActivatedOnTheServer() {
        val marta = CompanyHandlers.CompanyUser("u2", "Marta", "Sales", "pending")
        rider.backend.companies[rider.user.id] = CompanyHandlers.Company(inviteUsersUrl = "https://invite.test/c1").apply {
            users += CompanyHandlers.CompanyUser("u1", "Luis", "Finance", "active")
            users += marta
            users += CompanyHandlers.CompanyUser("u3", "Pau", "Admin", "active")
        }

        StartApp.launchFromLink("cydaza://rider/my_company")
        val screen = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)
            .filterIsInstance<MyCompanyActivity>().single()
        rider.waitUntil(30_000) { compose.onAllNodes(hasText("Users")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Users").performClick()

        rider.waitUntil(30_000) { compose.onAllNodes(hasText("Current users")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("mc_user_stats_current_indicator_view").assertTextEquals("3")
        compose.onNodeWithTag("mc_user_stats_status_indicator_view").assertTextEquals("2 active · 1 pending")
        compose.onNodeWithText("Pending").performClick()

        rider.waitUntil(30_000) { compose.onAllNodes(hasText("Marta")).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(0, compose.onAllNodes(hasText("Luis")).fetchSemanticsNodes().size)
        // App buttons take no taps in their first half second (ClickThrottle).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        compose.onNodeWithText("Activate user").performClick()
        rider.waitUntil(30_000) { screen.supportFragmentManager.fragments.any { it is DynamicBottomSheetFragment } }
        val sheet = screen.supportFragmentManager.fragments.first { it is DynamicBottomSheetFragment } as DynamicBottomSheetFragment
        val found = ArrayList<View>()
        rider.waitUntil(30_000) { sheet.requireDialog().window!!.decorView.findViewsWithText(found, "Activate now", View.FIND_VIEWS_WITH_TEXT); found.isNotEmpty() }
        generateSequence(found.first()) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        rider.waitUntil(30_000) { marta.state == "active" }
    }
}
