/*
 * Declares the operations a map view offers callers: framing and centering the camera, locking it
 * by caller, drawing and clearing routes, vehicles and markers, and registering a listener. The
 * nested interfaces are the callbacks through which map events come back. Only signatures and
 * default arguments are given here, so a caller that omits them gets a padding of 48 and an
 * animation duration of 300.
 */
package com.cydaza.rider.presentation.customviews.map

import app.map.JourneyMarkerType
import app.map.MapCallbackHolder
import app.map.MapConfiguration
import app.map.MapPoint
import app.map.MapPointBounds
import app.map.MapZoomLevel
import app.maproute.RouteSegment
import com.cydaza.rider.domain.deviceposition.model.Point
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import presentation.base.OutcomeType
import routing.RouteMode

interface MapController {
    fun fitBounds(bounds: MapPointBounds, padding: Int = 48)
    fun applyMapConfiguration(configuration: MapConfiguration)
    fun moveCameraToPoint(point: Point, onCompletion: () -> Unit)
    fun showUserLocation(point: Point)
    /**
     * Takes a raw float zoom plus its own duration and a cancel callback; the overload below takes
     * a MapZoomLevel and has neither.
     */
    fun centerMapCameraAtPoint(point: MapPoint, zoom: Float, animated: Boolean = true, duration: Int = 300, completion: () -> Unit = {}, cancel: () -> Unit = {})
    fun centerMapCameraAtPoint(point: MapPoint, zoom: MapZoomLevel = MapZoomLevel.DEFAULT, animated: Boolean = true, completion: () -> Unit = {})
    fun resetCamera()
    fun clearMapContent()
    fun clearRoutes()
    /**
     * withZoomPadding defaults to null, so routes can be shown without giving any padding.
     */
    fun showNewRoutes(
        mode: RouteMode,
        routes: List<RouteSegment>,
        withZoomPadding: Int? = null
    )
    fun setLoadingAssets(isLoading: Boolean)
    fun fitBoundsForMarkerIdentifiers(identifiersBounds: List<JourneyMarkerType>, padding: Int = 48)
    /**
     * completion is nullable and null by default; applyScaleFactor defaults to false.
     */
    fun drawVehicles(points: Collection<MapMarker>, applyScaleFactor: Boolean = false, completion: (() -> Unit)? = null)
    fun drawVehiclesAnimated(points: Collection<MapMarker>, completion: (() -> Unit)? = null)
    fun updateVehiclesIcon(vehicles: Collection<MapMarker>, completion: (() -> Unit)? = null)
    fun clearVehicleMarkers()
    fun hideMarkers()
    /**
     * Unlike the vehicle methods, this completion receives an OutcomeType and defaults to an empty
     * lambda.
     */
    fun drawMarkers(points: Collection<MapMarker>, completion: (OutcomeType) -> Unit = {})
    fun showMarkerAt(latLng: LatLng, bearing: Float)
    fun zoomToFitAll()
    /**
     * Locking, unlocking and releasing each take a caller identifier string; isCameraLocked takes
     * none.
     */
    fun lockCamera(callerId: String)
    fun unlockCamera(callerIdentifier: String)
    fun isCameraLocked(): Boolean
    fun releaseCameraLock(callerIdentifier: String)
    fun setMapListener(callback: MapCallbackHolder)

    interface MapReadyCallback {
        fun onMapReady(googleMap: GoogleMap)
    }

    interface MapGestureListener {
        fun onMapPressed()
        fun onMapMoved(point: Point, userInitiated: Boolean)
    }

    interface MarkerClickListener {
        fun onMarkerClick(marker: Marker)
    }

    interface MarkerSelectionListener {
        fun onVehicleMarkerSelected(marker: MapMarker)
    }

    interface LocationCallback {
        fun onLocationSelected(location: LatLng)
    }

    interface BoundsCallback {
        fun onCameraBoundsChanged(bounds: LatLngBounds, zoom: Float?)
    }

    interface PointSelectionListener {
        fun onPointSelected(point: Point)
    }
}
