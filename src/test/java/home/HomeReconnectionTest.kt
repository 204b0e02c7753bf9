package home

import app.journey5.QuaneVanSourceImpl
import app.state.ClearStateAction
import app.state.NotifyStateAction
import journeytest.StandIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StandInRiderApplication
import testing.SignedInRider

/**
 * The home's "init reconnection" (LormeRiaModule2 hands LormeRiaPresenter a ClearStateAction, run on
 * every viewWillAppear) sets up the reconnection that the presenter's reconnect (NotifyStateAction)
 * then runs: the signed-in rider's journey becomes current, and appearing again keeps it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApplication::class)
class HomeReconnectionTest {

    @Test
    fun appearingConnectsTheJourneyAndKeepsIt() {
        val standIn = StandIn()
        val journey = standIn.journey("hired", "driver-x")
        val rider = SignedInRider(standIn)
        val journeys = rider.app.getOrCreateCurrentUserComponent()!!.cyveZoRepository()
        val reconnect = ClearStateAction(journeys)

        reconnect.execute()
        NotifyStateAction(journeys).execute()
        rider.waitUntil(10_000) { journeys.currentRhState()?.journeyId == journey.id }
        reconnect.execute()
        rider.waitUntil { true }

        assertEquals(journey.id, journeys.currentRhState()?.journeyId)
        rider.close()
    }

    /** A journey whose creation timed out (the presenter's recoverFromNordaVanTimeout): its state is fetched and kept. */
    @Test
    fun aTimedOutJourneyIsRecoveredFromTheServer() {
        val standIn = StandIn()
        val journey = standIn.journey("hire")
        val rider = SignedInRider(standIn)
        val user = rider.app.getOrCreateCurrentUserComponent()!!
        val journeys = user.cyveZoRepository()
        var recovered = false

        QuaneVanSourceImpl(journeys, user.getSchedulersProvider()).observeQuaneVan(journey.id).subscribe { recovered = true }
        rider.waitUntil(10_000) { recovered }

        assertEquals(journey.id, journeys.rhStateForJourney(journey.id)?.journeyId)
        rider.close()
    }
}
