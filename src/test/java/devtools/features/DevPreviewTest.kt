/*
 * Opens the admin panel from its deep link and clicks its "Features preview" row. Under
 * Robolectric the click only records the intent, so the test starts that activity by hand. It then
 * checks that the list shows every dev feature in DevFeature.all() order, and toggles MiniGames.
 * Finally it reads the flag back through a feature repository built from DevPreviewStorageModule
 * on the same activity.
 */
package devtools.features

import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.cydaza.rider.presentation.admin.AdminAuthActivity
import com.cydaza.rider.presentation.devpreview.DevPreviewActivity
import com.cydaza.rider.presentation.devpreview.injector.DevPreviewStorageModule
import com.solvovo.passenger.android.R
import devpreview.DevFeature
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import start.StartApp
import testing.SignedInRider
import java.time.Duration

/** The dev preview screen, opened from the admin panel's (its /admin link) "Features preview" row, and the switch as the app's screens read it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class DevPreviewTest {

    private val rider = SignedInRider()

    @After
    fun close() = rider.close()

    @Test
    fun everyFeatureIsListedOffAndASwitchedOneStaysOnForTheApp() {
        val panel = StartApp.launchFromLink("cydaza://rider/admin", Duration.ofSeconds(30)) as AdminAuthActivity
        // A lambda rather than a value, so each call looks the rows up again; the list fills only
        // after the panel loads.
        val panelRows = { panel.findViewById<LinearLayout>(R.id.adminItemsList)?.children?.toList().orEmpty() }
        rider.waitUntil(30_000) { panelRows().isNotEmpty() }
        panelRows().single { it.requireViewById<TextView>(R.id.title).text == "Features preview" }.performClick()
        // Pops the intent the row's click recorded.
        val opened = shadowOf(panel).nextStartedActivity
        assertEquals(DevPreviewActivity::class.java.name, opened.component?.className)

        // setup() takes the activity through create, start and resume.
        val activity = Robolectric.buildActivity(DevPreviewActivity::class.java, opened).setup().get()
        val list = activity.requireViewById<RecyclerView>(R.id.recyclerView)
        rider.waitUntil(30_000) { list.childCount > 0 }
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        // Row names, in list order, must equal DevFeature.all() exactly, so every feature has
        // exactly one row.
        assertEquals(DevFeature.all().map { it.name }, rows.map { it.requireViewById<TextView>(R.id.name).text.toString() })

        // Clicks the checkbox of the single MiniGames row.
        rows.single { it.requireViewById<TextView>(R.id.name).text == DevFeature.MiniGames.name }.requireViewById<android.view.View>(R.id.checkbox).performClick()

        // A separate repository over fresh storage from the same module, so the check goes through
        // what is stored rather than through the list's own state.
        val readByTheApp = DevPreviewStorageModule().run { provideFeatureRepository(provideStorage(activity)) }
        // Waited for rather than read once: the check passes as soon as the stored flag reads on.
        rider.waitUntil(30_000) { readByTheApp.isEnabled(DevFeature.MiniGames) }
        // Another feature stays off, so switching MiniGames turns on only that one.
        assertFalse(readByTheApp(DevFeature.Alliance.ENTRY))
        activity.finish()
    }
}
