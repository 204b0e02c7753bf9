package start

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.journey10.HiredFragment
import app.state.ClearStateAction
import app.state.NotifyStateAction
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import gamestates.PlayingState
import journeytest.StandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.SignedInRider

/**
 * The mini-game while the rider waits (issue 9): the home opens the hired sheet of the stand-in's journey by itself,
 * full screen, and shows the game over the map; a tap on it starts a run.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class HomeMiniGameTest {

    private val standIn = StandIn()
    private val rider = SignedInRider(standIn)

    @After
    fun close() = rider.close()

    @Test
    fun theHiredSheetShowsTheGameAndATapStartsIt() {
        val journey = standIn.journey("hired", "driver-1")
        val journeys = rider.app.getOrCreateCurrentUserComponent()!!.cyveZoRepository()
        ClearStateAction(journeys).execute()
        NotifyStateAction(journeys).execute()
        rider.app.onForeground()
        rider.waitUntil(40_000) { journeys.currentRhState()?.journeyId == journey.id }

        val home = rider.open(LormeRiaActivity::class.java)
        val game = home.getGameView()
        fun seen() = "fragments ${home.supportFragmentManager.fragments.map { it.javaClass.simpleName + ":" + it.isResumed }} game ${game.visibility} alpha ${game.alpha}"
        runCatching { rider.waitUntil(40_000) { home.supportFragmentManager.fragments.any { it is HiredFragment } } }
            .onFailure { throw AssertionError("no hired sheet: " + seen()) }
        runCatching { rider.waitUntil(40_000) { game.visibility == View.VISIBLE } }
            .onFailure { throw AssertionError("no game: " + seen()) }
        // The sheet settles: the hired sheet stays the one shown and the game stays over the map.
        val sheet = home.supportFragmentManager.fragments.single { it is HiredFragment }
        val settle = System.currentTimeMillis() + 5_000
        rider.waitUntil(40_000) { System.currentTimeMillis() > settle }
        assertEquals(listOf(sheet), home.supportFragmentManager.fragments.filterIsInstance<HiredFragment>())
        assertEquals(View.VISIBLE, game.visibility)

        val now = SystemClock.uptimeMillis()
        game.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        assertTrue(game.gameLogic.currentState() is PlayingState)
    }
}
