/*
 * Draws a small, rounded, non-interactive Google map inside Compose, with a marker per point and a
 * polyline per route segment; in preview mode only a gray box is drawn. A remembered MapView is
 * placed in the layout through AndroidView, and three coroutines each wait for its GoogleMap
 * through getMapAsync before touching it. One effect swaps the markers and fits the camera to
 * them, another swaps the polylines and sets the click listener, and the AndroidView update
 * applies UI settings, zoom limits and the map style. The added markers and polylines are kept in
 * lists tied to the MapView, so each rerun removes the previous ones before adding new ones.
 */
package app.mapsetup

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import app.map.MapPoint
import app.map.MapZoomLevel
import app.maproute.PolylineOptionsBuilder
import app.maproute.RouteSegment
import app.ui.createBitmapFromResource
import app.ui.dpToPxInt
import app.ui.resolveColor
import app.view.getDimensionPixels
import preview2.PreviewUtils
import com.solvovo.passenger.android.R
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * onMapClick is set as the map's click listener, so any tap on the map calls it while gestures
 * stay off.
 */
@Composable
fun AndroidMapView(
    modifier: Modifier = Modifier,
    points: List<MapPoint> = emptyList<MapPoint>(),
    routes: List<RouteSegment> = emptyList<RouteSegment>(),
    onMapClick: () -> Unit
) {
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .fillMaxWidth()
            .height(128.dp),
        contentAlignment = Alignment.TopStart
    ) {
        if (PreviewUtils.isPreview()) {
            Box(modifier = Modifier.fillMaxSize().background(Color.Gray))
        } else {
            // #1 Create MapView
            val mapView = rememberMapView()

            // #2 Prepare required resources
            val context = LocalContext.current
            // Rebuilt only when points change. Index 0 gets the origin icon, lastIndex the
            // destination icon, and the rest the intermediate icon; with a single point, index 0
            // is matched first, so it shows the origin icon.
            val markers = remember(points) {
                points.mapIndexed { index, point ->
                    val bitmap = when (index) {
                        0 -> context.createBitmapFromResource(R.drawable.ic_originroute_mini)
                        points.lastIndex -> context.createBitmapFromResource(R.drawable.ic_destinationroute_mini)
                        else -> context.createBitmapFromResource(R.drawable.ic_intermediate_route_mini)
                    }
                    MarkerOptions()
                        .position(point.toLatLng())
                        .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                }
            }
            // Null for an empty list, so the camera is left where it is; otherwise the box covers
            // every marker position.
            val bounds = remember(points) {
                if(points.isEmpty()) null
                else
                LatLngBounds.Builder().apply {
                    markers.forEach { marker -> include(marker.position) }
                }.build()
            }

            // #4 Add markers and align camera
            val addedMarkers = remember(mapView) { mutableListOf<Marker>() }
            // Reruns when the MapView or the marker list changes; waiting on getMapAsync means the
            // body never runs before the map is ready.
            LaunchedEffect(mapView, markers) {
                val map = suspendCoroutine<GoogleMap> { continuation ->
                    mapView.getMapAsync { continuation.resume(it) }
                }
                // Old markers are removed first; without this, each change of points would leave
                // the previous markers on the map.
                addedMarkers.forEach { it.remove() }
                addedMarkers.clear()
                // addMarker can return null, and such markers are left out of the tracking list.
                markers.forEach { marker -> map.addMarker(marker)?.let { addedMarkers.add(it) } }

                bounds?.let {
                    // The bounds are padded by 24dp turned into pixels, so markers at the edges
                    // are not cut off.
                    map.animateCamera(CameraUpdateFactory.newLatLngBounds(it, dpToPxInt(24)))
                }
            }

            // #5 Add routes
            val addedPolylines = remember(mapView) { mutableListOf<Polyline>() }
            LaunchedEffect(mapView, routes) {
                val map = suspendCoroutine<GoogleMap> { continuation ->
                    mapView.getMapAsync { continuation.resume(it) }
                }
                // Set again on each run, so it uses the onMapClick captured when routes or the
                // MapView last changed.
                map.setOnMapClickListener { onMapClick() }

                addedPolylines.forEach { it.remove() }
                addedPolylines.clear()
                // Segments without points are skipped, so no empty polyline is added.
                routes.filter { it.points.isNotEmpty() }.forEach { route ->
                    addedPolylines += map.addPolyline(
                        PolylineOptionsBuilder.buildPolylineOptions(
                            points = route.points,
                            width = context.getDimensionPixels(R.dimen.previous_journey_snapshot_route_width_dp),
                            color = context.resolveColor(route.color),
                            null
                        )
                    )
                }
            }

            // #6 Embed MapView inside Compose hierarchy
            val coroutineScope = rememberCoroutineScope()
            // factory hands back the remembered MapView, so recompositions reuse the same view and
            // map. update may run more than once, and each run launches a coroutine that sets
            // everything again.
            AndroidView(
                factory = { mapView },
                update = { mapView ->
                    coroutineScope.launch {
                        val map = suspendCoroutine<GoogleMap> { continuation ->
                            mapView.getMapAsync { continuation.resume(it) }
                        }

                        // With scroll, zoom, rotate and tilt gestures off, the camera stays where
                        // the bounds fit placed it.
                        map.uiSettings.apply {
                            // disable click and touch event
                            isCompassEnabled = false
                            isZoomControlsEnabled = false
                            isMyLocationButtonEnabled = false
                            isRotateGesturesEnabled = false
                            isScrollGesturesEnabled = false
                            isZoomGesturesEnabled = false
                            isTiltGesturesEnabled = false
                            isScrollGesturesEnabledDuringRotateOrZoom = false
                        }
                        map.isMyLocationEnabled = false // disable listener of geolocation.

                        // The zoom range also limits how far the bounds fit can zoom in or out.
                        map.setMinZoomPreference(MapZoomLevel.MIN.level) // zoom range
                        map.setMaxZoomPreference(MapZoomLevel.MAX.level)

                        // The style is read from a raw resource each time update runs.
                        map.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.gmaps_style)) // Custom style
                    }
                }
            )
        }
    }
}
