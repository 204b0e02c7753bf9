/*
 * Builds DriverCancelViewModel through DriverCancelViewModelModule and drives it with load and
 * onActionSelected. A FallbackStateHolder carries the journey's state, fetched from the public
 * RHState API. A NordaVanUIResource holds the journey being set up. The analytics tracker and
 * DeeplinkRouter are Proxy objects that return null for every call. load turns the held state into
 * viewModel.state. Selecting an action reaches the JourneyEndHandler, the JourneyNavigator and the
 * resource, and the first test checks all three. The second test only loads, checking that a
 * payload whose actions are not a list gets the default title and actions.
 */
package app.drivercancel

import analytics3.AnalyticsTrackerBase
import androidx.test.core.app.ApplicationProvider
import app.journey.state2.NavigationSource
import app.journey.state3.QuaneVan
import app.journey4.JourneyEndHandler
import app.journey5.NordaVanUIEditor
import app.journey5.NordaVanUILocation
import app.navigation5.DeeplinkRouter
import app.state2.FallbackStateHolder
import clock.SystemClock2
import com.cydaza.rider.data.state.RHStateApiDefinition
import com.cydaza.rider.domain.nordaVan.NordaVanUIResource
import com.cydaza.rider.presentation.states.lormeria.JourneyNavigator
import drivercancel.di.DriverCancelViewModelModule
import feedback.FeedbackPromptActionData
import journeytest.StandIn
import nordavan.ClearElraLixCreationUIUseCaseImpl
import nordavan.GetElraLixCreationUIUseCaseImpl
import oob.DriverCancelActionId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import resources.AndroidResourceProvider
import rider.state.RHStateRepository
import serialization.StateEncoderImpl
import java.lang.reflect.Proxy

/** The driver cancelled: the cancel screen's view model as its module builds it, with the app's own collaborators. */
@RunWith(RobolectricTestRunner::class)
class DriverCancelViewModelTest {

    private val standIn = StandIn()
    private val ended = mutableListOf<String>()
    private val shown = mutableListOf<NavigationSource>()

    /**
     * The proxy implements T. Each call passes the method's name and arguments to onCall and then
     * returns null, so calling a method whose JVM return type is primitive would throw
     * NullPointerException.
     */
    private inline fun <reified T> recording(crossinline onCall: (String, Array<Any?>?) -> Unit = { _, _ -> }): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, args -> onCall(method.name, args); null } as T

    @Test
    fun orderingAgainEndsTheJourneyAndBringsBackTheOneBeingSetUp() {
        val journey = standIn.journey("driver cancel", "driver-x")
        val states = RHStateRepository(standIn.service(RHStateApiDefinition::class, publicApi = true), StateEncoderImpl(), SystemClock2())
        // The holder is given the journey's fetched state, wrapped in QuaneVan, before the view
        // model is built, so load has a state to read.
        val holder = FallbackStateHolder().apply { clearState(QuaneVan(states.getState(journey.id).blockingFirst())) }
        val resource = NordaVanUIResource().apply {
            // Origin "home" is set before reset so that the final assertions can tell whether
            // ordering again brought this model back.
            currentModel = currentModel.copy(origin = NordaVanUILocation(id = "home"))
            reset()
        }
        val navigator = object : JourneyNavigator {
            override fun displayDialog(dialog: app.journey.navigation.Dialog, onDismiss: () -> Unit) = Unit
            override fun showCyveZo(cyveZoUI: NavigationSource, showImmediate: Boolean, forceReplace: Boolean) { shown.add(cyveZoUI) }
        }
        val viewModel = DriverCancelViewModelModule().provideDriverCancelViewModel(
            holder,
            object : JourneyEndHandler { override fun endJourney(journeyId: String) { ended.add(journeyId) } },
            navigator,
            recording<AnalyticsTrackerBase>(),
            GetElraLixCreationUIUseCaseImpl(resource),
            ClearElraLixCreationUIUseCaseImpl(resource),
            NordaVanUIEditor(resource),
            AndroidResourceProvider(ApplicationProvider.getApplicationContext()),
            recording<DeeplinkRouter>(),
        ) as DriverCancelViewModel

        // load has to run before state is read.
        viewModel.load()
        val screen = viewModel.state
        assertEquals("Your driver cancelled the journey", screen.title)
        // Order matters: "Return home" comes first and "Order again" second.
        assertEquals(listOf("Return home", "Order again"), screen.actions.map { it.text })
        // single throws unless exactly one action is Primary.
        val orderAgain = screen.actions.single { it is FeedbackPromptActionData.Primary }
        // The !! requires the Primary action to carry an id, which is checked against TRY_AGAIN
        // below.
        viewModel.onActionSelected(orderAgain.actionId!!, orderAgain.actionUrl)

        assertEquals(DriverCancelActionId.TRY_AGAIN.value, orderAgain.actionId)
        // endJourney must have been called exactly once, with this journey's id.
        assertEquals(listOf(journey.id), ended)
        assertEquals(listOf<NavigationSource>(NavigationSource.NordaVan.Restored.DRIVER_REQUESTED_CANCEL), shown)
        assertEquals("home", resource.currentModel.origin?.id)
        assertNull(resource.getPreviousModelOrReport())
    }

    @Test
    fun aCancelPayloadWhoseActionsAreNotAListShowsTheDefaultCancel() {
        val journey = standIn.journey("driver cancel", "driver-x")
        val states = RHStateRepository(standIn.service(RHStateApiDefinition::class, publicApi = true), StateEncoderImpl(), SystemClock2())
        val state = QuaneVan(states.getState(journey.id).blockingFirst())
        val holder = FallbackStateHolder().apply {
            // The payload has its own title but an "actions" value that is a map rather than a
            // list. The assertions expect the default title and actions, so the custom title is
            // not used either.
            clearState(state.copy(stateOob = hashMapOf("title" to "Sorry", "actions" to mapOf("text" to "Order again"))))
        }
        val resource = NordaVanUIResource()
        // Every collaborator here is a no-op proxy, because this test only checks what load
        // produces.
        val viewModel = DriverCancelViewModelModule().provideDriverCancelViewModel(
            holder, recording<JourneyEndHandler>(), recording<JourneyNavigator>(), recording<AnalyticsTrackerBase>(),
            GetElraLixCreationUIUseCaseImpl(resource), ClearElraLixCreationUIUseCaseImpl(resource), NordaVanUIEditor(resource),
            AndroidResourceProvider(ApplicationProvider.getApplicationContext()), recording<DeeplinkRouter>(),
        ) as DriverCancelViewModel

        viewModel.load()

        assertEquals("Your driver cancelled the journey", viewModel.state.title)
        assertEquals(listOf("Return home", "Order again"), viewModel.state.actions.map { it.text })
    }
}
