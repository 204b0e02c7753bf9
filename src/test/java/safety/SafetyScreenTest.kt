/*
 * Drives the safety centre through the real home screen under Robolectric. Each test opens
 * LormeRiaActivity for a SignedInRider, opens the side menu, taps "Safety" and follows into the
 * SafetyActivity the home starts. Screens fill their entries asynchronously, so every check first
 * polls Compose text nodes with waitFor, which pumps the main looper in 20 ms steps for up to ten
 * seconds. The tests walk from the centre's list into its settings, tools and profile photo pages.
 * The last test returns a real JPEG as the gallery result and then waits for the rider's avatarUrl
 * to change.
 */
package safety

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.cydaza.rider.presentation.renveno.screen.SafetyActivity
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowSystemClock
import start.StandInRiderApplication
import testing.SignedInRider
import java.io.File
import java.time.Duration

/** The safety centre as the home's side menu opens it for a signed-in rider: its list, its settings, its tools and the profile photo. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class SafetyScreenTest {

    /**
     * The empty rule launches nothing itself; it reaches whatever activity rider.open or follow
     * has composed.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<StandInRiderApplication>()
    private val rider = SignedInRider()

    @After
    fun close() = rider.close()

    /**
     * Counts matching nodes in the merged tree instead of asserting, so it can be polled while the
     * screen is still empty.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /**
     * Returns silently when the ten seconds run out, so a missing text surfaces as the next
     * assertion or click failing.
     */
    private fun waitFor(text: String) {
        val end = System.currentTimeMillis() + 10_000
        while (!shown(text) && System.currentTimeMillis() < end) {
            // Idling runs the main-thread work that is due, and the real sleep gives background
            // threads time to answer and post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    /** The safety centre as the rider opens it: the home, its avatar, the side menu's "Safety". */
    private fun openSafety(): SafetyActivity {
        val home = rider.open(LormeRiaActivity::class.java)
        rider.openSideMenu(compose)
        // Waits up to thirty seconds for the menu entry, longer than waitFor allows.
        rider.waitUntil(30_000) { shown("Safety") }
        compose.onNodeWithText("Safety").performClick()
        // Returns the SafetyActivity that the home started, so a test can inspect its
        // started-for-result intents.
        return rider.follow(home, SafetyActivity::class.java)
    }

    @Test
    fun theCentreListsSettingsToolsAndTheServersEntriesAndOpensTheSettings() {
        openSafety()

        // Waits for "Community guidelines" to appear before checking the other entries, which are
        // asserted only once it shows.
        waitFor("Community guidelines")
        assertTrue(shown("Safety settings"))
        assertTrue(shown("Safety tools"))
        assertTrue(shown("Travel safely"))

        compose.onNodeWithText("Safety settings").performClick()
        waitFor("Profile photo")
        assertTrue(shown("Trusted contact"))
    }

    @Test
    fun theToolsListTheEmergencyAndShareToolsAndAToolOpensItsPage() {
        openSafety()
        waitFor("Safety tools")

        compose.onNodeWithText("Safety tools").performClick()
        waitFor("Share trip status")
        assertTrue(shown("Contact emergency services"))

        compose.onNodeWithText("Share trip status").performClick()
        waitFor("Share your journey")
        assertTrue(shown("I understand"))
    }

    @Test
    fun aRiderWithoutAPhotoIsOfferedToAddOne() {
        openSafety()
        waitFor("Safety settings")
        compose.onNodeWithText("Safety settings").performClick()
        waitFor("Profile photo")

        compose.onNodeWithText("Profile photo").performClick()
        waitFor("Add a profile photo")
        assertTrue(shown("Add photo"))
    }

    /** Native graphics: the picked photo is decoded and sent as a JPEG, which the legacy mode leaves blank. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPhotoChosenFromTheGalleryIsSavedOnTheRider() {
        val safety = openSafety()
        waitFor("Safety settings")
        compose.onNodeWithText("Safety settings").performClick()
        waitFor("Profile photo")
        compose.onNodeWithText("Profile photo").performClick()
        waitFor("Add photo")
        // Buttons take no tap in the first half second after boot (their click throttle).
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        compose.onNodeWithText("Add photo").performClick()
        waitFor("Choose from gallery")
        compose.onNodeWithText("Choose from gallery").performClick()

        // The gallery pick is started for result from the safety activity, so its shadow is the
        // one polled for the request.
        val activity = shadowOf(safety)
        val end = System.currentTimeMillis() + 30_000
        // Unlike waitFor, this loop only idles the looper without sleeping. If no request arrives
        // within thirty seconds, gallery is null and the next lines throw.
        while (activity.peekNextStartedActivityForResult() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        val gallery = activity.nextStartedActivityForResult
        val photo = File(app.filesDir, "picked.jpg")
        // Writes a 40×30 bitmap as a JPEG at quality 90 into the app's files dir, so the returned
        // Uri points to a file the app can read and decode.
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // Answering with the original request intent routes RESULT_OK and the file Uri to the
        // handler that made the request.
        activity.receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        waitFor("Save photo")
        compose.onNodeWithText("Save photo").performClick()

        val saved = System.currentTimeMillis() + 30_000
        // Polls the backend's user record, not the screen, until the save has reached it.
        while (rider.user.avatarUrl == null && System.currentTimeMillis() < saved) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        // Only the part before the first comma is compared: for a value like
        // data:image/jpeg;base64,<payload> that is "data:image/jpeg;base64", so any encoded
        // payload passes.
        assertEquals("data:image/jpeg;base64", rider.user.avatarUrl?.substringBefore(','))
    }
}
