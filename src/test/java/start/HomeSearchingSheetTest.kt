package start

import app.searching.HirePresenter
import app.state.ClearStateAction
import app.state.NotifyStateAction
import app.searching.SearchingFragment
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import journeytest.StandIn
import journeytest.awaitText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.SignedInRider

/**
 * The searching sheet on the home (issue 9): SearchingFragment, hosted by the home, gets the
 * HirePresenter of the home's component and shows the search for a driver of the stand-in's
 * searching journey.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class HomeSearchingSheetTest {

    private val standIn = StandIn()
    private val drivers = standIn.backend.drivers.toList()
    private val rider = SignedInRider(standIn)

    @After
    fun close() {
        rider.close()
        standIn.backend.drivers.addAll(drivers)
    }

    @Test
    fun theSearchingSheetShowsTheSearch() {
        // No driver is free, so the journey keeps searching.
        standIn.backend.drivers.clear()
        val journey = standIn.journey("hire")
        // The app picks the journey up as it does on a state push: it refetches its states.
        val journeys = rider.app.getOrCreateCurrentUserComponent()!!.cyveZoRepository()
        ClearStateAction(journeys).execute()
        NotifyStateAction(journeys).execute()
        rider.waitUntil(40_000) { journeys.currentRhState()?.journeyId == journey.id }

        // The home, and the sheet its journey navigator opens for a searching journey (variant A).
        val home = rider.open(LormeRiaActivity::class.java)
        val sheet = SearchingFragment()
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, sheet).commitNow()
        assertEquals(HirePresenter::class.java, sheet.presenter.javaClass)
        assertTrue(home.awaitText("We are looking for a driver near you", 40_000).any { "looking for a driver" in it })
    }
}
