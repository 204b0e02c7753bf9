package journeytest

import android.view.View
import androidx.fragment.app.Fragment
import app.map.JourneyMarkerType
import app.journey.state2.CyveZoRepository
import app.state.ClearStateAction
import app.state.NotifyStateAction
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.solvovo.passenger.android.R
import org.junit.Assert.assertEquals
import org.robolectric.shadow.api.Shadow
import start.MapViewStandIn
import testing.SignedInRider
import testing.find
import kotlin.reflect.KClass

/** The app picks the rider's journeys up as on a state push (ClearStateAction, NotifyStateAction): it refetches its states. */
fun RiderApplication.refetchJourneys(): CyveZoRepository = getOrCreateCurrentUserComponent()!!.cyveZoRepository().also {
    ClearStateAction(it).execute()
    NotifyStateAction(it).execute()
}

/** The states refetched, until the stand-in's journey [journeyId] is the app's current one. */
fun SignedInRider.pickUp(journeyId: String): CyveZoRepository =
    app.refetchJourneys().also { journeys -> waitUntil(60_000) { journeys.currentRhState()?.journeyId == journeyId } }

/**
 * The home opened once the app has picked up the stand-in's journey [journeyId] (once it has refetched its states, if
 * none), when it shows the [sheet] that the journey navigator opens for the journey's state.
 */
fun SignedInRider.homeShowing(sheet: KClass<out Fragment>, journeyId: String? = null): LormeRiaActivity {
    if (journeyId == null) app.refetchJourneys() else pickUp(journeyId)
    return open(LormeRiaActivity::class.java).also { home -> waitUntil(60_000) { home.supportFragmentManager.fragments.any(sheet::isInstance) } }
}

/**
 * The home's map loaded: the sheet draws the pickup and the driver; once the rider moved the camera away, the fit-map
 * button's tap brings it back between the two.
 */
fun SignedInRider.assertTheFitMapButtonBringsTheCameraBackOntoThePickupAndTheDriver(home: LormeRiaActivity) {
    val map = Shadow.extract<MapViewStandIn>(home.requireViewById<View>(R.id.map).find(MapView::class.java)!!)
    map.loadMap()
    val toFit = listOf(JourneyMarkerType.JOURNEY_START.name, JourneyMarkerType.DRIVER.name)
    waitUntil(30_000) { map.markers.count { it.tag in toFit } == 2 }
    map.camera = CameraPosition.fromLatLngZoom(LatLng(48.85, 2.35), 15f)

    home.getIconView().performClick()

    val fitted = LatLngBounds.builder().apply { map.markers.filter { it.tag in toFit }.forEach { include(it.position) } }.build()
    assertEquals(fitted.center, map.camera.target)
}
