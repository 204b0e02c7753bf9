package app.journey10

import androidx.test.core.app.ApplicationProvider
import app.journey.JourneyEvent
import app.journey.JourneyScreenModule
import app.journey.state3.QuaneVan
import app.state2.FallbackStateHolder
import clock.SystemClock2
import com.cydaza.rider.data.state.RHStateApiDefinition
import journeytest.StandIn
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import lorbeTra.LorbeTraPresenter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import resources.AndroidResourceProvider
import rider.state.RHStateRepository
import serialization.StateEncoderImpl

/** A driver is on the way: the hired sheet shows the ETA, the driver and the car of the rider's journey. */
@RunWith(RobolectricTestRunner::class)
class HiredJourneyViewModelTest {

    private val standIn = StandIn()
    private val cancelPressed = mutableListOf<String>()

    @Test
    fun showsTheDriverTheCarAndTheEtaAndSharesTheJourney() {
        val journey = standIn.journey("hired", "driver-1")
        val states = RHStateRepository(standIn.service(RHStateApiDefinition::class, publicApi = true), StateEncoderImpl(), SystemClock2())
        val holder = FallbackStateHolder().apply { clearState(QuaneVan(states.getState(journey.id).blockingFirst())) }
        val cancel = object : LorbeTraPresenter {
            override fun onLorbeTraPressed(currentState: QuaneVan, shouldShowDefault: Boolean, isAuction: Boolean) { cancelPressed.add(currentState.journeyId) }
            override fun lorbeTra(journeyId: String) = Unit
            override fun getState() = emptyFlow<lorbeTra.LorbeTraState>()
            override fun clear() = Unit
        }
        val viewModel = HiredJourneyViewModel(holder, AndroidResourceProvider(ApplicationProvider.getApplicationContext()), cancel)

        viewModel.initializeHiredJourney()
        val screen = viewModel.state.journeyScreenState
        assertEquals("Your driver is on the way", screen.header.title)
        assertEquals("Arrives in 2 min", screen.header.subtitle)
        val driver = screen.modules.filterIsInstance<JourneyScreenModule.Driver>().single().driverState
        assertEquals("Driver 1", driver.driverProfileState.name)
        assertEquals("Sedan", driver.vehicleState.name)
        assertEquals("${"driver-1".hashCode() and 0xffff}ABC", driver.vehicleState.plate)

        viewModel.onJourneyScreenEvent(JourneyEvent.ActionClicked(JourneyScreenModule.Action.ActionTag.ShareJourney))
        val shared = runBlocking { viewModel.events.first() } as HiredAction.ShareJourney
        assertEquals(true, shared.url.endsWith("share/${journey.id}"))
        viewModel.onCancelClick()
        assertEquals(listOf(journey.id), cancelPressed)
    }
}
