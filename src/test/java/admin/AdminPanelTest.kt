package admin

import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.cydaza.rider.presentation.admin.AdminAuthActivity
import com.cydaza.rider.presentation.admin.AdminNoAuthActivity
import com.solvovo.passenger.android.R
import experiments.ExperimentVariant
import uj.NewUserOnboardingExperiment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import testing.SignedInRider
import com.cydaza.rider.presentation.admin.belribex.activity.HostsActivity
import com.cydaza.rider.presentation.customviews.form.FormEditTextField
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import start.StartApp
import java.time.Duration
import journeytest.awaitText
import journeytest.longPress

/**
 * The admin panel as the program opens it: for a signed-in rider from the /admin link (DeepLinkRouter,
 * AppDestination.ADMIN, as the menu's admin entry opens it too); with no session from the welcome screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class AdminPanelTest {

    /**
     * Signed-in rider used by the helpers. close ends it after each test, and one test closes it
     * early so it starts signed out.
     */
    private val rider = SignedInRider()

    @After
    fun close() = rider.close()

    /**
     * Empty while the list view is absent or not yet filled, which lets waitUntil poll on
     * isNotEmpty.
     */
    private fun rows(panel: AdminAuthActivity) = panel.findViewById<LinearLayout>(R.id.adminItemsList)?.children?.toList().orEmpty()

    /** The /admin link tapped in another app: the app follows it to the panel, which stays. */
    private fun openPanel(): AdminAuthActivity =
        StartApp.launchFromLink("cydaza://rider/admin", Duration.ofSeconds(10)) as AdminAuthActivity

    /** The panel's "Hosts" row tapped: the activity it starts. */
    private fun openHosts(): HostsActivity {
        val panel = openPanel()
        rider.waitUntil(30_000) { rows(panel).isNotEmpty() }
        rows(panel).single { title(it) == "Hosts" }.performClick()
        // Robolectric records the started intent rather than launching it, so the activity is then
        // built from that intent.
        val opened = shadowOf(panel).nextStartedActivity
        assertEquals(HostsActivity::class.java.name, opened.component?.className)
        // setup moves the activity through creation and resume so that its hosts list can load.
        return Robolectric.buildActivity(HostsActivity::class.java, opened).setup().get()
    }

    /**
     * Each row's label comes from its R.id.title view; requireViewById throws if a row lacks one.
     */
    private fun title(row: android.view.View) = row.requireViewById<TextView>(R.id.title).text.toString()

    @Test
    fun thePanelListsItsToolsAndATappedOneOpens() {
        val panel = openPanel()
        rider.waitUntil(30_000) { rows(panel).isNotEmpty() }
        // The exact order of all six tools for a signed-in rider.
        assertEquals(listOf("Hosts", "Analytics events", "Experiments", "Feature flags", "UI components", "Features preview"), rows(panel).map(::title))

        rows(panel).single { title(it) == "Experiments" }.performClick()
        // Re-queried on each call because the experiments list fills only after the tap.
        val experiments = { panel.findViewById<RecyclerView>(R.id.secondList)?.children?.toList().orEmpty() }
        rider.waitUntil(30_000) { experiments().isNotEmpty() }

        // A tap steps the sign-up's onboarding experiment to variant A, which the sign-up then reads; the menu resets it.
        val onboarding = { experiments().single { it.requireViewById<TextView>(R.id.experimentName).text == "new_user_onboarding" } }
        val variant = { onboarding().requireViewById<TextView>(R.id.variantValue).text.toString() }
        // Reads the variant through the app's use case rather than the screen, so the stored value
        // is what gets checked.
        val read = { rider.app.appComponent.getExperimentVariantUseCase().execute(NewUserOnboardingExperiment) }
        onboarding().performClick()
        // Waits until the row no longer reads CONTROL before checking the stored variant.
        rider.waitUntil(30_000) { variant() != "CONTROL" }
        assertEquals(ExperimentVariant.VARIANT_A, read())
        panel.getCollapsingLayout().getMenuItem().performClick()
        rider.waitUntil(30_000) { variant() == "CONTROL" }
        assertEquals(ExperimentVariant.CONTROL, read())
    }

    /** Signed out, the app opens on the welcome screen: a long press on its header image opens the no-session panel. */
    @Test
    fun theWelcomesPanelListsTheToolsThatNeedNoRider() {
        // Closing the session first makes the icon launch land on the welcome screen.
        rider.close()
        val welcome = StartApp.launchFromIcon()
        welcome.awaitText("Log in with email")
        welcome.longPress()
        val opened = shadowOf(welcome).nextStartedActivity
        assertEquals(AdminNoAuthActivity::class.java.name, opened.component?.className)
        val panel = Robolectric.buildActivity(AdminNoAuthActivity::class.java, opened).setup().get()
        val rows = { panel.findViewById<LinearLayout>(R.id.adminItemsList)?.children?.toList().orEmpty() }
        rider.waitUntil(30_000) { rows().isNotEmpty() }
        // Only two tools are listed when there is no session.
        assertEquals(listOf("Hosts", "Features preview"), rows().map(::title))
    }

    @Test
    fun theHostsToolSwitchesTheApisHost() {
        val hosts = openHosts()
        val list = { hosts.findViewById<RecyclerView>(R.id.hostsList) }
        // More than one row is needed because the test picks the second host.
        rider.waitUntil(30_000) { (list()?.childCount ?: 0) > 1 }
        val second = list()!!.getChildAt(1)
        val name = second.requireViewById<TextView>(R.id.name).text.toString()
        // Tapping the checkbox selects that host, and the setting then reports it as current.
        second.requireViewById<android.view.View>(R.id.checkbox).performClick()

        val setting = rider.app.appComponent.getHostResource()
        rider.waitUntil(30_000) { setting.currentHost()?.name == name }
        hosts.finish()
        // Back to the environment's own hosts, for the tests that follow.
        setting.fetchHostsFor(null).blockingFirst()
    }

    @Test
    fun aHostTappedInTheListIsEditedAndTheHostsSettingKeepsItsNewAddress() {
        val hosts = openHosts()
        val list = { hosts.findViewById<RecyclerView>(R.id.hostsList) }
        // One row is enough here, since only the first host is edited.
        rider.waitUntil(30_000) { (list()?.childCount ?: 0) > 0 }
        val first = list()!!.getChildAt(0)
        val name = first.requireViewById<TextView>(R.id.name).text.toString()
        first.performClick()

        // The detail opens with the host's fields; a new address derives its URL and its socket.
        rider.waitUntil(30_000) { hosts.findViewById<FormEditTextField>(R.id.nameEditText)?.getText()?.toString() == name }
        hosts.requireViewById<FormEditTextField>(R.id.hostEditText).editText.setText("https://edited.host.test")
        // The URL field follows the host field, so waiting on it confirms the derived value is in
        // the form before saving.
        rider.waitUntil(30_000) { hosts.requireViewById<FormEditTextField>(R.id.urlEditText).getText().toString() == "https://edited.host.test" }
        // The menu item saves the edited host.
        hosts.getCollapsingLayout().getMenuItem().performClick()

        val setting = rider.app.appComponent.getHostResource()
        val edited = { setting.allHosts().blockingFirst().single { it.name == name } }
        rider.waitUntil(30_000) { edited().publicURL == "https://edited.host.test" }
        // The socket URL is the new address plus /rider/v2/socket/websocket.
        assertEquals("https://edited.host.test/rider/v2/socket/websocket", edited().statesSocketUrl)
        // Saved, the detail goes back to the list.
        rider.waitUntil(30_000) { list() != null }
        // The predefined host again, for the tests that follow.
        setting.cachedHostsFor(edited()).blockingAwait()
    }

    @Test
    fun aHostAddedFromTheListsButtonIsKeptByTheHostsSetting() {
        val hosts = openHosts()
        rider.waitUntil(30_000) { (hosts.findViewById<RecyclerView>(R.id.hostsList)?.childCount ?: 0) > 0 }
        // The primary button opens the host form for a new entry.
        hosts.getPrimaryFab().performClick()

        rider.waitUntil(30_000) { hosts.findViewById<FormEditTextField>(R.id.nameEditText) != null }
        hosts.requireViewById<FormEditTextField>(R.id.nameEditText).editText.setText("Mine")
        hosts.requireViewById<FormEditTextField>(R.id.hostEditText).editText.setText("https://mine.host.test")
        // The menu item saves, as in the edit test; only the name and host fields are filled.
        hosts.getCollapsingLayout().getMenuItem().performClick()

        val setting = rider.app.appComponent.getHostResource()
        // Passes once any stored host has both the new name and the new address.
        rider.waitUntil(30_000) { setting.allHosts().blockingFirst().any { it.name == "Mine" && it.publicURL == "https://mine.host.test" } }
    }

    @Test
    fun theComponentsGalleryRaisesItsButtonADpATap() {
        val panel = openPanel()
        rider.waitUntil(30_000) { rows(panel).isNotEmpty() }
        rows(panel).single { title(it) == "UI components" }.performClick()
        rider.waitUntil(30_000) { panel.findViewById<TextView>(R.id.buttonElevation) != null }
        val elevation = { panel.requireViewById<TextView>(R.id.buttonElevation).text.toString() }
        // The label reads like "2 dp"; stripping the suffix gives 2.
        val before = elevation().removeSuffix(" dp").toInt()

        panel.requireViewById<android.view.View>(R.id.plus).performClick()
        assertEquals("${before + 1} dp", elevation())
        panel.requireViewById<android.view.View>(R.id.minus).performClick()
        panel.requireViewById<android.view.View>(R.id.minus).performClick()
        // Plus, then minus twice, ends one below the start but floored at zero: from 0 the label
        // goes 1, 0, 0.
        assertEquals("${maxOf(before - 1, 0)} dp", elevation())
    }

    @Test
    fun theAnalyticsEventsToolListsTheEventsTheAppSent() {
        val panel = openPanel()
        rider.waitUntil(30_000) { rows(panel).isNotEmpty() }
        rows(panel).single { title(it) == "Analytics events" }.performClick()

        rider.waitUntil(30_000) { (panel.findViewById<RecyclerView>(R.id.analyticsEventsList)?.childCount ?: 0) > 0 }
        // The panel's own screen, as the app tracks it.
        val list = panel.requireViewById<RecyclerView>(R.id.analyticsEventsList)
        assertEquals("activity-resumed", title(list.getChildAt(0)))
    }

    @Test
    fun theFeatureFlagsToolListsTheBackendsFlagsAndATappedOneIsOverridden() {
        val panel = openPanel()
        rider.waitUntil(30_000) { rows(panel).isNotEmpty() }
        rows(panel).single { title(it) == "Feature flags" }.performClick()

        rider.waitUntil(30_000) { (panel.findViewById<RecyclerView>(R.id.featureFlagsList)?.childCount ?: 0) > 0 }
        assertEquals(rider.backend.featureFlags.size, panel.requireViewById<RecyclerView>(R.id.featureFlagsList).childCount)

        // A tapped flag is switched on this device: its row turns and shows the override marker.
        val list = panel.requireViewById<RecyclerView>(R.id.featureFlagsList)
        // A row title reads "name: value", so "flag: true" gives name "flag" and on "true".
        val (name, on) = title(list.getChildAt(0)).split(": ")
        list.getChildAt(0).performClick()
        rider.waitUntil(30_000) { list.getChildAt(0)?.requireViewById<TextView>(R.id.overrideFlag)?.isShown == true }
        // The same row now shows the flipped value, so "true" becomes "false".
        assertEquals("$name: ${!on.toBoolean()}", title(list.getChildAt(0)))
    }
}
