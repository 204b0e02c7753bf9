/*
 * Wraps a Google MapView in a RelativeLayout and drives it: it draws and removes typed markers,
 * vehicles, routes, regions and a pulsing user-location indicator, and moves or fits the camera.
 * The GoogleMap arrives asynchronously through loadMap and setupMap, so callers queue work with
 * executeWhenReady (run once the map is attached) or executeWhenLoaded (run once the map reports
 * it has loaded). Each model-backed Google marker sits in googleMarkers, tagged with its
 * identifier, while loadedMarkers maps that identifier back to the MapMarker, and removal updates
 * both. Camera moves push the visible bounds into boundsSubject, which feeds the throttled label
 * repositioning and the pulse overlay. Touches go through a custom pinch-zoom path unless
 * configuration turns it off, and the host must forward Android lifecycle calls to the MapView.
 */
package com.cydaza.rider.presentation.customviews.map

import theme.AppTheme2 as ContextColorsTheme
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.util.AttributeSet
import android.util.Property
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.RelativeLayout
import androidx.compose.runtime.mutableStateOf
import io.reactivex.rxkotlin.subscribeBy
import app.ui.ImageLoader
import app.ui.animateAnchorChange
import app.ui.ContextColors
import app.ui.dpToPxInt
import app.ui.removeWithAnimation
import app.ui.setMarkerImageWithDefaults
import app.ui.updateMarkerImage
import reactive.BoundsSubject
import reactive.DisposableBag
import reactive.addTo
import com.cydaza.movo.domain.regions.ASRegion
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.permission.PermissionGroup
import com.cydaza.rider.permission.runWithPermission
import com.cydaza.rider.presentation.map.SimpleMarkerOverMap
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.solvovo.passenger.android.R
import app.quanezo.PolygonRegionOverlay
import app.quanezo.RegionOverlay
import app.map.ListStack
import app.map.MapCallbackHolder
import app.map.MapConfiguration
import app.map.JourneyMarkerType as MapMarkerIdentifier
import app.map.MapPoint
import app.map.MapPointBounds
import app.map.MapZoomLevel
import app.map.StaticLayerConfiguration
import app.map.mapMarkerMatcher
import app.map.moveMarker
import app.map.getScaleForCameraZoom
import geometry.AnchorConstraint
import geometry.ClusterConstraint
import geometry.ConstraintLayout2
import geometry.ConstraintSlot
import geometry.DistanceConstraint
import geometry.EffectivePoint
import geometry.LayoutConstraint
import geometry.MarkerOverlapConstraint
import geometry.Rect2
import app.binding.MapViewBinding
import app.maproute.RouteRenderer
import app.maproute.RouteSegment
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import logging.logger
import scheduling.isNull
import kotlin.math.ln
import presentation.base.LoadState
import presentation.base.OutcomeType
import routing.RouteMode
import app.view.dimensionFromRes
import app.view.setVisibleOrInvisible
import t20.PulseAnimation
import t20.PulseAnimationState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CydazaGoogleMapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    RelativeLayout(context, attrs, defStyleAttr), MapController, GoogleMap.OnCameraMoveStartedListener,
    GoogleMap.OnCameraIdleListener, GoogleMap.OnMarkerClickListener {

    /**
     * Listener told when the GoogleMap is attached; setupMap calls it after the pending ready
     * callbacks have run.
     */
    var onMapReadyListener: MapController.MapReadyCallback? = null
        set(value) {
            // Assigning a listener after the map already exists calls it at once, so a late
            // subscriber is not missed.
            field = value
            val map = googleMap
            if (map != null && value != null) {
                value.onMapReady(map)
            }
        }
    /**
     * Told of every camera idle with the new center and whether a user gesture moved the camera,
     * and of the start of each gesture-driven move.
     */
    var onMapDragListener: MapController.MapGestureListener? = null
    var onMarkerUpdateListener: MapController.PointSelectionListener? = null
    var onMarkerClickListener: MapController.MarkerSelectionListener? = null
    var onMapClickListener: MapController.LocationCallback? = null
    var onMapCameraIdle: MapController.BoundsCallback? = null
    var onRawMarkerClickListener: MapController.MarkerClickListener? = null

    /**
     * Last bounds passed to fitBounds; centerMapCameraAtPoint and removeAllMarkers reset it to
     * null.
     */
    private var pendingBounds: MapPointBounds? = null
    private var loadingAssets: Boolean = false
    /**
     * True from a gesture-caused camera move start until the following idle, so onMapMoved can
     * tell user drags from programmatic moves.
     */
    private var userGesture: Boolean = false
    private var googleMap: GoogleMap? = null
    private var staticLayerOverlay: StaticLayerOverlay? = null

    /**
     * Carries the visible LatLngBounds on every camera move; the label-layout and pulse
     * subscriptions read from it.
     */
    private val boundsSubject = BoundsSubject<LatLngBounds>()
    /**
     * Every Google marker this view added, including the untagged pins that sit under label
     * markers.
     */
    private var googleMarkers: MutableCollection<Marker> = ArrayList()
    /**
     * Holds a marker only while its options are being built, so a removal in that window stops it
     * being added.
     */
    private var activeMarkers: MutableCollection<MapMarker> = ArrayList()
    /**
     * Maps marker identifier to model; insertion order is kept, and a new marker with an existing
     * identifier replaces the entry.
     */
    private var loadedMarkers: MutableMap<String, MapMarker> = LinkedHashMap()
    /**
     * In-flight vehicle image requests by identifier; a newer request for the same vehicle cancels
     * the older one.
     */
    private var animationsByTag: MutableMap<String, ImageLoader.Request> = LinkedHashMap()
    /**
     * Concurrent map because image loader callbacks update it; an entry marked LOADING blocks a
     * second load of the same URL.
     */
    private var imageLoadStates = ConcurrentHashMap<String, LoadState>()
    /**
     * URLs whose image load reported failure; later markers with such a URL go straight to the
     * fallback view.
     */
    private var loadedImageTags: MutableSet<String> = LinkedHashSet()

    private val routeRenderer: RouteRenderer = RouteRenderer(
        context = context,
        defaultRouteColor = ContextColors.resolveColor(context, R.color.color_polyline),
        walkingRouteWidth = context.dimensionFromRes(R.dimen.polyline_walking_transport_mode_width),
        drivingRouteWidth = context.dimensionFromRes(R.dimen.journey_estimation_route_width_dp),
        walkingRouteGapWidth = context.dimensionFromRes(R.dimen.polyline_walking_transport_mode_gap_width)
    )

    // Gesture Detector fields
    private var scaleDetector: ScaleGestureDetector? = null
    /**
     * When false, touches skip the pinch handling and go straight to the map.
     */
    private var useCustomGestureDetector: Boolean = true
    /**
     * Once false, dispatchTouchEvent swallows every touch; applyMapConfiguration only ever sets it
     * to false.
     */
    private var scrollEnabled: Boolean = true
    /**
     * Number of fingers down, tracked from the action codes in dispatchTouchEvent.
     */
    private var pointerCount: Int = 0
    /**
     * Event time of the last applied pinch zoom step; zero until the first step.
     */
    private var lastScaleTime = 0L
    /**
     * Span seen at the previous zoom step; -1.0 marks the start of a pinch, before any span is
     * recorded.
     */
    private var lastSpan: Double = -1.0
    /**
     * Posts the delayed gesture re-enable; the no-argument Handler uses the looper of the thread
     * that builds the view.
     */
    private val gestureHandler = Handler()
    /**
     * Minimum gap between pinch zoom steps, in milliseconds, also used as the duration of each
     * zoom animation.
     */
    private val throttleMs = 50

    /**
     * Camera setup to apply in setupMap; it is cleared once applied.
     */
    private var initialConfiguration: InitialMapConfiguration? = null
    private var bottomPadding = 0
    private var topPadding = 0
    /**
     * Null until a location setting is requested; setupMap reapplies a stored value to a newly
     * attached map.
     */
    private var myLocationEnabled: Boolean? = null
    private var regionOverlay: RegionOverlay? = null
    private var mapIdle: Boolean = false
    private var mapLoaded: Boolean = false

    private val boundsDisposables = DisposableBag()
    private val routeDisposables = DisposableBag()

    /**
     * Callbacks run and removed on each camera idle.
     */
    private var cameraIdleQueue: ListStack<MapCallbackHolder> = ListStack(ArrayList())
    private var rotationAnimator: ObjectAnimator? = null
    /**
     * Bearing last applied to the driver marker; starts at 90, so a first bearing of 90 rotates
     * nothing.
     */
    private var lastBearing: Float = 90f

    /**
     * Compose state, so each assignment makes the PulseAnimation in setupComposedViews recompose.
     */
    private val pulseState = mutableStateOf(PulseAnimationState())
    private var pulseAnimationState: PulseAnimationState
        get() = pulseState.value
        set(value) {
            pulseState.value = value
        }

    private val binding = MapViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Callbacks waiting for the map's loaded event, drained in the OnMapLoaded callback set in
     * setupMap.
     */
    private var loadedQueue: ListStack<MapCallbackHolder> = ListStack(ArrayList())
    /**
     * Callbacks waiting for the GoogleMap to be attached, run in registration order by
     * runPendingCallbacks.
     */
    private var pendingCallbacks: List<MapCallbackHolder> = emptyList()

    private val mapIsReady: Boolean
        get() = googleMap != null

    /**
     * True once any throttled pinch zoom step has run; no shown code resets lastScaleTime.
     */
    val mapDidZoom: Boolean
        get() = lastScaleTime != 0L

    /**
     * Pixel point built from half the view size plus its left and bottom padding.
     */
    val center: android.graphics.Point
        get() = android.graphics.Point(width / 2 + paddingLeft, height / 2 + paddingBottom)

    val movableMarker: SimpleMarkerOverMap
        get() = binding.movableMarker

    val staticLayer: StaticLayer
        get() = binding.staticLayer

    val currentMarkers: List<MapMarker>
        get() = loadedMarkers.values.toList()

    /**
     * First Google marker the DRIVER matcher accepts, or null when none is on the map.
     */
    val driverMarker: Marker?
        get() = googleMarkers.firstOrNull { MapMarkerIdentifier.DRIVER.mapMarkerMatcher().invoke(it) }

    /**
     * Runs only when location permission is granted; the value is stored even before the map
     * exists so setupMap can apply it later.
     */
    private fun setMyLocationStatus(enabled: Boolean) {
        runWithPermission(context, PermissionGroup.LocationPermissionGroup) {
            myLocationEnabled = enabled
            googleMap?.isMyLocationEnabled = enabled
        }
    }

    /**
     * Draws a titled marker from a generated view and then a plain pin at its point; completion
     * reports FALLBACK when asFallback is set, SUCCESS otherwise.
     */
    fun renderMarkerFromView(
        marker: MapMarker.TitledMapMarker,
        asFallback: Boolean,
        completion: (OutcomeType) -> Unit
    ) {
        // Registers the marker as in progress before building options, so the contains check below
        // can see a removal made in between.
        activeMarkers.add(marker)
        val (options, pinRect, labelRect) = MarkerFactory.createTypedMarker(context, marker)
        // If the marker was taken out of activeMarkers meanwhile, nothing is added and completion
        // is not called.
        if (activeMarkers.contains(marker)) {
            activeMarkers.remove(marker)
            // Pin and label rects are stored on the model because createConstraintLayout later
            // reads them to place the label.
            marker.totalRect = pinRect
            marker.dataRect = labelRect
            addMarkerToMap(options, marker)
            // The extra pin is added with a null tag, so it enters googleMarkers but not
            // loadedMarkers, and removeMarker, which matches by tag, does not reach it.
            addMarker(MarkerFactory.buildMarkerOptions(context, marker.point!!, marker.drawableRes))
            completion(if (asFallback) OutcomeType.FALLBACK else OutcomeType.SUCCESS)
        }
    }

    fun applyMapStyle() {
        // Applies the style from the gmaps_style raw resource; a no-op while no map is attached.
        googleMap?.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.gmaps_style))
    }

    /**
     * Same flow as renderMarkerFromView but with a loaded bitmap, and completion always reports
     * SUCCESS.
     */
    fun renderBitmapMarker(
        marker: MapMarker.ImageMarker,
        bitmap: Bitmap,
        completion: (OutcomeType) -> Unit
    ) {
        activeMarkers.add(marker)
        val (options, pinRect, labelRect) = MarkerFactory.createBitmapMarker(context, marker, bitmap)
        if (activeMarkers.contains(marker)) {
            activeMarkers.remove(marker)
            marker.totalRect = pinRect
            marker.dataRect = labelRect
            addMarkerToMap(options, marker)
            addMarker(MarkerFactory.buildMarkerOptions(context, marker.point!!, marker.drawableRes))
            completion(OutcomeType.SUCCESS)
        }
    }

    /**
     * Replaces any earlier detector; dispatchTouchEvent feeds it only while two or more fingers
     * are down.
     */
    fun setupGestureDetector() {
        scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.OnScaleGestureListener {
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                // The first onScale of a pinch only records the span, so the first step has a real
                // previous span to compare against.
                if (lastSpan == -1.0) {
                    lastSpan = detector.currentSpan.toDouble()
                } else if (detector.eventTime - lastScaleTime >= throttleMs) {
                    // Zoom in steps, at most once per throttle window
                    lastScaleTime = detector.eventTime
                    // Zooms by the log ratio of the spans, animated over the throttle window, so
                    // steps chain without overlapping much.
                    googleMap?.animateCamera(
                        CameraUpdateFactory.zoomBy(computeZoomDelta(detector.currentSpan, lastSpan.toFloat())),
                        throttleMs,
                        null
                    )
                    lastSpan = detector.currentSpan.toDouble()
                }
                // Returning false leaves the detector's own scale factor running; the zoom uses
                // the spans stored here instead.
                return false
            }

            override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
                // Resetting at begin and end keeps one pinch's last span from leaking into the
                // next pinch.
                lastSpan = -1.0
                return true
            }

            override fun onScaleEnd(detector: ScaleGestureDetector) {
                lastSpan = -1.0
            }
        })
    }

    /**
     * Dispatches on the marker type; each branch ends by adding the marker through addMarkerToMap,
     * which records it in loadedMarkers, and then calls completion, unless a guard or a missing
     * map stops it first.
     */
    fun renderMarker(marker: MapMarker, applyScaleFactor: Boolean = false, completion: (OutcomeType) -> Unit) {
        when (marker) {
            is MapMarker.VehicleMarker -> {
                // Anchoring at the center means rotation by bearing turns the vehicle around its
                // own position.
                val options = MarkerOptions().position(marker.position).anchor(0.5f, 0.5f)
                val mapScale = googleMap?.getScaleForCameraZoom()
                // Loads the vehicle image with the car drawable as default; the map's zoom scale
                // is passed only when applyScaleFactor is true.
                options.setMarkerImageWithDefaults(
                    context = context,
                    imageUrl = marker.url,
                    drawableId = R.drawable.ic_il_car_white_map,
                    mapScale = if (applyScaleFactor) mapScale else null,
                    onTask = { request ->
                        animationsByTag[marker.identifier]?.cancel()
                        animationsByTag[marker.identifier] = request
                    },
                    onComplete = { markerOptions ->
                        marker.bearing?.let { markerOptions.rotation(it.toFloat()) }
                        addMarkerToMap(markerOptions, marker)
                        completion(OutcomeType.SUCCESS)
                    })
            }
            is MapMarker.IndexedMapMarker -> {
                // point!! throws when the marker has no point; the same holds for the tagged,
                // plain and anchored branches below.
                addMarkerToMap(
                    MarkerFactory.buildMarkerOptions(context, marker.point!!, marker.drawableRes),
                    marker
                )
                completion(OutcomeType.SUCCESS)
            }
            is MapMarker.PositionedTitledMarker -> {
                renderPositionedMarker(marker, completion)
            }
            is MapMarker.ImageMarker -> {
                // A null bitmap means the load failed, and the marker is drawn from its title view
                // as a fallback instead.
                val callback: (Bitmap?) -> Unit = { bitmap ->
                    if (bitmap != null) {
                        renderBitmapMarker(marker, bitmap, completion)
                    } else {
                        renderMarkerFromView(marker, asFallback = true, completion = completion)
                    }
                }
                // Images that failed before are drawn with the fallback view right away
                if (loadedImageTags.contains(marker.imageUrl)) {
                    renderMarkerFromView(marker, asFallback = true, completion = completion)
                    return
                }
                // Starts at most one load per URL at a time; a call for a URL already marked
                // LOADING starts no second load.
                if (imageLoadStates[marker.imageUrl] != LoadState.LOADING) {
                    imageLoadStates[marker.imageUrl] = LoadState.LOADING
                    ImageLoader(context).loadImage(
                        marker.imageUrl,
                        targetSize = marker.imageSize
                    ) { success, bitmap ->
                        imageLoadStates[marker.imageUrl] = LoadState.LOADED
                        if (!success) {
                            loadedImageTags.add(marker.imageUrl)
                        }
                        // Passes null for any unsuccessful load, even if a bitmap came back, so
                        // only successful loads reach renderBitmapMarker.
                        callback(if (bitmap == null || !success) null else bitmap)
                    }
                }
            }
            is MapMarker.TitledMapMarker -> {
                renderMarkerFromView(marker, asFallback = false, completion = completion)
            }
            is MapMarker.DralaRia -> {
                // Same in-progress guard as the titled paths: if the marker leaves activeMarkers
                // while options are built, it is not added.
                activeMarkers.add(marker)
                val options = MarkerOptionsFactory.createMarkerOptions(context, marker)
                if (activeMarkers.contains(marker)) {
                    activeMarkers.remove(marker)
                    addMarkerToMap(options, marker)
                    completion(OutcomeType.SUCCESS)
                }
            }
            is MapMarker.TaggedIconMarker -> {
                addMarkerToMap(
                    MarkerFactory.buildMarkerOptions(context, marker.point!!, marker.drawableRes),
                    marker
                )
                completion(OutcomeType.SUCCESS)
            }
            is MapMarker.PlainMarker -> {
                addMarkerToMap(
                    MarkerFactory.buildMarkerOptions(context, marker.point!!, R.drawable.ic_intermediate_route),
                    marker
                )
                completion(OutcomeType.SUCCESS)
            }
            is MapMarker.AnchoredIconMarker -> {
                // Like the other icon branches, but passes the model's vertical anchor through to
                // the marker options.
                addMarkerToMap(
                    MarkerFactory.buildMarkerOptions(
                        context,
                        marker.point!!,
                        marker.drawableRes,
                        verticalAnchor = marker.verticalAnchor
                    ),
                    marker
                )
                completion(OutcomeType.SUCCESS)
            }
        }
    }

    /**
     * Pending pinch re-enables are cancelled first; from then on touches go to the new overlay,
     * which dispatchTouchEvent checks before its pinch logic.
     */
    fun animateCameraToStatic(point: MapPoint, config: StaticLayerConfiguration) {
        cancelPendingGestures()
        googleMap?.let {
            val overlay = StaticLayerOverlay(it, this, config)
            staticLayerOverlay = overlay
            overlay.onLocationChanged(point)
        }
    }

    /**
     * Falls back to screen point (0, 0) when no map or projection is available.
     */
    fun LatLng.toScreenPoint(): EffectivePoint {
        return googleMap?.projection?.toScreenLocation(this)?.let {
            EffectivePoint(it)
        } ?: EffectivePoint(0, 0)
    }

    fun MapPoint.toScreenPosition(): EffectivePoint {
        return toLatLng().toScreenPoint()
    }

    /**
     * Refreshes the image of an existing vehicle marker at the current zoom scale; completion
     * always runs, immediately when no matching marker exists or the model is not a vehicle.
     */
    private fun updateVehicleMarkerPosition(mapMarker: MapMarker, completion: () -> Unit) {
        val googleMarker = googleMarkers.firstOrNull { it.tag == mapMarker.identifier }
        if (googleMarker != null) {
            if (mapMarker is MapMarker.VehicleMarker) {
                googleMarker.updateMarkerImage(
                    context = context,
                    imageUrl = mapMarker.url,
                    drawableId = R.drawable.ic_il_car_white_map,
                    mapScale = googleMap?.getScaleForCameraZoom(),
                    completion = completion
                )
                return
            }
            completion()
            return
        }
        completion()
    }

    /**
     * Moves the matching vehicle marker to its new position; completion runs right away rather
     * than after the move finishes.
     */
    private fun moveVehicleMarker(mapMarker: MapMarker, completion: () -> Unit) {
        val googleMarker = googleMarkers.firstOrNull { it.tag == mapMarker.identifier }
        if (googleMarker != null && mapMarker is MapMarker.VehicleMarker) {
            moveMarker(googleMarker, mapMarker.position)
        }
        completion()
    }

    /**
     * Diffs the new vehicle set against the one on the map: known identifiers go through
     * updateAction, new ones are rendered scaled, and vehicles missing from points are removed
     * with animation after every marker reports done. Example: on-map A, B, C and points A, D give
     * update A, render D, then remove B and C.
     */
    fun drawVehicleMarkersAnimatedInternal(
        points: Collection<MapMarker>,
        updateAction: (MapMarker, () -> Unit) -> Unit,
        completion: (() -> Unit)?
    ) {
        // A mutable copy, so removing matched identifiers leaves exactly the vehicles to delete.
        val vehicles = currentVehicleMarkers().toMutableMap()
        // With no points, completion runs right away and the current vehicles stay on the map.
        if (points.isEmpty()) {
            completion?.invoke()
            return
        }
        val total = points.size
        var markersDone = 0

        // Vehicles that are no longer present are removed once every marker is done
        fun onMarkerDone() {
            // The pre-increment counts this call, so the final step runs once, on the call that
            // brings the count to the size of points.
            if (total == ++markersDone) {
                removeMarkers(vehicles.values, true)
                completion?.invoke()
            }
        }

        for (point in points) {
            if (vehicles.remove(point.identifier) != null) {
                updateAction(point) { onMarkerDone() }
            } else {
                renderMarker(point, true) { onMarkerDone() }
            }
        }
    }

    fun renderPositionedMarker(
        marker: MapMarker.PositionedTitledMarker,
        completion: (OutcomeType) -> Unit
    ) {
        activeMarkers.add(marker)
        val (options, pinRect, labelRect) = MarkerFactory.createPlainMarker(context, marker)
        if (activeMarkers.contains(marker)) {
            activeMarkers.remove(marker)
            marker.totalRect = pinRect
            marker.dataRect = labelRect
            addMarkerToMap(options, marker)
            addMarker(MarkerFactory.buildMarkerOptions(context, marker.point!!, marker.drawableRes))
            completion(OutcomeType.SUCCESS)
        }
    }

    fun showRegions(regions: List<ASRegion>) {
        regionOverlay?.showRegions(regions)
    }

    // Repositions the labels of the journey markers so they stay inside the visible map
    fun updateMarkerPositions(latLongBounds: LatLngBounds) {
        try {
            val southwest = latLongBounds.southwest.toScreenPoint()
            val northeast = latLongBounds.northeast.toScreenPoint()
            // Screen rectangle of the visible map, built from the projected southwest and
            // northeast corners.
            val mapRect = Rect2(southwest, northeast)
            val titledMarkers = loadedMarkers.values.filterIsInstance<MapMarker.TitledMapMarker>()
            // Exact keys plus any key containing JourneyNewIntermediate in any case, so all
            // intermediate stops are included.
            val journeyMarkers = loadedMarkers.filter { (key, _) ->
                key == "JOURNEY_START"
                        || key == "JOURNEY_END"
                        || key == "DRIVER_STOP"
                        || key == "JourneyNewStart"
                        || key.contains("JourneyNewIntermediate", ignoreCase = true)
                        || key == "JourneyNewEnd"
            }

            for ((_, value) in journeyMarkers) {
                // Only titled markers are solved; other journey markers keep their own anchor as
                // the candidate.
                val newAnchor = if (value is MapMarker.TitledMapMarker) {
                    createConstraintLayout(mapRect, value, titledMarkers).solve().anchor
                } else {
                    value.anchor
                }
                val currentAnchor = value.anchor
                // && binds tighter than ||, so a marker is skipped when the solver gives no anchor
                // or when its current anchor is non-null and of the same type as the new one.
                if (currentAnchor != null && currentAnchor.isSameType(newAnchor) || newAnchor == null) {
                    continue
                }
                // Animates from the old anchor to the new one before the model is updated, so the
                // model reflects what the marker now shows.
                updateMarkerAnchor(value.identifier, value.anchor, newAnchor)
                value.anchor = newAnchor
            }
        } catch (e: Exception) {
            logger().error(e) { "Error updating marker position" }
        }
    }

    /**
     * Label layout runs at most once per 500 ms with the latest bounds; throttling runs on the io
     * scheduler and the work is moved back to the main thread because it touches map markers.
     */
    fun subscribeToPositionChange() {
        boundsSubject.observable()
            .throttleLast(500L, TimeUnit.MILLISECONDS, Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { logger().error(it) { "Error on map camera update subscription" } },
                onNext = { bounds -> updateMarkerPositions(bounds) }
            ).addTo(boundsDisposables)
    }

    fun restoreGestures() {
        googleMap?.uiSettings?.isScrollGesturesEnabled
        // Re-enables every map gesture after 50 ms; cancelPendingGestures removes this post if
        // another pinch starts first.
        gestureHandler.postDelayed({ googleMap?.uiSettings?.setAllGesturesEnabled(true) }, 50L)
    }

    /**
     * Opens the zoom range to the full MIN to MAX levels, used before fitting bounds so the fit is
     * not clamped to the user range.
     */
    fun resetZoomLimits() {
        googleMap?.setMaxZoomPreference(MapZoomLevel.MAX.level)
        googleMap?.setMinZoomPreference(MapZoomLevel.MIN.level)
    }

    /**
     * Drains the idle queue completely, so each callback runs on one idle only.
     */
    fun runCameraIdleCallbacks() {
        while (!cameraIdleQueue.isEmpty()) {
            cameraIdleQueue.pop()?.block?.invoke(this)
        }
    }

    /**
     * Tracks the pulse at a fixed geographic point: on every camera move, without throttling, the
     * point is reprojected and the pulse state is updated with the new screen center.
     */
    fun subscribeToPulsePosition(point: Point) {
        // Drops any earlier pulse subscription, so only one point is followed at a time.
        routeDisposables.clear()
        boundsSubject.observable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { logger().error(it) { "Error on map camera update subscription" } },
                onNext = {
                    val screenPoint = googleMap?.projection?.toScreenLocation(LatLng(point.latitude, point.longitude))
                    if (screenPoint != null) {
                        // Skipped when there is no projection, so the pulse keeps its previous
                        // position.
                        pulseAnimationState = pulseAnimationState.copy(
                            pulseAnimationState = true,
                            centerPoint = screenPoint
                        )
                    }
                }
            ).addTo(routeDisposables)
    }

    /**
     * Runs the callback now if the map has already loaded; otherwise it waits in loadedQueue until
     * the OnMapLoaded callback fires.
     */
    fun registerOnLoaded(callback: MapCallbackHolder) {
        logger().debug { "[MapInternal] Registering executeWhenLoaded for caller id ${callback.callerIdentifier}" }
        if (mapLoaded) {
            callback.block.invoke(this)
            return
        }
        loadedQueue.push(callback)
    }

    fun executeWhenLoaded(callerId: String, block: (MapController) -> Unit) {
        registerOnLoaded(MapCallbackHolder(callerId, block))
    }

    /**
     * Readiness here means only that the GoogleMap is attached, which is earlier than
     * executeWhenLoaded.
     */
    fun executeWhenReady(callerId: String, block: (MapController) -> Unit) {
        setMapListener(MapCallbackHolder(callerId, block))
    }

    /**
     * Vehicle entries of loadedMarkers, keyed by identifier.
     */
    fun currentVehicleMarkers(): Map<String, MapMarker> = loadedMarkers.filterValues { it is MapMarker.VehicleMarker }

    /**
     * Returns null for an empty collection, and also when building the bounds throws, because
     * runCatching maps the exception to null.
     */
    fun computeBoundsFor(mapPoints: Collection<MapPoint>): LatLngBounds? {
        return runCatching {
            mapPoints.takeIf { it.isNotEmpty() }?.let { points ->
                val builder = LatLngBounds.Builder()
                for ((latitude, longitude) in points) {
                    builder.include(LatLng(latitude, longitude))
                }
                builder.build()
            }
        }.getOrNull()
    }

    // Converts the pinch span ratio into a zoom level delta
    private fun computeZoomDelta(currentSpan: Float, lastSpan: Float): Float {
        return (ln((currentSpan / lastSpan).toDouble()) / ln(1.55)).toFloat()
    }

    /**
     * Rebuilds the idle queue without every holder of that caller id; the other holders keep their
     * order.
     */
    fun clearOnCameraIdleCallbacks(callerIdentifier: String) {
        cameraIdleQueue = ListStack(
            cameraIdleQueue.list.filter { holder -> holder.callerIdentifier != callerIdentifier }.toMutableList()
        )
    }

    fun clearRegions() {
        regionOverlay?.hideRegions()
    }

    /**
     * Keeps vehicle positions and refreshes the image of each known vehicle at the current zoom
     * scale.
     */
    override fun updateVehiclesIcon(points: Collection<MapMarker>, completion: (() -> Unit)?) {
        drawVehicleMarkersAnimatedInternal(points, { marker, done ->
            updateVehicleMarkerPosition(marker, done)
        }, completion)
    }

    fun setInitialConfiguration(configuration: InitialMapConfiguration) {
        initialConfiguration = configuration
    }

    /**
     * Always animates, at the default zoom, with the given duration in milliseconds.
     */
    override fun moveCameraToPoint(point: Point, onCompletion: () -> Unit) {
        centerMapCameraAtPoint(
            MapPoint(point.latitude, point.longitude),
            MapZoomLevel.DEFAULT.level,
            duration = 50000,
            completion = onCompletion
        )
    }

    /**
     * Applied once: the stored configuration is cleared, so a later setupMap does not move the
     * camera again.
     */
    fun applyInitialConfiguration(configuration: InitialMapConfiguration) {
        when (configuration) {
            is InitialMapConfiguration.InitialMapConfigurationWithCenter -> applyCenterConfiguration(configuration)
            is InitialMapConfiguration.InitialMapConfigurationWithMapPoints -> applyPointsConfiguration(configuration)
        }
        initialConfiguration = null
    }

    override fun centerMapCameraAtPoint(
        point: MapPoint,
        zoomLevel: Float,
        animated: Boolean,
        duration: Int,
        completion: () -> Unit,
        cancel: () -> Unit
    ) {
        // Builds a position with target and zoom only, so bearing and tilt are reset to their
        // defaults.
        val position = CameraPosition.Builder().target(point.toLatLng()).zoom(zoomLevel).build()
        // Sets the user zoom range before moving, so the requested zoom is clamped to it.
        resetZoomLimitsForUser()
        val update = CameraUpdateFactory.newCameraPosition(position)
        // Animated moves report onFinish or onCancel through the callback; with no map neither
        // completion nor cancel ever runs.
        if (animated) {
            googleMap?.animateCamera(update, duration, object : GoogleMap.CancelableCallback {
                override fun onFinish() {
                    completion()
                }

                override fun onCancel() {
                    cancel()
                }
            })
        } else {
            // Non-animated moves call completion immediately, even when no map is attached.
            googleMap?.moveCamera(update)
            completion()
        }
        pendingBounds = null
    }

    fun applyCenterConfiguration(configuration: InitialMapConfiguration.InitialMapConfigurationWithCenter) {
        // A null point centers on Point.empty() at USER_ACTION_MIN zoom; resetCamera uses this
        // path by passing null.
        configuration.point?.let { point ->
            googleMap?.let {
                it.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(point.latitude, point.longitude),
                        configuration.zoomLevel.level
                    )
                )
                // The let must return non-null, or the elvis branch would also run and move the
                // camera a second time.
                Unit
            }
        } ?: run {
            googleMap?.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(Point.empty().latitude, Point.empty().longitude),
                    MapZoomLevel.USER_ACTION_MIN.level
                )
            )
        }
    }

    /**
     * With the custom detector on, one finger reaches the map as usual, while two or more disable
     * map gestures and drive zoom through the scale detector; gestures come back 50 ms after the
     * last finger lifts.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (!scrollEnabled) return false
        if (!useCustomGestureDetector) return super.dispatchTouchEvent(ev)
        // While a static layer overlay exists, touches go to it and to the map, bypassing the
        // pinch counting below.
        staticLayerOverlay?.let {
            it.onTouchEvent(ev)
            return super.dispatchTouchEvent(ev)
        }

        when (ev.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> pointerCount = 1
            MotionEvent.ACTION_UP -> pointerCount = 0
            MotionEvent.ACTION_POINTER_DOWN -> pointerCount += 1
            MotionEvent.ACTION_POINTER_UP -> pointerCount -= 1
            else -> {
                // Do nothing (for example, ACTION_MOVE)
            }
        }
        // Multi-touch events are consumed here and never dispatched to the MapView, so the map
        // cannot pinch or rotate on its own.
        if (pointerCount > 1) {
            cancelPendingGestures()
            return scaleDetector?.onTouchEvent(ev) ?: false
        }
        // Runs on ACTION_UP, when the count drops to zero, scheduling the delayed gesture
        // re-enable.
        if (pointerCount < 1) {
            restoreGestures()
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Padding is in dp and converted to pixels; an empty point list yields no bounds, and the
     * camera stays put.
     */
    override fun fitBounds(bounds: MapPointBounds, padding: Int) {
        pendingBounds = bounds
        val latLngBounds = computeBoundsFor(bounds.points)
        if (latLngBounds != null) {
            resetZoomLimits()
            try {
                // Bounds-with-padding updates throw when the map has not been laid out yet; the
                // catch then only centers on the bounds without changing zoom.
                googleMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, padding.dpToPxInt()))
            } catch (e: Exception) {
                googleMap?.animateCamera(CameraUpdateFactory.newLatLng(latLngBounds.center))
            }
        }
    }

    /**
     * The emptiness guard is needed because getLatLngForPoints throws on an empty list.
     */
    fun applyPointsConfiguration(configuration: InitialMapConfiguration.InitialMapConfigurationWithMapPoints) {
        if (configuration.mapPoints.isNotEmpty()) {
            val center = getLatLngForPoints(configuration.mapPoints)
            googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(center, configuration.zoomLevel.level))
        }
    }

    /**
     * Removes every marker from the map and clears all bookkeeping, including untagged pins and
     * in-flight vehicle image requests.
     */
    fun removeAllMarkers() {
        for (marker in googleMarkers) {
            marker.remove()
        }
        googleMarkers.clear()
        loadedMarkers.clear()
        activeMarkers.clear()
        pendingBounds = null
        for ((_, request) in animationsByTag) {
            request.cancel()
        }
        animationsByTag.clear()
    }

    /**
     * Builds a solver over four label slots around the pin (top, end, bottom, start), weighed by
     * the current anchor, distance to the map corners, clustering, and overlap with the screen
     * points of every titled marker, itself included.
     */
    fun createConstraintLayout(
        mapRect: Rect2,
        forMarker: MapMarker.TitledMapMarker,
        allMarkers: List<MapMarker.TitledMapMarker>
    ): ConstraintLayout2 {
        val pinRect = forMarker.totalRect
        val labelRect = forMarker.dataRect
        val anchor = forMarker.anchor
        // point!! throws when the marker has no point; the caller's try catches it.
        val markerPoint = forMarker.point!!.toScreenPosition()
        val mapCorners = listOf(mapRect.leftBottomCorner, mapRect.rightTopCorner)
        val slots = listOf(
            ConstraintSlot(MarkerAnchor.TopAnchor(pinRect, labelRect)),
            ConstraintSlot(MarkerAnchor.EndAnchor(pinRect, labelRect)),
            ConstraintSlot(MarkerAnchor.BottomAnchor(pinRect, labelRect)),
            ConstraintSlot(MarkerAnchor.StartAnchor(pinRect, labelRect))
        )
        val constraints = listOf<LayoutConstraint>(
            AnchorConstraint(anchor),
            DistanceConstraint(mapCorners, labelRect, markerPoint),
            ClusterConstraint(mapCorners, markerPoint),
            MarkerOverlapConstraint(markerPoint, allMarkers.map { it.point!!.toScreenPosition() })
        )
        return ConstraintLayout2(slots, constraints)
    }

    override fun showUserLocation(point: Point) {
        subscribeToPulsePosition(point)
    }

    /**
     * Runs the callback now when the map is attached; otherwise appends it, so pending callbacks
     * run in registration order.
     */
    override fun setMapListener(callback: MapCallbackHolder) {
        logger().debug { "[MapInternal] Registering executeWhenReady for caller id ${callback.callerIdentifier}" }
        if (mapIsReady) {
            callback.block.invoke(this)
            return
        }
        pendingCallbacks = pendingCallbacks + callback
    }

    fun onCameraMove() {
        // Registered only as the map's camera-move listener, so it fires with a map attached; it
        // feeds both label layout and the pulse.
        boundsSubject.emit(googleMap?.projection?.visibleRegion?.latLngBounds!!)
    }

    /**
     * Replaces all vehicles without animation, then renders each one; completion runs after every
     * render has reported back.
     */
    override fun drawVehicles(
        points: Collection<MapMarker>,
        applyScaleFactor: Boolean,
        completion: (() -> Unit)?
    ) {
        clearVehicleMarkers()
        if (points.isEmpty()) {
            completion?.invoke()
            return
        }
        val total = points.size
        var markersDone = 0

        fun onMarkerDone() {
            if (total == ++markersDone) {
                completion?.invoke()
            }
        }

        for (point in points) {
            renderMarker(point, applyScaleFactor) { onMarkerDone() }
        }
    }

    /**
     * Must be called from the host's onCreate so the MapView can restore its state; it also
     * installs the Compose pulse overlay.
     */
    fun onCreate(savedInstanceState: Bundle?) {
        binding.mapView?.onCreate(savedInstanceState)
        setupComposedViews()
    }

    /**
     * Fits the camera to the Google markers any identifier matches; when none match, fitBounds
     * gets no points and the camera stays.
     */
    override fun fitBoundsForMarkerIdentifiers(identifiersBounds: List<MapMarkerIdentifier>, padding: Int) {
        if (identifiersBounds.isEmpty()) {
            return
        }
        val markers = googleMarkers.filter { marker ->
            identifiersBounds.any { identifier -> identifier.mapMarkerMatcher().invoke(marker) }
        }
        val points = markers.map { MapPoint(it.position.latitude, it.position.longitude) }
        fitBounds(MapPointBounds(points), padding)
    }

    /**
     * Clears the map, then destroys the MapView and disposes both subscription bags so no emission
     * reaches a destroyed map.
     */
    fun onDestroy() {
        clearMap()
        onMapCameraIdle = null
        binding.mapView?.onDestroy()
        boundsDisposables.clear()
        routeDisposables.clear()
        regionOverlay = null
        routeRenderer.release()
    }

    /**
     * Both enableUserLocation and disableUserLocation keep the built-in my-location button hidden.
     */
    fun disableUserLocation() {
        setMyLocationStatus(false)
        googleMap?.uiSettings?.isMyLocationButtonEnabled = false
    }

    /**
     * Stores the model in loadedMarkers only once the map has added the Google marker, so with no
     * map nothing is recorded.
     */
    fun addMarkerToMap(markerOptions: MarkerOptions, mapMarker: MapMarker) {
        addMarker(markerOptions, mapMarker.identifier) {
            loadedMarkers[mapMarker.identifier] = mapMarker
        }
    }

    fun onLowMemory() {
        binding.mapView?.onLowMemory()
    }

    fun enableUserLocation() {
        setMyLocationStatus(true)
        googleMap?.uiSettings?.isMyLocationButtonEnabled = false
    }

    /**
     * Returns without adding anything or calling success when no map is attached; the tag serves
     * as title and as the key that removal and clicks match on.
     */
    fun addMarker(markerOptions: MarkerOptions, tag: String? = null, success: (Marker) -> Unit = {}) {
        val marker = googleMap?.addMarker(markerOptions) ?: return
        marker.title = tag
        marker.tag = tag
        googleMarkers.add(marker)
        success(marker)
    }

    /**
     * Order matters: the map is stored first so that listeners, initial configuration and pending
     * callbacks can use it, and onMapReadyListener fires only after the pending callbacks.
     * onResume calls loadMap, so this runs again on every resume.
     */
    fun setupMap(map: GoogleMap) {
        googleMap = map
        routeRenderer.setMap(map)
        googleMap?.let { currentMap ->
            if (regionOverlay.isNull()) {
                regionOverlay = PolygonRegionOverlay(currentMap, context)
            }
            initialConfiguration?.let { applyInitialConfiguration(it) }
            currentMap.isIndoorEnabled = false
            currentMap.setOnCameraIdleListener(this)
            currentMap.setOnCameraMoveStartedListener(this)
            currentMap.setOnCameraMoveListener { onCameraMove() }
            // mapLoaded stays true after the first load, so later registerOnLoaded calls run
            // immediately.
            currentMap.setOnMapLoadedCallback {
                mapLoaded = true
                while (!loadedQueue.isEmpty()) {
                    loadedQueue.pop()?.block?.invoke(this)
                }
            }
            currentMap.setOnMarkerClickListener(this)
            currentMap.setOnMapClickListener { onMapClickListener?.onLocationSelected(it) }
        }
        if (useCustomGestureDetector) {
            setupGestureDetector()
        }
        configureMapUi()
        applyMapStyle()
        runPendingCallbacks()
        onMapReadyListener?.onMapReady(map)
        subscribeToPositionChange()
        myLocationEnabled?.let { setMyLocationStatus(it) }
    }

    /**
     * Position is applied at once; rotation animates only when the bearing changes from the last
     * one applied.
     */
    override fun showMarkerAt(latLng: LatLng, bearing: Float) {
        val marker = driverMarker ?: return
        marker.position = latLng
        if (lastBearing == bearing) {
            return
        }
        lastBearing = bearing
        marker.animateRotation(bearing)
    }

    /**
     * Drops every pending ready callback registered by that caller id.
     */
    fun clearOnReadyCallbacks(callerIdentifier: String) {
        logger().debug { "[MapInternal] clearOnReadyCallbacks for caller id $callerIdentifier" }
        pendingCallbacks = pendingCallbacks.filter { holder -> holder.callerIdentifier != callerIdentifier }
    }

    /**
     * When a padding is given, the camera is fitted to all points of all segments; null leaves the
     * camera where it is.
     */
    override fun showNewRoutes(mode: RouteMode, routes: List<RouteSegment>, withZoomPadding: Int?) {
        routeRenderer.setRoutes(mode, routes)

        withZoomPadding?.let {
            val points = routes.map { it.points }.flatten().map { MapPoint(it.latitude, it.longitude) }
            fitBounds(MapPointBounds(points), it)
        }
    }

    /**
     * Idle callbacks run before the listeners are told, and userGesture is reset afterwards so the
     * next move starts unflagged.
     */
    override fun onCameraIdle() {
        setMapIdle(true)
        runCameraIdleCallbacks()
        val latLngBounds = googleMap?.projection?.visibleRegion?.latLngBounds
        val center = latLngBounds?.center
        if (center != null) {
            onMapDragListener?.onMapMoved(Point(center.latitude, center.longitude, 0f), userGesture)
            onMapCameraIdle?.onCameraBoundsChanged(latLngBounds, googleMap?.cameraPosition?.zoom)
        }
        userGesture = false
    }

    override fun onCameraMoveStarted(reason: Int) {
        setMapIdle(false)
        // Only REASON_GESTURE counts as user movement; API and animation moves leave it false.
        userGesture = reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE
        if (userGesture) {
            resetZoomLimitsForUser()
            onMapDragListener?.onMapPressed()
        }
        logger().verbose { "onCameraMoveStarted triggered by user $userGesture" }
    }

    /**
     * Returning true consumes the click, so the map neither centers on the marker nor opens an
     * info window.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        onRawMarkerClickListener?.onMarkerClick(marker)
        // Only markers with a model entry reach onVehicleMarkerSelected; untagged pins reach just
        // the raw listener.
        loadedMarkers[marker.tag]?.let { mapMarker -> onMarkerClickListener?.onVehicleMarkerSelected(mapMarker) }
        return true
    }

    override fun clearRoutes() {
        routeRenderer.clearAll()
    }

    /**
     * Cancels any running rotation first so two animations never fight over the same marker.
     */
    fun Marker.animateRotation(to: Float) {
        rotationAnimator?.cancel()
        val from = rotation % 360
        // Normalize the difference so the marker turns the shortest way
        val diff = (to - from + 180) % 360 - 180
        // Kotlin % keeps the sign of the dividend, so a negative sum can leave diff below -180,
        // and this line brings it back into range.
        val diffShortest = if (diff < -180f) diff + 360 else diff
        val animator = ObjectAnimator.ofFloat(
            this,
            Property.of(Marker::class.java, Float::class.java, "rotation"),
            from,
            diffShortest + from
        )
        animator.duration = 500L
        animator.start()
        rotationAnimator = animator
    }

    /**
     * Route animations stop along with the MapView.
     */
    fun onPause() {
        binding.mapView?.onPause()
        routeRenderer.stopAnimations()
    }

    fun isMapIdle(): Boolean {
        return mapIdle
    }

    /**
     * first throws NoSuchElementException when no Google marker has this tag.
     */
    fun updateMarkerAnchor(tag: String, fromAnchor: MarkerAnchor?, toAnchor: MarkerAnchor) {
        googleMarkers.first { it.tag == tag }.animateAnchorChange(fromAnchor, toAnchor)
    }

    /**
     * Reloads the map on every resume, which reruns setupMap and its listener and callback setup.
     */
    fun onResume() {
        binding.mapView?.onResume()
        loadMap()
    }

    fun clearOnLoadedCallbacks(callerIdentifier: String) {
        logger().debug { "[MapInternal] clearOnLoadedCallbacks for caller id $callerIdentifier" }
        loadedQueue = ListStack(
            loadedQueue.list.filter { holder -> holder.callerIdentifier != callerIdentifier }.toMutableList()
        )
    }

    // Center of the box that contains all the points
    fun getLatLngForPoints(points: List<MapPoint>): LatLng {
        if (points.isEmpty()) {
            throw IllegalArgumentException("Empty list of points not allowed for this method")
        }
        val minLatitude = points.minByOrNull { it.latitude }!!.latitude
        val minLongitude = points.minByOrNull { it.longitude }!!.longitude
        val maxLatitude = points.maxByOrNull { it.latitude }!!.latitude
        val maxLongitude = points.maxByOrNull { it.longitude }!!.longitude
        return LatLng((minLatitude + maxLatitude) / 2, (minLongitude + maxLongitude) / 2)
    }

    fun onStart() {
        binding.mapView?.onStart()
    }

    /**
     * Removes vehicles without animation.
     */
    override fun clearVehicleMarkers() {
        removeMarkers(currentVehicleMarkers().values)
    }

    /**
     * Removes every Google marker tagged with the identifier along with the model entry, and also
     * drops the marker from activeMarkers so an in-progress render of it is not added.
     */
    fun removeMarker(marker: MapMarker, shouldAnimate: Boolean) {
        val matching = googleMarkers.filter { it.tag == marker.identifier }
        for (googleMarker in matching) {
            if (shouldAnimate) {
                googleMarker.removeWithAnimation()
            } else {
                googleMarker.remove()
            }
            googleMarkers.remove(googleMarker)
            loadedMarkers.remove(googleMarker.tag)
        }
        activeMarkers.remove(marker)
    }

    fun onStop() {
        binding.mapView?.onStop()
    }

    /**
     * Applied only when the value changes, and the stored top padding is kept alongside.
     */
    fun setBottomPadding(bottom: Int) {
        if (bottomPadding != bottom) {
            googleMap?.setPadding(0, topPadding, 0, bottom)
            bottomPadding = bottom
        }
    }

    override fun setLoadingAssets(value: Boolean) {
        loadingAssets = value
        binding.loadingContainer.setVisibleOrInvisible(value)
    }

    fun setMapIdle(idle: Boolean) {
        mapIdle = idle
    }

    fun setTopPadding(top: Int) {
        if (topPadding != top) {
            googleMap?.setPadding(0, top, 0, bottomPadding)
            topPadding = top
        }
    }

    fun stopPulseAnimation() {
        pulseAnimationState = pulseAnimationState.copy(pulseAnimationState = false)
        routeDisposables.clear()
    }

    /**
     * Does nothing when this view holds no Google markers or the list is empty.
     */
    fun removeMarkers(markers: Collection<MapMarker>, shouldAnimate: Boolean = false) {
        if (googleMarkers.isNotEmpty() && markers.isNotEmpty()) {
            for (marker in markers) {
                removeMarker(marker, shouldAnimate)
            }
        }
    }

    /**
     * Clears the map itself; googleMarkers and loadedMarkers are left as they are.
     */
    fun clearMap() {
        googleMap?.clear()
    }

    /**
     * Replaces all markers; completion receives the outcome of whichever marker finishes last.
     * Example: three markers where the last finisher used the fallback report FALLBACK, even if
     * the other two succeeded.
     */
    override fun drawMarkers(points: Collection<MapMarker>, completion: (OutcomeType) -> Unit) {
        removeAllMarkers()
        if (points.isEmpty()) {
            completion(OutcomeType.SUCCESS)
            return
        }
        val total = points.size
        var markersDone = 0

        fun onMarkerDone(outcome: OutcomeType) {
            if (total == ++markersDone) {
                completion(outcome)
            }
        }

        for (point in points) {
            renderMarker(point) { outcome -> onMarkerDone(outcome) }
        }
    }

    fun loadMap() {
        binding.mapView?.getMapAsync { setupMap(it) }
    }

    /**
     * Only location status applies without a map; the other settings, including
     * useCustomGestureDetector and clearMap, need an attached map.
     */
    override fun applyMapConfiguration(configuration: MapConfiguration) {
        setMyLocationStatus(configuration.showUserLocation)
        googleMap?.uiSettings?.let { ui ->
            ui.isZoomGesturesEnabled = configuration.gesturesEnabled
            ui.isCompassEnabled = configuration.compassEnabled
            // Turning gestures off also cancels any pending delayed re-enable, so an earlier pinch
            // does not switch them back on.
            if (!configuration.gesturesEnabled) {
                cancelPendingGestures()
            }
            useCustomGestureDetector = configuration.useCustomGestureDetector
            if (!configuration.showUserLocation) {
                disableUserLocation()
            }
            if (configuration.clearMap) {
                removeAllMarkers()
            }
            if (!configuration.scrollEnabled) {
                scrollEnabled = false
                cancelPendingGestures()
            }
            ui.isMyLocationButtonEnabled = false
        }
    }

    override fun centerMapCameraAtPoint(point: MapPoint, zoom: MapZoomLevel, animated: Boolean, completion: () -> Unit) {
        centerMapCameraAtPoint(point, zoom.level, animated, completion = completion)
    }

    override fun drawVehiclesAnimated(vehicles: Collection<MapMarker>, completion: (() -> Unit)?) {
        drawVehicleMarkersAnimatedInternal(vehicles, { marker, done ->
            moveVehicleMarker(marker, done)
        }, completion)
    }

    /**
     * Runs every callback queued before the map was attached, then empties the list.
     */
    fun runPendingCallbacks() {
        for (callback in pendingCallbacks) {
            callback.block.invoke(this)
        }
        pendingCallbacks = emptyList()
    }

    fun setPaddings(bottom: Int, top: Int) {
        googleMap?.setPadding(0, top, 0, bottom)
        bottomPadding = bottom
        topPadding = top
    }

    /**
     * Removes the delayed re-enable from restoreGestures and disables all map gestures, so an
     * in-progress pinch has no competing map gesture.
     */
    fun cancelPendingGestures() {
        gestureHandler.removeCallbacksAndMessages(null)
        googleMap?.uiSettings?.isScrollGesturesEnabled
        googleMap?.uiSettings?.setAllGesturesEnabled(false)
    }

    fun setupComposedViews() {
        binding.composable.setContent {
            ContextColorsTheme(resources.getBoolean(R.bool.dark_theme_enabled)) {
                PulseAnimation(pulseAnimationState)
            }
        }
    }

    /**
     * Zoom range allowed while the user moves the map, set on gesture starts and before
     * centerMapCameraAtPoint.
     */
    fun resetZoomLimitsForUser() {
        googleMap?.setMaxZoomPreference(MapZoomLevel.USER_ACTION_MAX.level)
        googleMap?.setMinZoomPreference(MapZoomLevel.USER_ACTION_MIN.level)
    }

    fun configureMapUi() {
        googleMap?.uiSettings?.apply {
            isCompassEnabled = false
            isZoomControlsEnabled = false
        }
        googleMap?.isBuildingsEnabled = false
    }

    /**
     * Caller ids holding the camera; duplicate locks by one id count once, and the camera stays
     * locked while any id remains.
     */
    private val cameraLocks: MutableSet<String> = LinkedHashSet()

    /**
     * Restores the full zoom range and moves to the null-point center configuration.
     */
    override fun resetCamera() {
        resetZoomLimits()
        applyCenterConfiguration(InitialMapConfiguration.InitialMapConfigurationWithCenter(null))
    }

    override fun clearMapContent() {
        removeAllMarkers()
        clearRoutes()
    }

    override fun hideMarkers() {
        removeAllMarkers()
    }

    override fun zoomToFitAll() {
        fitBounds(MapPointBounds(googleMarkers.map { MapPoint(it.position.latitude, it.position.longitude) }))
    }

    override fun lockCamera(callerId: String) {
        cameraLocks.add(callerId)
    }

    override fun unlockCamera(callerIdentifier: String) {
        cameraLocks.remove(callerIdentifier)
    }

    override fun isCameraLocked(): Boolean = cameraLocks.isNotEmpty()

    /**
     * Same effect as unlockCamera: removes the caller's id from the lock set.
     */
    override fun releaseCameraLock(callerIdentifier: String) {
        cameraLocks.remove(callerIdentifier)
    }

    companion object
}
