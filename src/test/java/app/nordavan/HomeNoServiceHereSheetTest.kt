package app.nordavan

import androidx.lifecycle.ViewModelProvider
import app.journey.navigation.JourneyFragmentNavigator
import app.journey.state2.NavigationSource
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import testing.SignedInRider

/**
 * "We don't operate here yet": the home's journey navigator shows the no-service sheet, whose view
 * model (NordaVanPresenter) comes from the home's view-model map; its "Order a journey in another
 * area" action (onConfirmClicked) starts a journey set up for that area.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class HomeNoServiceHereSheetTest {

    private val rider = SignedInRider()

    @After
    fun close() = rider.close()

    @Test
    fun orderingInAnotherAreaSetsUpTheJourneyThere() {
        val user = rider.app.getOrCreateCurrentUserComponent()!!
        val home = rider.open(LormeRiaActivity::class.java)
        JourneyFragmentNavigator(home, user.getExperimentVariantUseCase(), user.fallbackStateHolder(), user.viewStateWriter())
            .showCyveZo(NavigationSource.Journey.Preparation.NoCydazaHere, true, true)
        rider.waitUntil(30_000) { home.supportFragmentManager.fragments.any { it is NoServiceHereFragment && it.isResumed } }
        val sheet = home.supportFragmentManager.fragments.filterIsInstance<NoServiceHereFragment>().single()

        ViewModelProvider(sheet, home.riderViewModelFactory)[NordaVanPresenter::class.java].onConfirmClicked()

        rider.waitUntil(30_000) { user.getNordaVanUI().value.altSelectedScreen == NavigationSource.Journey.ForAnotherArea.NordaVanUi }
    }
}
