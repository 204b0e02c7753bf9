package app.journey10

import androidx.lifecycle.viewModelScope
import app.journey.JourneyEvent
import app.journey.JourneyScreenModule
import app.journey.state3.QuaneVan
import app.state2.FallbackStateHolder
import com.cydaza.rider.presentation.states.injector.CancelBadPracticesModule
import clock.SystemClock2
import com.cydaza.rider.data.cancel.badpractices.RalleLioBadPracticesApiDefinition
import com.cydaza.rider.data.state.RHStateApiDefinition
import com.cydaza.rider.presentation.states.injector.ChangeDriverModule
import journey3.JourneyCancelAdapter
import journeytest.StandIn
import kotlinx.coroutines.launch
import lorbeTra.LorbeTraPresenterImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import resources.AndroidResourceProvider
import rider.state.RHStateRepository
import serialization.StateEncoderImpl
import start.StandInRiderApplication
import testing.RecordingAnalytics
import testing.SignedInRider
import testing.TrampolineSchedulers

/**
 * A driver is on the way: the hired sheet's view model over the rider's journey on the stand-in,
 * with the cancel flow built as LorbeTraModule builds it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApplication::class)
class HiredJourneyViewModelTest {

    private val standIn = StandIn()
    private val rider = SignedInRider(standIn)
    private val journey = standIn.journey("hired", "driver-1")
    private val received = mutableListOf<JourneyAction>()

    private val viewModel: HiredJourneyViewModel by lazy {
        val states = RHStateRepository(standIn.service(RHStateApiDefinition::class, publicApi = true), StateEncoderImpl(), SystemClock2())
        val holder = FallbackStateHolder().apply { clearState(QuaneVan(states.getState(journey.id).blockingFirst())) }
        val changeDriver = ChangeDriverModule().run {
            provideChangeDriverUseCase(provideChangeDriverResource(provideChangeDriverApi(standIn.service(com.cydaza.rider.data.changedriver.ChangeDriverApiDefinition::class))), TrampolineSchedulers)
        }
        val resources = AndroidResourceProvider(rider.app)
        val cancel = LorbeTraPresenterImpl(
            JourneyCancelAdapter(rider.app.getOrCreateCurrentUserComponent()!!.cyveZoRepository()),
            RecordingAnalytics(),
            CancelBadPracticesModule().run {
                provideCancelBadPracticesUseCase(provideCancelBadPracticesResource(provideCancelBadPracticesApi(standIn.service(RalleLioBadPracticesApiDefinition::class))))
            },
            changeDriver,
            resources,
            TrampolineSchedulers,
        )
        HiredJourneyViewModel(holder, resources, cancel).also { vm ->
            vm.viewModelScope.launch { vm.events.collect { received += it } }
        }
    }

    @After
    fun close() = rider.close()

    @Test
    fun showsTheEtaTheDriverAndTheCar() {
        viewModel.initializeHiredJourney()

        val screen = viewModel.state.journeyScreenState
        assertEquals("Your driver is on the way", screen.header.title)
        assertEquals("Arrives in 2 min", screen.header.subtitle)
        val driver = screen.modules.filterIsInstance<JourneyScreenModule.Driver>().single().driverState
        assertEquals("Driver 1", driver.driverProfileState.name)
        assertEquals("Sedan", driver.vehicleState.name)
        assertEquals("${"driver-1".hashCode() and 0xffff}ABC", driver.vehicleState.plate)
        viewModel.onJourneyScreenEvent(JourneyEvent.ActionClicked(JourneyScreenModule.Action.ActionTag.ShareJourney))
        rider.waitUntil { received.isNotEmpty() }
        assertEquals(true, (received.single() as JourneyAction.ShareJourney).url.endsWith("share/${journey.id}"))
    }

    @Test
    fun cancellingShowsTheServersCheckAndCancelsTheJourney() {
        viewModel.initializeHiredJourney()

        viewModel.onCancelClick()
        rider.waitUntil { received.any { it is JourneyAction.ShowCancelConfirmation } }
        val check = received.filterIsInstance<JourneyAction.ShowCancelConfirmation>().single().configuration
        assertEquals("Your driver is on the way", check.title)
        assertEquals(listOf("Change driver", "Contact the driver", "Keep my journey", "Cancel journey"), check.actions.map { it.text })
        check.actions.single { it.text == "Cancel journey" }.let { it.onClicked(it.actionId) }

        rider.waitUntil { rider.backend.journeys.getValue(journey.id).state == "rider cancel" }
    }
}
