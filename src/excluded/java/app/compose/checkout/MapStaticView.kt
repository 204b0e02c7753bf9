/*
 * Renders a fixed-size, non-interactive Google map that shows the checkout stops as numbered
 * markers and, when one is given, the route path as a polyline. The stops produce a bounds box
 * that is remembered per stop list. That box seeds the initial camera through centerCameraOnStops,
 * limits where the camera target may go, and keys an effect that then animates the camera to frame
 * every stop. Gestures are off, so only this code moves the camera.
 */
package app.compose.checkout

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.collections.ImmutableList
import app.map.MapZoomLevel
import app.ui.dpToPxInt
import checkout2.CheckoutStopInformation
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.MarkerComposable
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.Polyline
import com.google.maps.android.compose.rememberCameraPositionState
import com.solvovo.passenger.android.R
import theme.AppTheme

@Composable
internal fun MapStaticView(
    modifier: Modifier = Modifier,
    stops: ImmutableList<CheckoutStopInformation>,
    path: List<LatLng>?,
) {
    // The bounds are null for an empty list, because LatLngBounds.Builder.build() throws when no
    // point was included; they are recomputed only when stops changes.
    val latLngBounds = remember(stops) {
        if (stops.isEmpty()) {
            null
        } else {
            LatLngBounds.Builder().apply {
                stops.forEach { include(it.latLng) }
            }.build()
        }
    }
    // The initializer runs once, when the state is first created, so the map opens centred on the
    // stops before the animated fit below.
    val cameraPositionState = rememberCameraPositionState {
        centerCameraOnStops(
            stops = stops,
            bounds = latLngBounds,
            cameraPositionState = this
        )
    }
    // Static map: gestures and most controls are disabled
    val mapUiSettings = MapUiSettings(
        compassEnabled = false,
        myLocationButtonEnabled = false,
        rotationGesturesEnabled = false,
        scrollGesturesEnabled = false,
        scrollGesturesEnabledDuringRotateOrZoom = false,
        tiltGesturesEnabled = false,
        zoomControlsEnabled = false,
        zoomGesturesEnabled = false
    )

    val context = LocalContext.current
    val style = MapStyleOptions.loadRawResourceStyle(context, R.raw.gmaps_style)
    // A null bounds leaves the camera target unrestricted; otherwise the target cannot leave the
    // box spanned by the stops.
    val properties = MapProperties(
        latLngBoundsForCameraTarget = latLngBounds,
        mapStyleOptions = style,
        maxZoomPreference = MapZoomLevel.MAX.level,
        minZoomPreference = MapZoomLevel.MIN.level
    )
    val shape = RoundedCornerShape(8.dp)

    GoogleMap(
        cameraPositionState = cameraPositionState,
        properties = properties,
        uiSettings = mapUiSettings,
        modifier = modifier
            .clip(shape)
            .border(1.dp, AppTheme.colors.border, shape)
            .fillMaxWidth()
            .height(128.dp),
    ) {
        // Skips both a null and an empty path; the check also smart-casts path to a non-null list
        // for Polyline.
        if (!path.isNullOrEmpty()) {
            Polyline(
                points = path,
                color = AppTheme.colors.polyline,
            )
        }

        // Badges count from 1, so the third stop in the list shows 3; the centred anchor puts the
        // middle of the badge on the stop's coordinate.
        stops.forEachIndexed { index, stopInformation ->
            MarkerComposable(
                state = MarkerState(stopInformation.latLng),
                anchor = Offset(0.5f, 0.5f),
            ) {
                StopNumberBadge(
                    number = index + 1,
                    size = 24.dp,
                    borderWidth = 3.dp
                )
            }
        }
    }

    // Reruns whenever the bounds change and does nothing for null; the update fits every stop with
    // 24 dp of padding, converted to pixels.
    LaunchedEffect(latLngBounds) {
        latLngBounds?.also {
            val cameraUpdate =
                CameraUpdateFactory.newLatLngBounds(
                    it,
                    dpToPxInt(24)
                )
            cameraPositionState.animate(cameraUpdate)
        }
    }
}

/**
 * Sets the camera directly, without animation, at neighbourhood zoom; an empty stop list leaves
 * the position untouched.
 */
private fun centerCameraOnStops(
    stops: ImmutableList<CheckoutStopInformation>,
    bounds: LatLngBounds?,
    cameraPositionState: CameraPositionState
) {
    if (stops.isNotEmpty()) {
        // Falls back to the first stop only when bounds is null; for stops at (0, 0) and (2, 4)
        // the target is (1, 2).
        val target = bounds?.center ?: stops.first().latLng
        cameraPositionState.position = CameraPosition.fromLatLngZoom(
            target,
            MapZoomLevel.NEIGHBOURHOOD.level
        )
    }
}
