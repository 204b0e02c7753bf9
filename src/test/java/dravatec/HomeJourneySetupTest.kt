package dravatec

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import android.widget.TextView
import app.journey.state2.NavigationSource
import com.solvovo.passenger.android.R
import journeytest.selectorFromContinue
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import testing.SignedInRider

/**
 * The predictions sheet's search box opens the journey setup screen on the home (DravaTecFragment,
 * its view model from the home's view-model map): the destination typed is looked up on the
 * stand-in, the place picked becomes the journey's destination and Continue moves on to checkout.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class HomeJourneySetupTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val rider = SignedInRider()

    @After
    fun close() = rider.close()

    @Test
    fun theDestinationPickedIsSetAndContinueGoesToCheckout() {
        val user = rider.app.getOrCreateCurrentUserComponent()!!
        rider.selectorFromContinue(compose) { it.findViewById<TextView>(R.id.predictionsHeaderTitle)?.text?.toString() == "Hello, ${rider.user.name}" }

        rider.waitUntil(30_000) { user.getNordaVanUI().value.currentBuilderScreen == NavigationSource.Journey.Preparation.Checkout }
        val journey = user.getNordaVanUI().value
        assertEquals(true to "Gran Via 28", (journey.origin?.point != null) to journey.destination?.address)
    }
}
