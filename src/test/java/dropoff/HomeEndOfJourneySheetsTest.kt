package dropoff

import android.os.Looper
import android.view.View
import app.journey.state3.QuaneVan
import app.tips.TipsFragment
import clock.SystemClock2
import com.cydaza.rider.data.state.RHStateApiDefinition
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import com.solvovo.passenger.android.R
import journeytest.StandIn
import journeytest.awaitText
import journeytest.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import rider.state.RHStateRepository
import serialization.StateEncoderImpl
import start.StandInRiderApplication
import stubserver.JourneyHistoryHandlers.Finished
import testing.SignedInRider
import java.time.Duration
import java.util.Date

/**
 * The end of a journey on the home (issue 10): the sheets the journey navigator opens once the
 * journey is over (DropOffFragment, TipsFragment) get their presenter and view model from the
 * home's component and act on the stand-in's journey.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class HomeEndOfJourneySheetsTest {

    private val standIn = StandIn()
    private val rider = SignedInRider(standIn)
    private val journey = standIn.journey("drop off", "driver-1").also {
        standIn.backend.finishedJourneys[it.id] = Finished(it.id, standIn.user.id, "Ana", Date(), Date(), listOf("Sol" to (40.41 to -3.70), "Prado" to (40.41 to -3.69)), 1_500)
    }

    @After
    fun close() = rider.close()

    /** The home, with the ended journey where the journey navigator leaves it for the sheets, showing the sheet. */
    private fun home(sheet: androidx.fragment.app.Fragment): LormeRiaActivity {
        val states = RHStateRepository(standIn.service(RHStateApiDefinition::class, publicApi = true), StateEncoderImpl(), SystemClock2())
        rider.app.getOrCreateCurrentUserComponent()!!.fallbackStateHolder().clearState(QuaneVan(states.getState(journey.id).blockingFirst()))
        return rider.open(LormeRiaActivity::class.java).also {
            it.supportFragmentManager.beginTransaction().add(android.R.id.content, sheet).commitNow()
        }
    }

    @Test
    fun theDropOffSheetSendsTheRatingAndEndsTheJourney() {
        val sheet = DropOffFragment()
        val home = home(sheet)
        assertEquals(DropOffPresenter::class.java, sheet.presenter.javaClass)
        assertTrue(home.awaitText("Driver 1", 40_000).contains("Rate this journey"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val faces = ArrayList<View>().also { home.window.decorView.findViewsWithText(it, home.getString(R.string.rating_option_excellent), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }
        generateSequence(faces.first { it.isShown }) { it.parent as? View }.first { it.isClickable }.performClick()
        home.awaitText(home.getString(R.string.rating_send))
        home.tap(home.getString(R.string.rating_send))
        rider.waitUntil(40_000) { journey.state == "terminated" }

        assertEquals("excellent", standIn.backend.finishedJourneys.getValue(journey.id).rating)
    }

    @Test
    fun theTipsSheetShowsTheDriverAndFinishingWithoutATipEndsTheJourney() {
        val home = home(TipsFragment())
        assertTrue(home.awaitText("Tip Driver 1?", 40_000).contains("Tip Driver 1?"))
        // The buttons' ClickThrottle ignores taps while the clock reads under half a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        home.tap(home.getString(R.string.ratings_tips_action_button_finish_without_tip))
        rider.waitUntil(40_000) { journey.state == "terminated" }

        assertEquals(0, standIn.backend.finishedJourneys.getValue(journey.id).tipCents)
    }
}
