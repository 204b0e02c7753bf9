package onboarding

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.cydaza.rider.presentation.newuseronboarding.NewUserOnboardingActivity
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import start.StartApp
import testing.SignedInRider
import java.time.Duration

/**
 * A new rider's onboarding as the sign-up's result opens it (AppNavigator.openNewUserOnboarding: the link
 * cydaza:///new_user_onboarding): the welcome with the steps ahead, the payment options offered, "not now" ends it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class NewUserOnboardingTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val rider = SignedInRider()

    @After
    fun signOut() = rider.close()

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun welcomeThenPaymentOptionsThenNotNowEndsTheOnboarding() {
        StartApp.launchFromLink("cydaza:///new_user_onboarding", Duration.ofSeconds(10))
        val screen = StartApp.opened(NewUserOnboardingActivity::class.java)
        rider.waitUntil { shown("Welcome, Ana") }
        compose.onNodeWithText("Add a payment method").assertExists()

        compose.onNodeWithText("Continue").performClick()
        rider.waitUntil { shown("Spreedly") }

        compose.onNodeWithText("Not now").performClick()
        rider.waitUntil { screen.isFinishing }
    }
}
