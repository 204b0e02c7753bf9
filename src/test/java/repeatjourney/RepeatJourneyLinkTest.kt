/*
 * Seeds one finished journey on the backend, opens the repeat-journey link, and finds the repeat
 * screen among the resumed activities. It then taps that journey and checks the journey builder
 * state held by the current user component. The screen and the builder state meet only through
 * that component, so the state is read once the screen has finished.
 */
package repeatjourney

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import app.journey.state2.NavigationSource
import com.cydaza.rider.presentation.repeatjourney.RepeatJourneyActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import start.StartApp
import stubserver.JourneyHistoryHandlers.Finished
import testing.SignedInRider
import java.util.Date

/**
 * A repeat-journey link (DeepLinkRouter, RepeatJourneyParser, REPEAT_JOURNEY): the screen over the
 * home lists the rider's previous journeys from the stand-in, and a tap sets the journey up again
 * with that journey's stops, at the checkout.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class RepeatJourneyLinkTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val rider = SignedInRider()

    @After
    fun close() = rider.close()

    @Test
    fun aTappedPreviousJourneyIsSetUpAgainWithItsStops() {
        // One finished journey with two named stops; the list row is found by its first stop's
        // name.
        Finished(rider.backend.newId(), rider.user.id, "Ana", Date(86_400_000L), Date(87_300_000L),
            listOf("Gran Via 1" to (40.4203 to -3.7058), "Paseo del Prado 8" to (40.4138 to -3.6921)), 1250)
            .also { rider.backend.finishedJourneys[it.id] = it }

        StartApp.launchFromLink("cydaza://rider/journeys/repeat")
        // single fails unless the link left exactly one resumed repeat screen.
        val screen = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)
            .filterIsInstance<RepeatJourneyActivity>().single()
        rider.waitUntil(30_000) { compose.onAllNodesWithText("Gran Via 1").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Gran Via 1").performClick()

        // The screen finishes once the tap has been handled, and only then is the builder state
        // read.
        rider.waitUntil(30_000) { screen.isFinishing }
        val journey = rider.app.getOrCreateCurrentUserComponent()!!.getNordaVanUI().value
        assertEquals(listOf("Gran Via 1", "Paseo del Prado 8"), journey.stops.map { it.name })
        // The rebuilt journey is placed at the checkout step of the builder.
        assertEquals(NavigationSource.Journey.Builder.Checkout, journey.currentBuilderScreen)
    }
}
