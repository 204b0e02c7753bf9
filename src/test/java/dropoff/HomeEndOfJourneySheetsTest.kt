package dropoff

import android.os.Looper
import android.view.View
import acknowledgments.FeedbackAcknowledgmentsFragment
import app.journey.state3.QuaneVan
import app.syritor.SyriTorBottomSheet
import app.tips.TipsFragment
import clock.SystemClock2
import com.cydaza.rider.data.state.RHStateApiDefinition
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import com.solvovo.passenger.android.R
import journeytest.StandIn
import journeytest.awaitText
import journeytest.homeShowing
import journeytest.nodes
import journeytest.tap
import journeytest.views
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import pricebreakdown.PriceBreakdownDialog
import rider.state.RHStateRepository
import serialization.StateEncoderImpl
import start.StandInRiderApplication
import start.StartApp
import stubserver.JourneyHistoryHandlers.Finished
import testing.SignedInRider
import java.time.Duration
import java.util.Date

/**
 * The end of a journey on the home: the sheets the journey navigator opens once the
 * journey is over (DropOffFragment, then TipsFragment or the thanks sheet) get their presenter and
 * view model from the home's component and act on the stand-in's journey.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class HomeEndOfJourneySheetsTest {

    private val standIn = StandIn()
    private val rider = SignedInRider(standIn)
    private val journey = standIn.journey("drop off", "driver-1").also {
        standIn.backend.finishedJourneys[it.id] = Finished(it.id, standIn.user.id, "Ana", Date(), Date(), listOf("Sol" to (40.41 to -3.70), "Prado" to (40.41 to -3.69)), 1_500)
    }

    init {
        // The home's map and sheets run endless Compose animations: frames come only as the clock is advanced.
        ShadowChoreographer.setPaused(true)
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

    /** The home for the rider's journey that has just been dropped off, once the journey navigator shows its rating sheet. */
    private fun droppedOffHome(): LormeRiaActivity {
        return rider.homeShowing(DropOffFragment::class, journey.id).also { home ->
            assertTrue(home.awaitText("Driver 1", 40_000).contains("Rate this journey"))
            // The buttons' ClickThrottle ignores taps while the clock reads under half a second.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
    }

    private fun rate(home: LormeRiaActivity, face: Int) {
        val faces = ArrayList<View>().also { home.window.decorView.findViewsWithText(it, home.getString(face), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }
        generateSequence(faces.first { it.isShown }) { it.parent as? View }.first { it.isClickable }.performClick()
        home.awaitText(home.getString(R.string.rating_send))
        home.tap(home.getString(R.string.rating_send))
    }

    @Test
    fun anExcellentRatingOfTheDroppedOffJourneyOffersTheTipsAndTheTipChosenEndsTheJourney() {
        val home = droppedOffHome()
        rate(home, R.string.rating_option_excellent)
        rider.waitUntil(40_000) { home.supportFragmentManager.fragments.any { it is TipsFragment } }
        // The amounts the server offers for the 15 € journey, saved for the tips sheet.
        assertTrue(home.awaitText("2,50 €", 40_000).containsAll(listOf("Tip Driver 1?", "1,00 €", "1,50 €", "2,50 €")))
        // The buttons' ClickThrottle ignores taps while the clock reads under half a second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // The second amount's chip chosen, taken back and chosen again: the button sends it.
        repeat(3) { home.tap("1,50 €") }
        val send = home.getString(R.string.ratings_tips_action_button_send_tip)
        assertTrue(home.awaitText(send).contains(send))
        home.tap(send)
        rider.waitUntil(40_000) { journey.state == "terminated" }

        val finished = standIn.backend.finishedJourneys.getValue(journey.id)
        assertEquals("excellent", finished.rating)
        assertEquals(150, finished.tipCents)
    }

    @Test
    fun aRegularRatingOfTheDroppedOffJourneyOpensTheThanksWhoseCloseEndsTheJourney() {
        val home = droppedOffHome()
        rate(home, R.string.rating_option_regular)
        rider.waitUntil(40_000) { home.supportFragmentManager.fragments.any { it is FeedbackAcknowledgmentsFragment } }
        home.awaitText(home.getString(R.string.bad_rating_support_on_demand_title_only_rating), 40_000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        home.tap(home.getString(R.string.bad_rating_support_on_demand_action_close))
        rider.waitUntil(40_000) { journey.state == "terminated" }

        assertEquals("regular", standIn.backend.finishedJourneys.getValue(journey.id).rating)
    }

    /** The block-driver sheet (SyriTorBottomSheet) that a bad rating of the dropped-off journey opens on the home. */
    @Test
    fun blockingTheDriverAfterABadRatingReachesTheServer() {
        val home = droppedOffHome()
        val bad = ArrayList<View>().also { home.window.decorView.findViewsWithText(it, home.getString(R.string.rating_option_bad), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }
        generateSequence(bad.first { it.isShown }) { it.parent as? View }.first { it.isClickable }.performClick()
        home.awaitText("Driving", 40_000)
        home.tap("Driving")
        home.tap(home.getString(R.string.rating_send))
        val block = home.getString(R.string.block_driver_match_button_block)
        var sheet: View? = null
        rider.waitUntil(40_000) {
            // A layout pass, as the next frame makes: the sheet places its buttons.
            sheet = (home.supportFragmentManager.findFragmentByTag(SyriTorBottomSheet::class.java.name) as SyriTorBottomSheet?)
                ?.dialog?.window?.decorView?.takeIf { it.isAttachedToWindow }?.apply {
                    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
                    layout(0, 0, measuredWidth, measuredHeight)
                }
            sheet?.let { block in StartApp.screenTexts(it) } == true
        }
        sheet!!.tap(block, settle = false)

        rider.waitUntil(40_000) { standIn.backend.blockedDrivers[standIn.user.id] == setOf("driver-1") }
    }

    @Test
    fun thePriceLinkOfTheDroppedOffJourneyShowsItsFareBrokenDownAndTheCrossClosesIt() {
        val home = droppedOffHome()
        home.awaitText("See the price breakdown", 40_000)
        home.tap("See the price breakdown")
        rider.waitUntil(40_000) { home.supportFragmentManager.fragments.any { it is PriceBreakdownDialog } }
        val dialog = home.supportFragmentManager.fragments.first { it is PriceBreakdownDialog } as PriceBreakdownDialog
        val sheet = dialog.requireDialog().window!!.decorView
        rider.waitUntil(40_000) { StartApp.screenTexts(sheet).containsAll(listOf("Your fare", "Total", "15,00 €")) }

        val close = views(sheet).filterIsInstance<ViewRootForTest>().flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
            .first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(home.getString(R.string.close)) == true }
        generateSequence(close) { it.parent }.firstNotNullOf { it.config.getOrNull(SemanticsActions.OnClick)?.action }.invoke()
        rider.waitUntil(40_000) { !dialog.isAdded }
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
