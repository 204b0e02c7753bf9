/*
 * Drives the work profile screens end to end against the test backend. Each test seeds standIn's
 * user or backend maps (work profile, invoices, tax details), opens a screen through
 * openFromTheSideMenu or a launched link, and then asserts what the server received or now holds.
 * The lateinit rider is assigned only in openFromTheSideMenu or at the top of the creation tests,
 * so every test must do one of the two before signOut runs. openFromTheSideMenu writes a remote
 * config default and leaves activities resumed, so signOut clears that default and tears those
 * activities down before closing the rider. The last test runs the activation view model alone,
 * with a use case that fails.
 */
package profile

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.onNodeWithTag
import androidx.test.core.app.ApplicationProvider
import com.cydaza.rider.presentation.devpreview.injector.DevPreviewStorageModule
import devpreview.DevFeature
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextReplacement
import app.webview2.WebViewEvents
import app.webview2.WebViewState
import androidx.test.platform.app.InstrumentationRegistry
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.cydaza.rider.presentation.workprofile.WorkProfileActivity
import com.cydaza.rider.web.WebActivity
import journeytest.StandIn
import journeytest.openSideMenu
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import start.StartApp
import stubserver.BackendState
import stubserver.CompanyHandlers
import testing.RecordingAnalytics
import testing.SignedInRider
import testing.TrampolineSchedulers
import app.workprofile3.CompletableUseCase
import io.reactivex.Completable
import java.io.IOException
import workprofile.WorkProfileActivationViewModel

