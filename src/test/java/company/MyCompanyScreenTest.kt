/*
 * Runs the my-company screens as Compose UI inside Robolectric against a stubbed backend. Each
 * test seeds the signed-in rider's company in rider.backend and opens the screen from a deep link.
 * It then waits on the semantics tree before every tap, because pages load asynchronously. The
 * stub handlers change the very objects the tests create, so a test proves a save by polling those
 * objects or the StubServer's request log. Screens still alive after a test are torn down in
 * close, before the rider is closed.
 */
package company

import android.os.Looper
import android.view.View
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.platform.app.InstrumentationRegistry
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
import stubserver.StubServer
import testing.SignedInRider
import java.time.Duration

/**
 * My company, as the account menu's "my_company" entry opens it (its /my_company link): a rider
 * who administers a company goes from the first page to the users' stats, opens the pending
 * section and activates a user there, on the stand-in; on the billing page an e-mail is added,
 * and on the company info page a field is changed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApplication::class, qualifiers = "w360dp-h640dp")
class MyCompanyScreenTest {

    /**
     * An empty rule: activities are started by launchFromLink, and the rule works on whatever
     * Compose content is on screen.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Signed-in rider with its backend. It is closed in close only after the activities are gone.
     */
    private val rider = SignedInRider()

    @After
    fun close() {
        // The screens opened from the link outlive their test otherwise, and keep the next test's Compose busy.
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        // Resumed screens go through pause and stop before destroy, so their lifecycle callbacks
        // run in order.
        ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).forEach {
            instrumentation.callActivityOnPause(it)
            instrumentation.callActivityOnStop(it)
            instrumentation.callActivityOnDestroy(it)
        }
        // Screens that are already stopped only need destroying.
        ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.STOPPED).forEach { instrumentation.callActivityOnDestroy(it) }
        // Idling runs any work posted during teardown before the rider is closed.
        shadowOf(Looper.getMainLooper()).idle()
        rider.close()
    }

    @Test
    fun theStatsLeadToAPendingUserWhoIsActivatedOnTheServer() {
        // Held in a variable because the stub changes this object's state, and the test polls that
        // state at the end.
        val marta = CompanyHandlers.CompanyUser("u2", "Marta", "Sales", "pending")
        rider.backend.companies[rider.user.id] = CompanyHandlers.Company(inviteUsersUrl = "https://invite.test/c1").apply {
            users += CompanyHandlers.CompanyUser("u1", "Luis", "Finance", "active")
            users += marta
            users += CompanyHandlers.CompanyUser("u3", "Pau", "Admin", "active")
        }

        // Opens the screen the way a deep link would. The resulting MyCompanyActivity is taken
        // from the resumed activities so its fragment manager can be read later.
        StartApp.launchFromLink("cydaza://rider/my_company")
        val screen = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)
            .filterIsInstance<MyCompanyActivity>().single()
        // Each wait polls for up to 30 s until the node exists, because the page fills from the
        // backend asynchronously.
        rider.waitUntil(30_000) { compose.onAllNodes(hasText("Users")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Users").performClick()

        rider.waitUntil(30_000) { compose.onAllNodes(hasText("Current users")).fetchSemanticsNodes().isNotEmpty() }
        // Three users in total, two active and one pending, as seeded above.
        compose.onNodeWithTag("mc_user_stats_current_indicator_view").assertTextEquals("3")
        compose.onNodeWithTag("mc_user_stats_status_indicator_view").assertTextEquals("2 active · 1 pending")
        compose.onNodeWithText("Pending").performClick()

        rider.waitUntil(30_000) { compose.onAllNodes(hasText("Marta")).fetchSemanticsNodes().isNotEmpty() }
        // The absence of an active user shows that the Pending section lists only pending users.
        assertEquals(0, compose.onAllNodes(hasText("Luis")).fetchSemanticsNodes().size)
        // App buttons take no taps in their first half second (ClickThrottle).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        compose.onNodeWithText("Activate user").performClick()
        // The confirmation is a DynamicBottomSheetFragment shown in a dialog outside Compose, so
        // it is found through the fragment manager.
        rider.waitUntil(30_000) { screen.supportFragmentManager.fragments.any { it is DynamicBottomSheetFragment } }
        val sheet = screen.supportFragmentManager.fragments.first { it is DynamicBottomSheetFragment } as DynamicBottomSheetFragment
        val found = ArrayList<View>()
        // Searches the dialog's view tree for the text. found is filled in place and checked again
        // on each poll.
        rider.waitUntil(30_000) { sheet.requireDialog().window!!.decorView.findViewsWithText(found, "Activate now", View.FIND_VIEWS_WITH_TEXT); found.isNotEmpty() }
        // The view holding the text may not have the click listener itself, so the walk climbs
        // parents until one has a listener and clicks that one.
        generateSequence(found.first()) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        // Success is seen on the server side, where the stub sets the pending user's state to
        // active.
        rider.waitUntil(30_000) { marta.state == "active" }
    }

    @Test
    fun anEmailAddedOnTheBillingPageIsSavedOnTheServerAndListed() {
        // One e-mail is already listed with its flag set. The new one is expected to arrive with
        // the flag cleared.
        val company = CompanyHandlers.Company().apply { billingEmails += CompanyHandlers.BillingEmail("ana@acme.test", true) }
        rider.backend.companies[rider.user.id] = company

        StartApp.launchFromLink("cydaza://rider/my_company")
        rider.waitUntil(30_000) { compose.onAllNodes(hasText("Billing")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Billing").performClick()
        rider.waitUntil(30_000) { compose.onAllNodes(hasText("ana@acme.test")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Add e-mail").performClick()

        // The editor is found by its set-text action. onNode then requires it to be the only such
        // node on the page.
        rider.waitUntil(30_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction()).performTextInput("invoices@acme.test")
        // The same one-second wait past the tap throttle, before Save.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        compose.onNodeWithText("Save").performClick()

        // Polls the server's list until the save lands, and expects the new entry second.
        rider.waitUntil(30_000) { company.billingEmails.size == 2 }
        assertEquals(CompanyHandlers.BillingEmail("invoices@acme.test", false), company.billingEmails[1])
        rider.waitUntil(30_000) { compose.onAllNodes(hasText("invoices@acme.test")).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun aFieldChangedOnTheCompanyInfoPageIsSavedOnTheServer() {
        // Held so the test can check that the server updated this field's value in place.
        val name = CompanyHandlers.InfoField("name", "Company name", "Acme SL", required = true)
        rider.backend.companies[rider.user.id] = CompanyHandlers.Company().apply {
            info += name
            info += CompanyHandlers.InfoField("email", "E-mail", "admin@acme.test")
        }

        StartApp.launchFromLink("cydaza://rider/my_company")
        rider.waitUntil(30_000) { compose.onAllNodes(hasText("Company info")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Company info").performClick()
        rider.waitUntil(30_000) { compose.onAllNodes(hasText("Acme SL")).fetchSemanticsNodes().isNotEmpty() }
        // Matches the node that both shows the current value and accepts text, then replaces its
        // whole content.
        compose.onNode(hasText("Acme SL") and hasSetTextAction()).performTextReplacement("Acme Iberia SL")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        compose.onNodeWithText("Save").performClick()

        rider.waitUntil(30_000) { name.value == "Acme Iberia SL" }
    }

    @Test
    fun theCompanysInvoicesAreListedAndOneOpensFromTheServer() {
        rider.backend.companies[rider.user.id] = CompanyHandlers.Company().apply {
            invoices += CompanyHandlers.Invoice("i1", "F-2026-0012", "2026-11-30", 3, 42.5f, "EUR", "https://invoices.test/i1.pdf")
            invoices += CompanyHandlers.Invoice("i2", "F-2026-0011", "2026-10-15", 1, 12f, "EUR", "https://invoices.test/i2.pdf")
        }

        StartApp.launchFromLink("cydaza://rider/my_company")
        // Held so the test can check later that tapping an invoice finishes this screen.
        val screen = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)
            .filterIsInstance<MyCompanyActivity>().single()
        rider.waitUntil(30_000) { compose.onAllNodes(hasText("Invoices")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Invoices").performClick()

        rider.waitUntil(30_000) { compose.onAllNodes(hasText("F-2026-0012")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("OCTOBER 2026").assertExists()
        // The float 42.5 is expected to show with two decimals, followed by its currency.
        compose.onNodeWithText("42.50 EUR").assertExists()
        compose.onNodeWithText("F-2026-0011").performClick()
        // Opening an invoice is expected to leave this screen.
        rider.waitUntil(30_000) { screen.isFinishing }
        // Exactly one GET for the tapped invoice's download path must reach the stub server,
        // counted in its request log.
        assertEquals(1, StubServer.running!!.received.count { it.method == "GET" && it.path.endsWith("micro/invoices/i2/download") })
    }
}
