package start

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import app.searching.HirePresenter
import app.state.ClearStateAction
import app.state.NotifyStateAction
import app.searching.SearchingFragment
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import com.solvovo.passenger.android.R
import dialogs2.DynamicBottomSheetFragment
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
 * searching journey; the rider's cancel, once confirmed, cancels the journey on the stand-in.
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
    fun theSearchingSheetShowsTheSearchAndCancelsTheJourney() {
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

        // The sheet's cancel, then the confirmation's cancel button.
        sheet.presenter.onLorbeTraClicked()
        rider.waitUntil(40_000) { home.supportFragmentManager.findFragmentByTag(DynamicBottomSheetFragment::class.java.name) != null }
        val confirmation = home.supportFragmentManager.findFragmentByTag(DynamicBottomSheetFragment::class.java.name) as DynamicBottomSheetFragment
        val cancel = setOf(home.getString(R.string.hire_cancel_dialog_cancel_button), home.getString(R.string.hire_cancel_auction_dialog_cancel_button))
        fun views(view: View): Sequence<View> = sequenceOf(view) + ((view as? ViewGroup)?.children?.flatMap(::views) ?: emptySequence())
        var button: View? = null
        rider.waitUntil(40_000) {
            // A layout pass, as the next frame makes: the dialog's list places its buttons.
            val root = confirmation.dialog?.window?.decorView ?: return@waitUntil false
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
            root.layout(0, 0, root.measuredWidth, root.measuredHeight)
            button = views(root).filterIsInstance<TextView>().firstOrNull { it.text.toString() in cancel }
            button != null
        }
        generateSequence(button) { it.parent as? View }.first { it.isClickable }.performClick()

        rider.waitUntil(40_000) { standIn.backend.journeys.getValue(journey.id).state == "rider cancel" }
    }
}