/**
 * The work profile, as the side menu's entry opens it (MenuNavigator.onStartupFlow): a rider who
 * has one lands on its overview, which shows what the server holds for them; for a rider without
 * one (the /work_profile/creation link) it is created first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class WorkProfileScreenTest {

    /**
     * An empty rule. Activities are started by the rider helpers and the link launcher, and the
     * rule only finds and drives their composed nodes.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Built per test instance. Tests seed standIn.user and standIn.backend before the rider signs
     * in, so the screens read the seeded data on their first load.
     */
    private val standIn = StandIn()
    /**
     * Assigned in openFromTheSideMenu or at the top of the creation tests. signOut reads it, so a
     * test that never assigns it fails in teardown with UninitializedPropertyAccessException.
     */
    private lateinit var rider: SignedInRider

    @After
    fun signOut() {
        // Clears the defaults so the work_profile value set in openFromTheSideMenu is not left in
        // place for whatever runs next.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap<String, Any>())
        // The screens the link opened outlive their test otherwise.
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        // Takes each resumed activity through pause, stop and destroy, in that lifecycle order.
        // Only activities in the RESUMED stage are found, so ones already paused or stopped are
        // left as they are.
        ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).forEach {
            instrumentation.callActivityOnPause(it)
            instrumentation.callActivityOnStop(it)
            instrumentation.callActivityOnDestroy(it)
        }
        // Runs the work those lifecycle callbacks posted to the main looper before the rider's
        // session is closed.
        shadowOf(Looper.getMainLooper()).idle()
        rider.close()
    }

    /**
     * Polls for up to 30 seconds for any node whose text equals this string. It throws a
     * ComposeTimeoutException if none appears.
     */
    private fun awaitText(text: String) =
        compose.waitUntil(30_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theOverviewShowsTheRidersWorkProfileAndItsHelpOpensSignedIn() {
        // Only the invoice address name is seeded. The e-mail checked below comes from the
        // signed-in rider, not from the work profile.
        standIn.user.workProfile = BackendState.WorkProfile(invoiceAddressName = "Cydaza Business SL")
        val screen = openFromTheSideMenu()
        awaitText("Cydaza Business SL")
        // The side menu behind shows the e-mail too.
        compose.onNode(hasTestTag("wp_overview_email_field") and hasText(rider.user.email)).assertExists()

        // substring = true lets the label hold more text than these words. The tap starts the web
        // screen, whose intent is read off the activity's shadow.
        compose.onNodeWithText("Contact us", substring = true).performClick()
        assertEquals(WebActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // Reads back the page handed to the web screen, through the user component's view state
        // reader. The assert needs both the account management path and authenticated to be true.
        val page = rider.app.getOrCreateCurrentUserComponent()!!.viewStateReader().consumeState<WebViewState>(WebViewEvents::class)!!
        assertTrue(page.url, "/inquiry/r_c4b_account_management" in page.url && page.authenticated)
    }

    /** The home, its side menu and the menu's "Work profile" entry (the remote setting on), for a rider who has one. */
    private fun openFromTheSideMenu(): Activity {
        // Signs in only here, after the test has seeded standIn, so the home loads with the seeded
        // data.
        rider = SignedInRider(standIn)
        // Sets the flag only as a default. The wait below polls until getBoolean reads it as true,
        // because setDefaultsAsync completes asynchronously.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("work_profile" to "true"))
        rider.waitUntil(30_000) { FirebaseRemoteConfig.getInstance().getBoolean("work_profile") }
        val home = rider.open(LormeRiaActivity::class.java)
        rider.openSideMenu(compose)
        // Waits up to 60 seconds for the menu to compose its Work profile entry before tapping it.
        rider.waitUntil(60_000) { compose.onAllNodes(hasText("Work profile")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Work profile").performClick()
        // Returns the WorkProfileActivity that the tap started from the home. Tests read the
        // intents it starts off its shadow.
        return rider.follow(home, WorkProfileActivity::class.java)
    }

    @Test
    fun aReportsFrequencyPickedOnItsPageIsSavedOnTheServer() {
        // Seeded as monthly, so the picker opens with Monthly selected and picking Weekly is a
        // change the server must record.
        standIn.user.workProfile = BackendState.WorkProfile(invoiceAddressName = "Cydaza Business SL", reportsFrequency = "monthly")
        // The row is a feature in development, switched on as the dev preview screen does.
        DevPreviewStorageModule().provideStorage(ApplicationProvider.getApplicationContext())
            .setFeatureEnabled(DevFeature.WORK_PROFILE_REPORTS_FREQUENCY, true)
        openFromTheSideMenu()
        awaitText("Reports frequency")
        compose.onNodeWithTag("wp_overview_reports_frequency_field").performClick()
        awaitText("Weekly")
        // Checks that the seeded value reached the picker before anything is changed.
        compose.onNodeWithText("Monthly").assertIsSelected()

        compose.onNodeWithText("Weekly").performClick()
        // Waits on the server's stored value first, then on the composed selection; both must
        // change for the test to pass.
        rider.waitUntil(60_000) { standIn.user.workProfile?.reportsFrequency == "weekly" }
        compose.waitUntil(60_000) { compose.onAllNodes(hasText("Weekly") and isSelected()).fetchSemanticsNodes().isNotEmpty() }
        // The old choice must be cleared, not kept selected next to the new one.
        compose.onNodeWithText("Monthly").assertIsNotSelected()
    }

    @Test
    fun theInvoicesAreListedByMonthAndOneOpensItsReceiptFromTheServer() {
        standIn.user.workProfile = BackendState.WorkProfile(invoiceAddressName = "Cydaza Business SL")
        // Two invoices dated in different months, newest first, so the list has two month headings
        // to show.
        standIn.backend.workProfileInvoices[standIn.user.id] = mutableListOf(
            CompanyHandlers.Invoice("w1", "WP-2026-0007", "2026-11-30", 2, 30f, "EUR", "https://invoices.test/w1.pdf"),
            CompanyHandlers.Invoice("w2", "WP-2026-0006", "2026-10-15", 1, 9f, "EUR", "https://invoices.test/w2.pdf"),
        )
        val screen = openFromTheSideMenu()
        awaitText("See your work journeys' invoices")
        compose.onNodeWithText("Invoices").performClick()

        awaitText("WP-2026-0007")
        compose.onNodeWithText("November 2026").assertExists()
        compose.onNodeWithText("October 2026").assertExists()
        // Opens the second row rather than the first, so the receipt must belong to the tapped
        // invoice.
        compose.onNodeWithText("WP-2026-0006").performClick()
        // peekNextStartedActivity leaves the intent queued, so the nextStartedActivity call below
        // still reads that same intent.
        rider.waitUntil(60_000) { shadowOf(screen).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        assertEquals("https://invoices.test/w2.pdf", shadowOf(screen).nextStartedActivity.dataString)
        // Exactly one GET to w2's download endpoint must have reached the server alongside the
        // viewer intent.
        assertEquals(1, standIn.server.received.count { it.method == "GET" && it.path.endsWith("work_profile/invoices/w2/download") })
    }

    @Test
    fun taxDetailsChangedOnTheirPageAreSavedOnTheServer() {
        standIn.user.workProfile = BackendState.WorkProfile(invoiceAddressName = "Cydaza Business SL")
        // Three fields are seeded, but only tax_id is edited, so fiscal_address shows whether the
        // save keeps fields the user did not touch.
        standIn.backend.workProfileFiscalData[standIn.user.id] =
            mutableMapOf("company_name" to "Cydaza Business SL", "tax_id" to "B12345678", "fiscal_address" to "Gran Via 1, Madrid")
        openFromTheSideMenu()
        awaitText("Invoice details")
        compose.onNodeWithText("Invoice details").performClick()
        awaitText("B12345678")

        // The field is found by its current text, so it must already show the seeded tax id.
        compose.onNode(hasSetTextAction() and hasText("B12345678")).performTextReplacement("B87654321")
        compose.onNodeWithText("Save").performClick()
        rider.waitUntil(60_000) { standIn.backend.workProfileFiscalData[standIn.user.id]?.get("tax_id") == "B87654321" }
        assertEquals("Gran Via 1, Madrid", standIn.backend.workProfileFiscalData[standIn.user.id]?.get("fiscal_address"))
        // Saved, the page leads back to the overview.
        awaitText("See your work journeys' invoices")
    }

    @Test
    fun aRiderWithoutOneGetsItCreatedAndLandsOnItsOverview() {
        // Signs in without a work profile; the link alone leads into the creation flow.
        rider = SignedInRider(standIn)
        StartApp.launchFromLink("cydaza://rider/work_profile/creation")
        awaitText("Add your company's tax details")
        // The backend now holds a work profile for the user, so creation reached the server before
        // the page showed.
        assertTrue(standIn.user.workProfile != null)
        compose.onNodeWithText(rider.user.email).assertExists()
    }

    @Test
    fun aCreationThatFailsReportsItsErrorViewUnderTheWorkProfileEventName() {
        // Signed in only so that signOut has a rider to close; the view model below runs with no
        // screen.
        rider = SignedInRider(standIn)
        val analytics = RecordingAnalytics()
        // A use case whose Completable fails at once with an IOException.
        val creation = object : CompletableUseCase {
            override fun execute() = Completable.error(IOException("network down"))
        }
        // Run with TrampolineSchedulers; the assertion right after start expects the error event
        // to be recorded already, with no waiting.
        WorkProfileActivationViewModel(creation, analytics, TrampolineSchedulers).start()
        // Exactly one event is recorded, and it is the error view event.
        assertEquals(listOf("app-workprofile_creation_error_view"), analytics.events.map { it.name })
    }
}
