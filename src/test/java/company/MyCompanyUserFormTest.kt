/*
 * Seeds the backend with one active company user under the signed-in rider's id, opens the app
 * from the my_company link and walks Users, the activated-users stat and the user's row to the
 * form. There it replaces the editable surname "Gómez" with "Gil" and saves, then waits first for
 * the seeded object itself to read "Luis Gil" and then for the screen to show it. Teardown
 * destroys every activity the link left resumed or stopped and drains the main looper before the
 * rider is closed.
 */
package company

import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.platform.app.InstrumentationRegistry
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import org.junit.After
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
 * My company's user form, as the /my_company link's pages open it: from the users' stats the
 * active users, a user's row, the form; the surname changed and saved reaches the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApplication::class, qualifiers = "w360dp-h640dp")
class MyCompanyUserFormTest {

    /**
     * The rule launches no activity of its own; it only finds nodes in whatever the link launch
     * composes.
     */
    @get:org.junit.Rule
    val compose = createEmptyComposeRule()

    private val rider = SignedInRider()

    @After
    fun close() {
        // The screens opened from the link outlive their test otherwise.
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        // Resumed activities go through pause, stop and destroy in lifecycle order, so none skips
        // a callback.
        ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).forEach {
            instrumentation.callActivityOnPause(it)
            instrumentation.callActivityOnStop(it)
            instrumentation.callActivityOnDestroy(it)
        }
        // Activities that were already stopped before teardown only need destroying.
        ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.STOPPED).forEach { instrumentation.callActivityOnDestroy(it) }
        // Runs the work the destroy callbacks posted before the rider is closed under them.
        shadowOf(Looper.getMainLooper()).idle()
        rider.close()
    }

    @Test
    fun aUserEditedOnTheUserFormIsSavedOnTheServer() {
        // The final wait reads fullName on this very instance, so it passes only once the save
        // updates the object stored in the backend.
        val luis = CompanyHandlers.CompanyUser("u1", "Luis Gómez", "Finance", "active")
        // Keyed by the signed-in user's id, the company the link's pages load for that rider.
        rider.backend.companies[rider.user.id] = CompanyHandlers.Company().apply { users += luis }

        StartApp.launchFromLink("cydaza://rider/my_company")
        // Each step waits up to 30 seconds for its text before tapping, because the screens load
        // asynchronously.
        rider.waitUntil(30_000) { compose.onAllNodes(hasText("Users")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Users").performClick()
        rider.waitUntil(30_000) { compose.onAllNodes(hasText("Current users")).fetchSemanticsNodes().isNotEmpty() }
        // The tag picks the activated-users stat among the users' stats.
        compose.onNodeWithTag("mc_user_stats_activated_view").performClick()
        rider.waitUntil(30_000) { compose.onAllNodes(hasText("Luis Gómez")).fetchSemanticsNodes().isNotEmpty() }
        // App buttons take no taps in their first half second (ClickThrottle).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        compose.onNodeWithText("Luis Gómez").performClick()

        // hasText matches the whole text, and hasSetTextAction keeps only an editable node, so
        // this finds the surname field and not the "Luis Gómez" row.
        rider.waitUntil(30_000) { compose.onAllNodes(hasText("Gómez") and hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        // Replacement leaves exactly "Gil" in the field, giving "Luis Gil" as the expected full
        // name.
        compose.onNode(hasText("Gómez") and hasSetTextAction()).performTextReplacement("Gil")
        // Another second of idle time before Save, for the same tap throttle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        compose.onNodeWithText("Save").performClick()

        rider.waitUntil(30_000) { luis.fullName == "Luis Gil" }
        rider.waitUntil(30_000) { compose.onAllNodes(hasText("Luis Gil")).fetchSemanticsNodes().isNotEmpty() }
    }
}
