/*
 * Moves an overlay marker view over the map by drag or tap, accepting only positions inside the
 * static layer's cutout and reporting each accepted one to onAnimationEnded. Drags add each touch
 * delta to the last accepted position, while a release that counts as a tap jumps straight to the
 * tap point. showMarker loads the image and, after layout, places the marker at the map centre and
 * shows it.
 */
package app.map

import android.graphics.Point
import android.view.MotionEvent
import app.ui.show
import app.view.onGlobalLayout
import com.cydaza.rider.presentation.customviews.map.CydazaGoogleMapView
import com.cydaza.rider.presentation.customviews.map.StaticLayer
import com.cydaza.rider.presentation.map.SimpleMarkerOverMap
import geometry.PayloadListener

class MarkerDragController(
    private val mapView: CydazaGoogleMapView,
    private val staticLayer: StaticLayer,
    private val marker: SimpleMarkerOverMap,
    private val staticLayerConfiguration: StaticLayerConfiguration,
    private val onAnimationEnded: (Point?) -> Unit
) : PayloadListener {

    /**
     * Raw touch position from the previous move; it is cleared on release so the first move of the
     * next gesture has a zero delta.
     */
    private var lastTouchPoint: Point? = null
    /**
     * Last position accepted inside the cutout; drag deltas accumulate onto it.
     */
    private var currentPoint: Point? = null
    private val initialCenter: Point = mapView.center

    override fun onMove(payload: Any?) {
        (payload as? MotionEvent)?.let(::handleMove)
    }

    override fun onRelease(payload: Any?) {
        (payload as? MotionEvent)?.let(::handleRelease)
    }

    private fun handleMove(motionEvent: MotionEvent) {
        val currentPoint = Point(motionEvent.x.toInt(), motionEvent.y.toInt())
        val deltaX = deltaX(currentPoint)
        val deltaY = deltaY(currentPoint)
        lastTouchPoint = currentPoint
        // Before the first accepted move, the point captured from the map centre at construction,
        // shifted by the centre offset, is used.
        val center = this.currentPoint
            ?: Point(initialCenter.x, initialCenter.y + staticLayerConfiguration.centerOffset)
        // Example: a centre of (100,200) and a move from (50,60) to (55,58) give (105,198).
        val newCenter = Point(center.x + deltaX, center.y + deltaY)
        // Outside the cutout nothing moves, but lastTouchPoint is already updated, so the rejected
        // delta is dropped rather than carried into the next move.
        if (staticLayer.isPointInCutout(newCenter)) {
            this.currentPoint = newCenter
            moveMarkerTo(newCenter)
            onAnimationEnded(newCenter)
        }
    }

    private fun handleRelease(motionEvent: MotionEvent) {
        if (motionEvent.isTap) {
            val newCenter = Point(motionEvent.x.toInt(), motionEvent.y.toInt())
            if (staticLayer.isPointInCutout(newCenter)) {
                this.currentPoint = newCenter
                moveMarkerTo(newCenter)
                onAnimationEnded(newCenter)
            }
        }
        // Reset even for non-taps so the next drag starts with a zero delta.
        lastTouchPoint = null
    }

    private fun moveMarkerTo(point: Point) {
        marker.x = toMarkerX(point.x)
        marker.y = toMarkerY(point.y)
        applyVerticalOffset()
    }

    private fun deltaX(currentPoint: Point): Int {
        val lastPoint = lastTouchPoint ?: currentPoint
        return currentPoint.x - lastPoint.x
    }

    private fun deltaY(currentPoint: Point): Int {
        val lastPoint = lastTouchPoint ?: currentPoint
        return currentPoint.y - lastPoint.y
    }

    /**
     * Anchors the marker at its bottom-centre: x shifts left by half the width, and y shifts up by
     * the full height.
     */
    private fun toMarkerX(x: Int): Float {
        val dw = marker.width / 2
        return (x - dw).toFloat()
    }

    private fun toMarkerY(y: Int): Float {
        val dh = marker.height
        return (y - dh).toFloat()
    }

    fun showMarker() {
        marker.setImageResource(staticLayerConfiguration.markerResource)
        marker.onGlobalLayout { settleMarker() }
    }

    private fun settleMarker() {
        positionMarkerAtCenter()
        applyVerticalOffset()
        marker.show()
    }

    private fun positionMarkerAtCenter() {
        marker.y =
            mapView.center.y.toFloat() - marker.height + staticLayerConfiguration.centerOffset
        marker.x = mapView.center.x.toFloat() - marker.width / 2
    }

    /**
     * Adds to y, so it must follow a fresh y assignment or the offset stacks.
     */
    private fun applyVerticalOffset() {
        marker.y += staticLayerConfiguration.markerResourceExtraBottomOffset
    }
}
