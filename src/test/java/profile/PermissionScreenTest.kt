package profile

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.cydaza.rider.permission.PermissionComponent
import com.cydaza.rider.permission.PermissionDescriptor
import com.cydaza.rider.permission.PermissionRequest
import com.cydaza.rider.permission.PermissionRequester2.PermissionResult
import com.cydaza.rider.permission.PermissionRequesterActivity
import com.cydaza.rider.permission.PermissionRequesterResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import start.StandInRiderApplication
import testing.SignedInRider
import java.time.Duration

/**
 * The permission screen, as the profile opens it for the camera (the request saved under
 * PermissionComponent): it asks the rider by name, and "Not now" hands DENIED back and closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class PermissionScreenTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val rider = SignedInRider()

    @After
    fun signOut() = rider.close()

    @Test
    fun notNowHandsBackADenialAndCloses() {
        val user = rider.app.getOrCreateCurrentUserComponent()!!
        user.viewStateWriter().saveState(PermissionComponent::class, PermissionRequest(PermissionDescriptor.CameraPermissionDescriptor))
        val screen = rider.open(PermissionRequesterActivity::class.java)
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Ana, allow the camera to take your photos").fetchSemanticsNodes().isNotEmpty() }
        // Buttons take no tap in the first half second after boot (their click throttle).
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))

        compose.onNodeWithText("Not now").performClick()

        rider.waitUntil { screen.isFinishing }
        val result = user.resultStateReader().consumeState<PermissionRequesterResult>(PermissionComponent::class)
        assertEquals(PermissionResult.DENIED, result?.permissionResult)
    }
}
