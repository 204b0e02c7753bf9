package ixvorix

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import com.cydaza.rider.presentation.ixvorix.IxvoRixActivity
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import testing.SignedInRider

/**
 * The beta update screen (menu → beta update) as the menu opens it. The App Distribution stand-in
 * has no tester signed in, so the newest release can't be looked up: the screen says so and offers
 * to try again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class IxvoRixActivityTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val rider = SignedInRider()

    @After
    fun signOut() = rider.close()

    @Test
    fun withNoTesterSignedInTheScreenOffersToTryAgain() {
        val screen = rider.open(IxvoRixActivity::class.java)
        val state = ViewModelProvider(screen, screen.viewModelFactory)[IxvoRixViewModel::class.java].uiState()
        rider.waitUntil { compose.onAllNodes(hasText("Try again")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Beta update").assertExists()
        compose.onNodeWithText("Something went wrong. Please try again.").assertExists()

        compose.onNodeWithText("Try again").performClick()
        rider.waitUntil { state.value.isError }
        compose.onNodeWithText("Try again").assertExists()
    }
}
