/*
 * Frames the Google map around a chosen location and, once the camera settles, shows a static
 * layer cutout over the map together with a draggable marker. onLocationChanged sets the redraw
 * flag and animates the camera to bounds derived from the view's aspect ratio and the configured
 * center offset. The animation's finish callback then draws the layer. Touch events go to a
 * ChooseLocationModel, which routes marker and layer gestures by key. When the layer controller's
 * animation ends, the resulting screen point is converted back to coordinates and passed to the
 * map view's listener.
 */
package com.cydaza.rider.presentation.customviews.map

import android.graphics.Point
import android.view.MotionEvent
import app.map.MapPoint
import app.map.MapZoomLevel
import app.map.MarkerDragController
import app.map.StaticLayerConfiguration
import app.ui.dpToPxInt
import app.ui.pxToDpInt
import app.ui.show
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import geometry.ChooseLocationModel
import geometry.MarkerKeys.LayerKey
import geometry.MarkerKeys.MarkerKey
import geometry.MarkerOverlayView
import kotlin.math.cos
import logging.Logger

class StaticLayerOverlay(
    private val googleMap: GoogleMap,
    private val mapView: CydazaGoogleMapView,
    private val staticLayerConfiguration: StaticLayerConfiguration
) {

    companion object {
        private const val LATITUDE_DEGREES_PER_METER = 8.983152841195214e-06
        val DEGREES_PER_METER = (1 / (40075000 * cos(8.983152841195214e-06) / 360))
        /**
         * The same pixel padding is passed to the camera bounds and to the static layer cutout.
         */
        val BOUNDS_PADDING = 16.dpToPxInt()
    }

    /**
     * Read in the camera finish callback and set to true again on every location change.
     */
    private var forceRedraw = true

    /**
     * Built on first access, which is normally the first touch event.
     */
    val gestureDetector by lazy { createGestureDetector() }

    /**
     * When the animation ends with null coordinates, no point is reported.
     */
    private val layerController = MarkerDragController(
        mapView = mapView,
        staticLayer = staticLayer,
        marker = movableMarker,
        staticLayerConfiguration = staticLayerConfiguration,
        onAnimationEnded = { localCoordinates ->
            localCoordinates?.let { notifyPointSelected(it) }
        }
    )

    fun onLocationChanged(point: MapPoint) {
        forceRedraw = true
        moveCameraTo(point)
    }

    private fun notifyPointSelected(realScreenCoordinate: Point) {
        val pointSelected = googleMap.projection.fromScreenLocation(realScreenCoordinate)
        // The listener is read from mapView on every call, and nothing is reported when it is
        // null. The third Point argument is always 0f.
        onMarkerUpdateListener?.onPointSelected(
            com.cydaza.rider.domain.deviceposition.model.Point(pointSelected.latitude, pointSelected.longitude, 0f)
        )
    }

    private fun createGestureDetector(): ChooseLocationModel =
        ChooseLocationModel(
            keysToViews = mapOf(
                MarkerKey to MarkerOverlayView(movableMarker),
                LayerKey to layerController
            )
        )

    /**
     * These computed getters read mapView each time, so the layerController initializer above can
     * use them even though they are declared after it.
     */
    private val movableMarker get() = mapView.movableMarker
    private val staticLayer get() = mapView.staticLayer
    private val onMarkerUpdateListener get() = mapView.onMarkerUpdateListener

    private fun computeCornerPoints(position: MapPoint): List<LatLng> {
        // Latitude spans plus or minus (height / width) * 200 * LATITUDE_DEGREES_PER_METER around
        // the point, and both corners are shifted by the same offset; longitude spans plus or
        // minus 200 * DEGREES_PER_METER. For a view 1000 px wide and 2000 px tall, the latitude
        // half-span is 400 * LATITUDE_DEGREES_PER_METER.
        val northWest = LatLng(position.latitude + (mapView.height.toDouble() / mapView.width) * 200.0 * LATITUDE_DEGREES_PER_METER + (computeLatitudeOffset()), position.longitude - DEGREES_PER_METER * 200.0)
        val southEast = LatLng(position.latitude - (mapView.height.toDouble() / mapView.width) * 200.0 * LATITUDE_DEGREES_PER_METER + (computeLatitudeOffset()), position.longitude + DEGREES_PER_METER * 200.0)
        return listOf(
            northWest,
            southEast
        )
    }

    private fun moveCameraTo(marker: MapPoint) {
        val padding = BOUNDS_PADDING // offset from edges of the map in pixels
        val cornerPoints = computeCornerPoints(marker)
        val bounds = LatLngBounds.builder().includePoints(cornerPoints).build()
        val newCameraCameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, mapView.width, mapView.height, padding)
        // The zoom cap is set before animating, so the bounds animation cannot zoom in past
        // FINE_TUNE_LOCATION.
        googleMap.setMaxZoomPreference(MapZoomLevel.FINE_TUNE_LOCATION.level)
        googleMap.animateCamera(newCameraCameraUpdate, object : GoogleMap.CancelableCallback {
            override fun onFinish() {
                // The snapshot bitmap serves only as a non-null check. The layer and marker appear
                // only when forceRedraw is set and a snapshot exists. A cancelled animation draws
                // nothing, because onCancel is empty.
                googleMap.snapshot { bitmap ->
                    if (this@StaticLayerOverlay.forceRedraw && bitmap != null) {
                        drawStaticLayer()
                        layerController.showMarker()
                    } else {
                        Logger.of(this).info { "You wanted to render the overlay, but most likely the user exit the screen. Skipping" }
                    }
                }
            }

            override fun onCancel() {}
        })
    }

    fun onTouchEvent(ev: MotionEvent) {
        // ACTION_DOWN starts the marker gesture and MOVE drives the layer. UP ends the marker
        // gesture and then releases the layer with the final event. Every other action, including
        // ACTION_CANCEL, is ignored.
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> gestureDetector.startGesture(MarkerKey)
            MotionEvent.ACTION_UP -> {
                gestureDetector.endGesture(MarkerKey)
                gestureDetector.releaseGesture(LayerKey, ev)
            }
            MotionEvent.ACTION_MOVE -> gestureDetector.moveGesture(LayerKey, ev)
        }
    }

    private fun computeLatitudeOffset(): Double {
        // Latitude shift matching the configured center offset of the static layer
        return (staticLayerConfiguration.centerOffset.pxToDpInt() * 1.4f) * LATITUDE_DEGREES_PER_METER
    }

    /**
     * Returns the builder itself, so the include calls chain straight into build().
     */
    private fun LatLngBounds.Builder.includePoints(points: List<LatLng>): LatLngBounds.Builder {
        points.forEach {
            include(it)
        }
        return this
    }

    private fun drawStaticLayer() {
        // The cutout uses the same BOUNDS_PADDING as the camera plus the configured top and bottom
        // padding, and it is configured before the layer is shown.
        staticLayer.configureCutout(mapView, BOUNDS_PADDING, staticLayerConfiguration.topPadding, staticLayerConfiguration.bottomPadding)
        staticLayer.show()
    }
}
