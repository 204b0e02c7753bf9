/*
 * Wraps the app's Google map view for Compose. The view is created once and brought up through its
 * lifecycle immediately. Each update redraws the device position, the markers and the routes from
 * the current arguments, and release runs the lifecycle back down in reverse order.
 */
package map

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.maproute.RouteSegment
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.presentation.customviews.map.CydazaGoogleMapView
import com.cydaza.rider.presentation.customviews.map.MapMarker
import kotlinx.collections.immutable.ImmutableList
import routing.RouteMode

/** The journey-setup screen's map: the device's position, the journey's markers and its route. */
@Composable
fun MapViewSetupJourney(
    modifier: Modifier = Modifier,
    devicePosition: Pair<Double, Double>?,
    markers: ImmutableList<MapMarker>,
    routes: ImmutableList<RouteSegment>,
) {
    AndroidView(
        modifier = modifier,
        factory = { context ->
            CydazaGoogleMapView(context).apply {
                // The view is driven by hand: create, start and resume here, matched by pause,
                // stop and destroy in onRelease; null means no saved state.
                onCreate(null)
                onStart()
                onResume()
            }
        },
        update = { map ->
            devicePosition?.let { (latitude, longitude) -> map.showUserLocation(Point(latitude, longitude)) }
            map.drawMarkers(markers)
            if (routes.isEmpty()) map.clearRoutes() else map.showNewRoutes(RouteMode.DRIVING, routes)
        },
        onRelease = { map ->
            map.onPause()
            map.onStop()
            map.onDestroy()
        },
    )
}
