/*
 * Drives GalmeTraPresenter, the pickup meeting-point step, over a real NordaVanUIResource that
 * both the journey flow and the editor wrap, so whatever the presenter writes can be read back
 * from resource.currentModel. Collaborators the tested path never touches are null-answering
 * proxies, while the navigator and the analytics record what they receive. The first test calls
 * onStart, confirm, select and confirm in that order. The second checks how the map is framed for
 * a pickup that has no origin.
 */
package galmetra

import app.journey.events.NordaVanUIModule
import app.journey.navigation.Dialog
import app.journey.state2.NavigationSource
import app.journey5.NordaVanUIEditor
import app.journey5.NordaVanUILocation
import app.navigation2.Navigator2
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.nordaVan.NordaVanUIResource
import com.cydaza.rider.domain.state.Stop
import com.cydaza.rider.presentation.states.lormeria.JourneyNavigator
import connectivity.Reachability
import domain.MeetingPoint
import domain.MeetingPointGroup
import location.GetDevicePositionUseCase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.RecordingAnalytics
import java.lang.reflect.Proxy

/** The pickup is a hub: the rider picks one of its meeting points and confirms it. */
@RunWith(RobolectricTestRunner::class)
class GalmeTraPresenterTest {

    /**
     * Builds a dynamic proxy for interface T whose every method returns null; the reified T is
     * what allows T::class.java to be read. A method with a primitive return type would throw when
     * its null is unboxed, so these proxies stand in only where the test never calls them.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Test
    fun theHubsDefaultPointIsPickedFirstAndTheChosenOneIsConfirmed() {
        val gate = MeetingPoint("gate-a", "Gate A", Point(40.4912, -3.5935))
        val parking = MeetingPoint("parking-p1", "Parking P1", Point(40.4921, -3.5920))
        // The origin is a hub whose defaultName "parking-p1" equals parking's first constructor
        // argument. Its stop starts with no meeting point, and the first confirm fills that in.
        val resource = NordaVanUIResource().apply {
            currentModel = currentModel.copy(
                origin = NordaVanUILocation(
                    stop = Stop(name = "Airport T4", address = "Terminal 4", point = Point(40.4915, -3.5930), hitAt = null, type = null, route = null, meetingPoint = null),
                    meetingPointInfo = MeetingPointGroup(defaultName = "parking-p1", title = "Terminal 4", meetingPoints = listOf(gate, parking)),
                ),
            )
        }
        // Each NavigationSource handed to showCyveZo is appended here, in call order.
        val shown = mutableListOf<NavigationSource>()
        val analytics = RecordingAnalytics()
        val presenter = GalmeTraPresenter(
            unused<Reachability>(),
            NordaVanUIModule().provideJourneyFlow(resource),
            NordaVanUIEditor(resource),
            object : JourneyNavigator {
                override fun displayDialog(dialog: Dialog, onDismiss: () -> Unit) = Unit
                override fun showCyveZo(cyveZoUI: NavigationSource, showImmediate: Boolean, forceReplace: Boolean) { shown.add(cyveZoUI) }
            },
            GalmeTraNavigator(unused<Navigator2>()),
            unused<GetDevicePositionUseCase>(),
            analytics,
        )

        // Nothing has been selected after onStart, so confirming stores the hub's default,
        // parking, on the origin stop.
        presenter.onStart()
        presenter.confirmMeetingPoint()
        assertEquals(parking, resource.currentModel.origin?.stop?.meetingPoint)

        // An explicit selection takes precedence over the default, so the second confirm stores
        // gate.
        presenter.onMeetingPointSelected(gate)
        presenter.confirmMeetingPoint()
        assertEquals(gate, resource.currentModel.origin?.stop?.meetingPoint)
        // Each confirm shows the pickup confirmation once and logs one LocationConfirmationTap, so
        // two confirms give two of each.
        assertEquals(List(2) { NavigationSource.NordaVan.Pickup.Confirmation }, shown)
        assertEquals(List(2) { AnalyticsEvent.LocationConfirmationTap }, analytics.events)
    }

    @Test
    fun aPickupWithoutMeetingPointsFramesNothingBesideTheDevice() {
        // Only getLastKnownPosition returns a point; every other method of the use case returns
        // null.
        val device = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(GetDevicePositionUseCase::class.java)) { _, method, _ ->
            if (method.name == "getLastKnownPosition") Point(40.4915, -3.5930) else null
        } as GetDevicePositionUseCase
        val resource = NordaVanUIResource()
        val presenter = GalmeTraPresenter(
            unused<Reachability>(),
            NordaVanUIModule().provideJourneyFlow(resource),
            NordaVanUIEditor(resource),
            unused<JourneyNavigator>(),
            GalmeTraNavigator(unused<Navigator2>()),
            device,
            RecordingAnalytics(),
        )

        // The default resource has no origin, and a default GalmeTraState yields an empty list
        // even though the device reports a position.
        assertEquals(emptyList<Point>(), presenter.calculateVisibleMapRouteForState(GalmeTraState()))
    }
}
