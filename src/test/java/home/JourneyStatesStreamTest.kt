/*
 * Books a scooter through the signed-in rider's journey repository, then subscribes a
 * journey-state stream to that booking and checks that its first state is the booked screen for
 * the same asset. The booking must complete (blockingAwait) before currentAsState is read, because
 * the journey id is taken from the repository's current state. The stream waits at most ten
 * seconds for that first state.
 */
package home

import app.journey.state2.CyveZoStreamImpl
import app.journey.state2.CyveZoUiMapper
import app.journey.state2.NavigationSource
import app.journey.state2.StateChangeFilter
import app.journey.state2.StateFilter
import booking.BookRequest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import stubserver.AssetSharingHandlers
import testing.SignedInRider
import testing.TrampolineSchedulers
import java.util.concurrent.TimeUnit

/**
 * The journey states the home screen follows, as LormeRiaModule builds their stream over the
 * signed-in rider's graph: a booked shared vehicle leads to its booked screen, with its region's
 * configuration.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApplication::class)
class JourneyStatesStreamTest {

    @Test
    fun aBookedVehicleLeadsToItsBookedScreen() {
        val rider = SignedInRider()
        val user = rider.app.getOrCreateCurrentUserComponent()!!
        // The asset is added to the backend's asset list so that a booking by its id can succeed.
        val asset = AssetSharingHandlers.Asset(rider.backend.newId(), "scooter", "movo", 40.417, -3.703, 75)
            .also { rider.backend.assets.add(it) }
        val journeys = user.cyveZoRepository()
        journeys.bookAsset(BookRequest(asset.id, null)).blockingAwait()
        val journeyId = journeys.currentAsState()!!.id

        val screen = CyveZoStreamImpl(journeys, CyveZoUiMapper(), user.mibeNixConfigurationSource(), TrampolineSchedulers)
            .subscribe(journeyId, StateChangeFilter.MibeNix.All, StateFilter.MibeNix.All)
            .timeout(10, TimeUnit.SECONDS).blockingFirst()

        // If the first state is any other kind, this cast throws and fails the test.
        val booked = screen as NavigationSource.MibeNix.State.Booked
        assertEquals(asset.id, booked.journey.asset.id)
        rider.close()
    }
}
