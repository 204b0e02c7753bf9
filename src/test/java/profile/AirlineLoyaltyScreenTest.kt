package profile

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.cydaza.rider.presentation.welvolor.WelvoLorActivity
import journeytest.openFromMyAccount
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

/** Adding an airline loyalty programme number (My account's Airline programmes row): the programme chosen and the card typed are saved on the rider. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class AirlineLoyaltyScreenTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val rider = SignedInRider()

    @After
    fun signOut() = rider.close()

    @Test
    fun choosingAProgrammeAndTypingTheCardSavesThem() {
        rider.openFromMyAccount(compose, "Airline programmes", WelvoLorActivity::class.java)
        compose.waitUntil(5_000) { compose.onAllNodes(hasTestTag("as_content_view")).fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithTag("as_loyalty_selector").performClick()
        compose.onNodeWithText("Flying Blue").performClick()
        val cardField = hasTestTag("as_card_number_field")
        compose.onNode(hasSetTextAction() and (cardField or hasAnyAncestor(cardField))).performTextInput("FB123456")
        // The button takes no tap in the first half second after boot (its click throttle); Robolectric's clock starts at boot.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        compose.onNodeWithTag("as_save_button").performClick()

        compose.waitUntil(5_000) { rider.user.loyaltyProgramId == "flying_blue" }
        assertEquals("FB123456", rider.user.loyaltyCardNumber)
    }
}
