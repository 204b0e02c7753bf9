package lorbeTra

import app.di.cancel.LorbeTraModule
import app.journey.state3.QuaneVan
import clock.SystemClock2
import com.cydaza.rider.data.changedriver.ChangeDriverApiDefinition
import com.cydaza.rider.data.state.RHStateApiDefinition
import com.cydaza.rider.presentation.states.injector.CancelBadPracticesModule
import com.cydaza.rider.presentation.states.injector.ChangeDriverModule
import journey3.JourneyCancelAdapter
import journeytest.StandIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import rider.state.RHStateRepository
import serialization.StateEncoderImpl
import start.StandInRiderApplication
import testing.RecordingAnalytics
import testing.SignedInRider
import testing.TrampolineSchedulers
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Cancelling a journey with a driver on the way, through the presenter LorbeTraModule builds over
 * the signed-in graph: the server's cancel check is shown as a dialog, and its cancel option
 * cancels the journey on the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInRiderApplication::class)
class LorbeTraPresenterTest {

    @Test
    fun theCancelCheckIsShownAndItsCancelOptionCancelsTheJourney() {
        val standIn = StandIn()
        val rider = SignedInRider(standIn)
        val user = rider.app.getOrCreateCurrentUserComponent()!!
        // The returned instance is the one stored in backend.journeys, so the wait at the end sees
        // the server's state change through this reference.
        val journey = standIn.journey("hired", "driver-1")
        // Reads the journey's state over the public API host and blocks for the first emission, so
        // the presenter gets the state as the server reports it.
        val state = QuaneVan(RHStateRepository(standIn.service(RHStateApiDefinition::class, publicApi = true), StateEncoderImpl(), SystemClock2())
            .getState(journey.id).blockingFirst())
        val env = rider.app.appComponent.getEnvironment()
        // Each provider feeds the next, innermost first: the API definition on the user's client,
        // then the API, the resource and the use case.
        val checks = CancelBadPracticesModule().run {
            provideCancelBadPracticesUseCase(provideCancelBadPracticesResource(provideCancelBadPracticesApi(
                provideCancelBadPracticesApiDefinition(env, user.apiClient()))))
        }
        val changeDriver = ChangeDriverModule().run {
            provideChangeDriverUseCase(provideChangeDriverResource(provideChangeDriverApi(
                provideChangeDriverApiDefinition(env, user.apiClient()))), TrampolineSchedulers)
        }
        val presenter = LorbeTraModule().provideLorbeTraPresenter(
            JourneyCancelAdapter(user.cyveZoRepository()), RecordingAnalytics(), checks,
            rider.app.appComponent.getResourceProvider(), changeDriver, TrampolineSchedulers,
        )
        // A thread-safe list, since the collector adds to it while waitUntil reads it. Unconfined
        // starts collecting at once, before the press below, so no early state is missed.
        val seen = CopyOnWriteArrayList<LorbeTraState>()
        val collecting = CoroutineScope(Dispatchers.Unconfined)
        collecting.launch { presenter.getState().collect { seen.add(it) } }

        presenter.onLorbeTraPressed(state, shouldShowDefault = false)
        rider.waitUntil { seen.any { it is LorbeTraState.ShowCancelConfirmationFullDialog } }
        // single fails if the dialog state was emitted more than once.
        val dialog = seen.filterIsInstance<LorbeTraState.ShowCancelConfirmationFullDialog>().single().configuration
        assertEquals("Your driver is on the way", dialog.title)
        assertEquals(listOf("Change driver", "Contact the driver", "Keep my journey", "Cancel journey"), dialog.actions.map { it.text })

        // Passes the action's own id, so the presenter takes its path for the cancel option.
        dialog.actions.single { it.actionId == "cancel" }.run { onClicked(actionId) }
        rider.waitUntil { journey.state == "rider cancel" }
        collecting.cancel()
        rider.close()
    }
}
