package start

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.journey10.HiredFragment
import app.state.ClearStateAction
import app.state.NotifyStateAction
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import com.cydaza.rider.rider_game.view.RiderGameView
import com.solvovo.passenger.android.R
import journeytest.StandIn
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.SignedInRider

/**
 * The mini-game while the rider waits (issue 9): the home opens the hired sheet of the stand-in's journey, which
 * stands full screen, so the home shows its rider game; a tap on the game starts it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class HomeRiderGameTest {

    private val standIn = StandIn()
    private val rider = SignedInRider(standIn)

    @After
    fun close() = rider.close()

    @Test
    fun theHiredSheetShowsTheGameAndATapPlaysIt() {
        val journey = standIn.journey("hired", "driver-1")
        val journeys = rider.app.getOrCreateCurrentUserComponent()!!.cyveZoRepository()
        ClearStateAction(journeys).execute()
        NotifyStateAction(journeys).execute()
        rider.app.onForeground()
        rider.waitUntil(40_000) { journeys.currentRhState()?.journeyId == journey.id }

        val home = rider.open(LormeRiaActivity::class.java)
        rider.waitUntil(40_000) { home.supportFragmentManager.fragments.any { it is HiredFragment } }
        val game = home.findViewById<RiderGameView>(R.id.riderGameView)!!
        rider.waitUntil(40_000) { home.findViewById<View>(R.id.riderGameGroup)!!.visibility == View.VISIBLE && game.visibility == View.VISIBLE }

        val now = SystemClock.uptimeMillis()
        game.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0))

        assertTrue(game.gameLogic.isRunning())
    }
}
