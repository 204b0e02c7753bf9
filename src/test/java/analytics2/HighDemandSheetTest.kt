package analytics2

import android.os.Looper
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import com.solvovo.passenger.android.R
import journeytest.nodes
import journeytest.views
import java.time.Instant
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import start.StartApp
import stubserver.JourneyRequestState.RideRequest
import testing.SignedInRider

/**
 * The checkout's high-demand sheet on the home (DralaFenBottomSheetFragment, its view model from
 * the home's view-model map): the demand by hour around the pickup comes from the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class HighDemandSheetTest {

    private val rider = SignedInRider()

    /** The ride requests go too: the stand-in's state outlives the test, and they would surge later estimates. */
    @After
    fun close() {
        // Cleared before close, while the backend is still reachable through the rider.
        rider.backend.journeyRequest.rideRequests.clear()
        rider.close()
    }

    @Test
    fun theSheetShowsTheDemandAroundThePickupAndCloses() {
        rider.backend.journeyRequest.rideRequests.addAll(listOf(
            RideRequest(40.4168, -3.7038, 19), RideRequest(40.4170, -3.7040, 19), RideRequest(40.4200, -3.7000, 18),
        ))
        val home = rider.open(LormeRiaActivity::class.java)
        val sheet = DralaFenBottomSheetFragment.newInstance(Point(40.4168, -3.7038), Instant.parse("2026-03-02T18:00:00Z").toEpochMilli())
        sheet.show(home.supportFragmentManager, null)
        // requireDialog is only read after the view exists, so the dialog and its window are in
        // place.
        rider.waitUntil(30_000) { sheet.view != null }
        val window = sheet.requireDialog().window!!.decorView

        rider.waitUntil(30_000) { StartApp.screenTexts(window).contains("Demand peaks at 19:00") }
        assertTrue(StartApp.screenTexts(window).contains(rider.app.getString(R.string.high_demand_dialog_title)))

        val closeText = rider.app.getString(R.string.accessibilitylabel_close)
        // The node matched by the close label's content description may not carry the click
        // itself, so the search then walks its parents to the first one with an OnClick action.
        val close = views(window).filterIsInstance<ViewRootForTest>().flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
            .first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(closeText) == true }
        generateSequence(close) { it.parent }.firstNotNullOf { it.config.getOrNull(SemanticsActions.OnClick)?.action }.invoke()
        // Idling the main looper lets the dismissal the click starts run before the wait checks
        // isAdded.
        shadowOf(Looper.getMainLooper()).idle()
        rider.waitUntil(30_000) { !sheet.isAdded }
    }
}
