package app.maproute

import android.content.Context
import android.graphics.Color
import app.map.RouteAnimator
import app.ui.ContextColors
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Dot
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.PatternItem
import routing.RouteMode
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

/**
 * Manages the map polylines for each [RouteMode], including drawing routes,
 * animating them, and redrawing them when a new map is attached.
 *
 * @param context Initial [Context] used to resolve design colors.
 * @param defaultRouteColor Polyline color used when the [Context] is no longer available.
 * @param drivingRouteWidth Polyline width for driving route mode.
 * @param walkingRouteWidth Polyline width for walking route mode.
 * @param walkingRouteGapWidth Width of the gap between dots in walking mode.
 */
class RouteRenderer(
    context: Context,
    private val defaultRouteColor: Int,
    private val drivingRouteWidth: Float,
    private val walkingRouteWidth: Float,
    private val walkingRouteGapWidth: Float,
) {
    // Weak reference to the Context used to resolve colors.
    private var contextRef: WeakReference<Context?> = WeakReference(context)

    // Weak reference to the map; replaced through setMap.
    private var mapRef: WeakReference<GoogleMap?> = WeakReference(null)

    /**
     * Keeps the source segments per mode so they can be redrawn when a new map is attached.
     */
    private val routesByMode = mutableMapOf<RouteMode, List<RouteSegment>>()
    /**
     * ConcurrentHashMap lets clearAll and redrawAll remove and re-add entries while iterating
     * without a ConcurrentModificationException.
     */
    private val bundlesByMode = ConcurrentHashMap<RouteMode, List<RouteBundle>>()

    /**
     * Draws the route segments for the given [mode] on the map.
     *
     * If a segment is marked as [RouteSegment.animated], a [RouteAnimator] is used.
     *
     * A [PatternItem] is used for walking mode, a solid polyline for driving.
     *
     * @param mode The route mode (e.g., WALKING, DRIVING).
     * @param routes Route segments to draw.
     */
    private fun drawRoutes(
        mode: RouteMode,
        routes: List<RouteSegment>,
    ) {
        val bundles = mutableListOf<RouteBundle>()
        routes.forEach { segment ->
            val options = PolylineOptionsBuilder.buildPolylineOptions(
                points = segment.points,
                width = widthFor(mode),
                color = contextRef.get()?.let {
                    // If the Context is gone or released, every segment gets defaultRouteColor
                    // instead of its own color.
                    ContextColors.resolveColor(it, segment.color)
                } ?: defaultRouteColor,
                pattern = patternFor(mode),
            )

            // When no map is attached, no polyline is created and the segment gets no bundle.
            val polyline = mapRef.get()?.addPolyline(options)
            polyline?.let {
                val animator = if (segment.animated) {
                    RouteAnimator(
                        points = segment.points,
                        onUpdate = { points, alpha ->
                            it.points.clear()
                            it.points = points
                            val color = it.color
                            val colorAlpha = color shr 24 and 0xff
                            if (colorAlpha != alpha) {
                                // Only the alpha byte is replaced. For example, 0xFF3366CC with
                                // alpha 128 becomes argb(128, 0x33, 0x66, 0xCC).
                                it.color = Color.argb(
                                    alpha,
                                    color shr 16 and 0xff,
                                    color shr 8 and 0xff,
                                    color and 0xff,
                                )
                            }
                        },
                    ).apply { startAnimation() }
                } else {
                    null
                }
                bundles.add(RouteBundle(animator, it))
            }
        }
        // Stored even when empty, for example with no map yet, so redrawAll still visits this mode
        // after setMap.
        bundlesByMode[mode] = bundles
    }

    /**
     * Removes all polylines and forgets all routes, so a later setMap draws nothing.
     */
    fun clearAll() {
        bundlesByMode.forEach { (mode, _) ->
            removeBundles(mode)
        }
        routesByMode.clear()
    }

    private fun removeBundles(mode: RouteMode) {
        // Each animator is cancelled before its polyline is emptied and removed from the map.
        bundlesByMode[mode]?.forEach { (animator, polyline) ->
            animator?.cancelAnimation()
            polyline.points.clear()
            polyline.remove()
        }
        bundlesByMode.remove(mode)
    }

    private fun removeRoutes(mode: RouteMode) {
        routesByMode.remove(mode)
    }

    fun clearMode(mode: RouteMode) {
        removeBundles(mode = mode)
        removeRoutes(mode = mode)
    }

    /**
     * Adds routes for the given [mode] and draws them.
     *
     * Routes already set for the same mode are replaced; segments without points are skipped.
     *
     * @param mode The route mode (WALKING, DRIVING).
     * @param routes List of route segments to draw.
     */
    fun setRoutes(mode: RouteMode, routes: List<RouteSegment>) {
        // New routes replace the old ones; the old polylines and animators are removed first.
        clearMode(mode = mode)

        // Empty segments are filtered before storing, so redraws skip them too.
        val cleanedRoutes = routes.filter { it.points.isNotEmpty() }

        routesByMode[mode] = cleanedRoutes
        drawRoutes(mode = mode, routes = cleanedRoutes)
    }

    private fun patternFor(mode: RouteMode): List<PatternItem>? {
        return when (mode) {
            // Walking is drawn as dots separated by gaps; a null pattern keeps driving solid.
            RouteMode.WALKING -> listOf(Dot(), Gap(walkingRouteGapWidth))
            RouteMode.DRIVING -> null
        }
    }

    private fun widthFor(mode: RouteMode): Float {
        return when (mode) {
            RouteMode.WALKING -> walkingRouteWidth
            RouteMode.DRIVING -> drivingRouteWidth
        }
    }

    /**
     * After release, colors fall back to defaultRouteColor and no routes remain to redraw.
     */
    fun release() {
        clearAll()
        mapRef.clear()
        contextRef.clear()
    }

    // Re-applies all bundles with recalculated colors/widths/patterns.
    fun redrawAll() {
        // Only modes with a bundles entry are redrawn; the entry is removed and rebuilt during
        // this iteration.
        bundlesByMode.forEach { (mode, _) ->
            removeBundles(mode)
            routesByMode[mode]?.let { drawRoutes(mode, it) }
        }
    }

    /**
     * Polylines and bundles stay on the map; a later redrawAll starts new animators.
     */
    fun stopAnimations() {
        bundlesByMode.forEach { (_, bundles) ->
            bundles.forEach { bundle -> bundle.animator?.cancelAnimation() }
        }
    }

    fun setMap(googleMap: GoogleMap) {
        // redrawAll removes the polylines from the previous map, then draws the stored routes on
        // this one.
        mapRef = WeakReference(googleMap)
        redrawAll()
    }
}
