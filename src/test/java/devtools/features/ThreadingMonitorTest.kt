/*
 * Switches the MiniGames dev feature on through the admin panel and its features preview, then
 * opens the home. The preview activity is built by hand from the intent the panel's click
 * recorded, and it is finished before the home opens. The test waits for the threading monitor
 * view to be visible with a pool size shown. That figure must come to equal the pool size reported
 * by the thread executor from the app component's schedulers provider.
 */
package devtools.features

import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.cydaza.rider.presentation.admin.AdminAuthActivity
import com.cydaza.rider.presentation.devpreview.DevPreviewActivity
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import com.solvovo.passenger.android.R
import devpreview.DevFeature
import org.junit.After
import org.junit.Assert.assertEquals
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

/** The threading monitor over the home: on with the "mini games" dev feature (switched in the admin panel's features preview), it shows the app's thread pool. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class ThreadingMonitorTest {

    private val rider = SignedInRider()

    @After
    fun close() = rider.close()

    @Test
    fun theMiniGamesFeatureShowsTheAppsThreadPoolOverTheHome() {
        // The admin panel from its /admin link, and its "Features preview" row.
        val panel = StartApp.launchFromLink("cydaza://rider/admin", Duration.ofSeconds(30)) as AdminAuthActivity
        // A lambda, so each poll looks the rows up again until the panel has filled its list.
        val panelRows = { panel.findViewById<LinearLayout>(R.id.adminItemsList)?.children?.toList().orEmpty() }
        rider.waitUntil(30_000) { panelRows().isNotEmpty() }
        panelRows().single { it.requireViewById<TextView>(R.id.title).text == "Features preview" }.performClick()
        // The intent the row's click recorded, started by hand with setup() taking it to resumed.
        val preview = Robolectric.buildActivity(DevPreviewActivity::class.java, shadowOf(panel).nextStartedActivity).setup().get()
        // Runs pending main-thread work, such as the list's layout, so childCount counts bound
        // rows.
        shadowOf(Looper.getMainLooper()).idle()
        val list = preview.requireViewById<RecyclerView>(R.id.recyclerView)
        (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.requireViewById<TextView>(R.id.name).text == DevFeature.MiniGames.name }
            .requireViewById<View>(R.id.checkbox).performClick()
        preview.finish()

        val home = rider.open(LormeRiaActivity::class.java)
        // Lambdas, so each wait looks the views up again on the live home.
        val monitor = { home.requireViewById<View>(R.id.threadingMonitoring) }
        val poolSize = { home.requireViewById<TextView>(R.id.servicesCount).text.toString() }
        // First wait: the monitor is visible and shows some text at all.
        rider.waitUntil(30_000) { monitor().visibility == View.VISIBLE && poolSize().isNotEmpty() }
        // The executor whose stats the monitor's figure must match.
        val executor = rider.app.appComponent.getSchedulersProvider().getThreadExecutor()
        // getStats() is read again on each poll, so the wait ends once the shown text equals the
        // current pool size.
        rider.waitUntil(30_000) { poolSize() == executor.getStats().poolSize.toString() }
        assertEquals(View.VISIBLE, monitor().visibility)
    }
}
