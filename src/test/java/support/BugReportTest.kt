/*
 * Runs the bug reporter with a signed-in rider and the lifecycle observer registered on the
 * application. A plain activity is put in front so the observer has a screen to start the report
 * from. Calling the observer's screenshot callback directly takes the place of the gallery
 * monitor. The test then builds the started report activity itself, types a message, sends it, and
 * polls until a text file beside the screenshot exists and the report is finishing.
 */
package support

import android.app.Activity
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import bugreport.BugReportLifecycleObserver
import com.cydaza.bugbrother.reportbug.presentation.ReportBugActivity
import com.solvovo.passenger.android.R
import journeytest.StandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import java.io.File

/**
 * BugBrother (registered by BugBrotherBootstrap on test builds): a screenshot taken in the app opens the
 * report screen, and sending files the rider's message beside the screenshot with who reported it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class BugReportTest {

    @Test
    fun aScreenshotOpensTheReportAndSendingFilesTheMessageWithTheRider() {
        val app = ApplicationProvider.getApplicationContext<StandInRiderApplication>()
        val rider = StandIn().also { it.signIn(app) }
        val observer = BugReportLifecycleObserver(app).also { it.register(app) }
        // The bare Activity is built after the observer is registered, and the report intent is
        // read from the activities it started.
        val shown = Robolectric.buildActivity(Activity::class.java).setup().get()
        val screenshot = File.createTempFile("screenshot", ".png")

        // What the screenshot monitor tells its listener when the gallery gets a new screenshot.
        observer.onScreenshotFound(screenshot.path)
        val intent = shadowOf(shown).nextStartedActivity
        assertEquals(ReportBugActivity::class.java.name, intent.component!!.className)
        // Robolectric does not start the captured intent on its own. Building the activity from
        // that intent carries the screenshot path, beside which the report is filed.
        val report = Robolectric.buildActivity(ReportBugActivity::class.java, intent).setup().get()
        report.requireViewById<EditText>(R.id.report_bug_message).setText("The map froze")
        report.requireViewById<Button>(R.id.report_bug_send).performClick()

        val filed = File(screenshot.path + ".txt")
        // Sending completes asynchronously, so the loop idles the main looper and sleeps in real
        // time, for at most 30 seconds.
        val end = System.currentTimeMillis() + 30_000
        while (!(filed.exists() && report.isFinishing) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(report.isFinishing)
        val text = filed.readText()
        // The file must name the rider by id and email and end with the typed message. The text is
        // used as the assertion message, so a failure shows what was written.
        assertTrue(text, "user: ${rider.user.id} ${rider.user.email}" in text && text.trimEnd().endsWith("The map froze"))
    }
}
