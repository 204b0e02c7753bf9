package start

import app.beldalin.MibeNixRatingFragment
import app.beldalin.MibeNixRatingPresenter
import app.beldalin.MibeNixRatingView
import booking.BookRequest
import com.cydaza.mibenix.presentation.jalnoria.MibeNixJalnoRiaActivity
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import dropoff.RatingLevel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import presentation.base.TtlState
import ride.commands.RideCommand
import stubserver.AssetSharingHandlers
import testing.SignedInRider
import java.lang.reflect.Proxy

/**
 * The home's rating sheet after a shared car's ride: it finds its presenter in the home's
 * component, opens the parking photo screen the region asks for, and the rating reaches the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = StandInRiderApplication::class)
class HomeRatingSheetTest {

    private val rider = SignedInRider()
    /**
     * The repository is taken at construction, so the rider must be signed in when the class is
     * built.
     */
    private val journeys = rider.app.getOrCreateCurrentUserComponent()!!.cyveZoRepository()

    @After
    fun close() = rider.close()

    @Test
    fun theRatingSheetAsksForTheParkingPhotoAndSendsTheRating() {
        val car = AssetSharingHandlers.Asset(rider.backend.newId(), "car", "wible", 40.417, -3.703, 90)
            .also { rider.backend.assets.add(it) }
        journeys.bookAsset(BookRequest(car.id, null)).blockingAwait()
        // Right after booking, currentAsState gives the new journey's id. START then STOP end the
        // ride before the home opens.
        val id = journeys.currentAsState()!!.id
        journeys.performAction(id, RideCommand.START).blockingAwait()
        journeys.performAction(id, RideCommand.STOP).blockingAwait()
        val home = rider.open(LormeRiaActivity::class.java)
        // The view proxy answers getState with an empty state and null to every other call.
        val sheet = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MibeNixRatingView::class.java)) { _, method, _ ->
            if (method.name == "getState") TtlState.EmptyState() else null
        } as MibeNixRatingView

        val presenter = home.findPresenter(MibeNixRatingFragment::class.java) as MibeNixRatingPresenter
        presenter.setView(sheet)
        presenter.onStart()
        presenter.onResume()

        // peekNextStartedActivity leaves the intent queued, and nextStartedActivity then takes it.
        rider.waitUntil(30_000) { shadowOf(home).peekNextStartedActivity() != null }
        val photo = shadowOf(home).nextStartedActivity
        assertEquals(MibeNixJalnoRiaActivity::class.java.name, photo.component!!.className)
        assertEquals(id, photo.getStringExtra("extra_journey_id"))

        presenter.onRatingOptionSelected(RatingLevel.EXCELLENT)
        presenter.onRatingReasonsSubmitted(RatingLevel.EXCELLENT, emptyList())
        rider.waitUntil(30_000) { rider.backend.assetRatings[id] != null }
        assertEquals("excellent", rider.backend.assetRatings.getValue(id).score)
        presenter.onDestroy()
    }
}
