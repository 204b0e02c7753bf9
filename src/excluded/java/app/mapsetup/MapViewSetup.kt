/*
 * Shows a map with marker and route drawings, fits the camera to them, and reveals a fit-map
 * button once the user presses the map. Marker and route lists flow through keyed effects into a
 * single MapController, which is also the hosted Android view. One remembered boolean state is
 * shared: MapDragHandler sets it to true on a press, the button click sets it to false, and
 * MapButtonsContainer reads it to fade the button in or out. In previews only a gray box is drawn
 * and no controller is created.
 */
package app.mapsetup

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Surface
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.cydaza.rider.presentation.customviews.map.MapController
import com.cydaza.rider.presentation.customviews.map.MapMarker
import app.map.MapConfiguration
import app.map.MapPoint
import app.map.MapPointBounds
import app.map.MapZoomLevel
import app.maproute.RouteSegment
import app.routing.RouteMode
import preview2.PreviewUtils
import theme.AppTheme
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.launch

/**
 * Renders an interactive map view containing routes, markers, and a fit-map button.
 *
 * This function configures the map, draws the markers and routes, fits the camera to them,
 * and shows an animated fit-map button once the user drags the map. In previews a gray
 * placeholder is drawn instead of the map.
 *
 * @param modifier Layout properties configured over the parent's constraints.
 * @param devicePosition Optional coordinates to center on if there are no markers or routes.
 * @param markers Immutable list of markers drawn on the map.
 * @param routes Immutable list of routes drawn on the map.
 */
@Composable
fun MapViewDravaTec(
    modifier: Modifier = Modifier,
    devicePosition: Pair<Double, Double>? = null,
    markers: ImmutableList<MapMarker> = persistentListOf(),
    routes: ImmutableList<RouteSegment> = persistentListOf(),
) {
    // Remembered so the flag survives recomposition. It is written by MapDragHandler and the click
    // handler, and read when building MapButtonsContainer.
    val showFitMapButton = remember { mutableStateOf(false) }
    // Remembered so every listener registration passes the same handler, which is bound to the
    // same state object.
    val dragHandler = remember { MapDragHandler(showFitMapButton) }
    
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // Only this branch runs in previews, so nothing below, including the map controller, is
        // created there.
        if (PreviewUtils.isPreview()) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Gray)
            )
        } else {
            // The same controller is hosted by AndroidView and receives every drawing and camera
            // call in this composable.
            val mapController = rememberMapViewWithLifecycle { applyMapConfiguration(MapConfiguration(clearMap = false)) }
            
            // Each LaunchedEffect restarts only when one of its keys changes, so a new markers
            // list redraws markers without touching routes.
            LaunchedEffect(mapController, markers) {
                mapController.drawMarkers(markers)
            }

            // When routes change, hideMarkers runs before the routes are shown in DRIVING mode.
            LaunchedEffect(mapController, routes) {
                mapController.hideMarkers()
                mapController.showNewRoutes(RouteMode.DRIVING, routes)
            }

            // The camera refits when either list changes. devicePosition is not a key, so a change
            // to it alone does not refit.
            LaunchedEffect(mapController, markers, routes) {
                fitMapToContent(mapController, markers, routes, devicePosition)
            }

            val coroutineScope = rememberCoroutineScope()
            
            // The factory returns the remembered controller as the view. The update block
            // registers the drag listener again on each update pass.
            AndroidView(
                factory = { _ ->
                    mapController
                },
                update = { view ->
                    coroutineScope.launch {
                        view.setOnMapDragListener(dragHandler)
                    }
                }
            )
            
            // A click refits the camera to the current lists and devicePosition. It then hides the
            // button until the next press.
            MapButtonsContainer(
                showFitMapButton = showFitMapButton.value,
                onFitMapClick = {
                    fitMapToContent(mapController, markers, routes, devicePosition)
                    showFitMapButton.value = false
                }
            )
        }
    }
}


@Composable
fun FitMapButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    // Remembered so the ripple keeps its interaction state across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    
    // Draws a 40 dp circle with elevation 4. The surface color is used for both the background
    // modifier and the Surface itself.
    Surface(
        modifier = modifier
            .size(40.dp)
            .background(
                color = AppTheme.colors.surface,
                shape = CircleShape
            )
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(
                    bounded = true,
                    color = AppTheme.colors.ripple
                ),
                onClick = onClick
            ),
        shape = CircleShape,
        color = AppTheme.colors.surface,
        elevation = 4.dp
    ) {
    }
}


@Composable
fun MapButtonsContainer(
    modifier: Modifier = Modifier,
    showFitMapButton: Boolean = false,
    onFitMapClick: () -> Unit = {}
) {
    // When the flag is false the content fades out and is then not placed.
    AnimatedVisibility(
        visible = showFitMapButton,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // The full-size Box lets the Column sit at the bottom-end corner, inset 16 dp from the end
        // and 24 dp from the bottom.
        Box(modifier = modifier.fillMaxSize()) {
            Column(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 16.dp, bottom = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                FitMapButton(onClick = onFitMapClick)
            }
        }
    }
}

/**
 * Fits the camera to all marker and route points, or centers it on the device position
 * when there are none.
 */
fun fitMapToContent(
    map: MapController,
    markers: ImmutableList<MapMarker>,
    routes: ImmutableList<RouteSegment>,
    devicePosition: Pair<Double, Double>?
) {
    // Route points are converted from latitude and longitude into MapPoint. Marker points are used
    // as they are, markers first.
    val routePoints = routes.flatMap { route -> route.points.map { MapPoint(lat = it.latitude, lng = it.longitude) } }
    val markerPoints = markers.map { it.point }
    val points = markerPoints + routePoints

    // For example, 2 markers and one route of 3 points give 5 points, and the camera fits their
    // bounds with padding 48. With no points and a null devicePosition, the camera is left
    // unchanged.
    if (points.isNotEmpty()) {
        map.fitBounds(MapPointBounds(points), 48)
        return
    }
    // The pair's first value is used as the latitude and its second as the longitude.
    if (devicePosition != null) {
        map.centerMapCameraAtPointWithZoom(
            MapPoint(lat = devicePosition.first, lng = devicePosition.second),
            MapZoomLevel.DEFAULT,
            shouldAnimate = true
        )
    }
}
