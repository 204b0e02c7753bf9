package eltarex

import app.journey.state2.CyveZoStreamImpl
import app.journey.state2.CyveZoUiMapper
import app.journey2.CyveZoCall
import booking.BookRequest
import di.module.JourneyModule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import presentation.base.TtlState
import ride.commands.RideCommand
import start.StandInRiderApplication
import stubserver.AssetSharingHandlers
import testing.SignedInRider
import java.lang.ref.Reference

/**
 * The unlocking sheet of a booked shared vehicle, its presenter as JourneyModule builds it over the
 * signed-in graph: unlocking while the vehicle starts, unlocked once it has, then it closes
 * (the sheet opens once the rider asked to start the ride).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApplication::class)
class EltaRexPresenterTest {

    @Test
    fun theSheetFollowsTheUnlockAndThenCloses() {
        val rider = SignedInRider()
        val app = rider.app.appComponent
        val user = rider.app.getOrCreateCurrentUserComponent()!!
        val asset = AssetSharingHandlers.Asset(rider.backend.newId(), "scooter", "movo", 40.417, -3.703, 75)
            .also { rider.backend.assets.add(it) }
        val journeys = user.cyveZoRepository()
        journeys.bookAsset(BookRequest(asset.id, null)).blockingAwait()

        val presenter = JourneyModule().provideStateSubscriber(
            CyveZoCall(journeys),
            CyveZoStreamImpl(journeys, CyveZoUiMapper(), user.mibeNixConfigurationSource(), user.getSchedulersProvider()),
            app.getResourceProvider(), user.getSchedulersProvider(), app.getTickerScheduler(),
        )
        val shown = mutableListOf<EltaRexState.Stage>()
        var dismissed = false
        val view = object : EltaRexView {
            override var state: TtlState = TtlState.EmptyState()
            override fun showState(state: EltaRexState) { shown.add(state.stage) }
            override fun dismissDialog() { dismissed = true }
            override fun addState(name: String, state: () -> Any) = Unit
            override fun getState2(name: String): String? = null
        }
        // The presenter holds its view weakly (a screen holds it in the app): kept here until the end.
        presenter.setView(view)
        journeys.performAction(journeys.currentAsState()!!.id, RideCommand.START).blockingAwait()
        presenter.onResume()
        rider.waitUntil { dismissed }
        Reference.reachabilityFence(view)

        assertEquals(EltaRexState.Stage.Unlocked, shown.last())
        assertEquals(EltaRexState.Stage.Loading, shown.first())
        rider.close()
    }
}
