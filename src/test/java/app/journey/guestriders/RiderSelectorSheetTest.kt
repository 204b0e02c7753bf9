package app.journey.guestriders

import com.cydaza.rider.domain.journey.NordaVanRalnoRio
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import journeytest.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import start.StartApp
import testing.SignedInRider

/**
 * Booking for someone else: the rider selector sheet over the home, shown as the journey setup shows
 * it (DravaTecFragment.showGuestSelector), gets its view model from the home's component; it offers
 * the rider, and taking "Add a rider" hands the setup on to the guest's details.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class RiderSelectorSheetTest {

    private val rider = SignedInRider()

    @After
    fun close() = rider.close()

    @Test
    fun theSheetOffersTheRiderAndAddingARiderGoesOnToTheGuestsDetails() {
        val home = rider.open(LormeRiaActivity::class.java)
        val selected = mutableListOf<NordaVanRalnoRio?>()
        var addRider = 0
        val sheet = RiderSelectorBottomSheetFragment.newInstance(null, { selected += it }, { addRider++ }, {})
        sheet.show(home.supportFragmentManager, RiderSelectorBottomSheetFragment::class.java.name)
        rider.waitUntil(30_000) { sheet.view != null }
        val window = sheet.requireDialog().window!!.decorView
        rider.waitUntil(30_000) { StartApp.screenTexts(window).contains("Me") }
        assertTrue(StartApp.screenTexts(window).containsAll(listOf("Who is riding?", "Me", "Add a rider")))

        window.tap("Add a rider")

        rider.waitUntil(30_000) { addRider == 1 }
        assertEquals(emptyList<NordaVanRalnoRio?>(), selected)
    }
}
