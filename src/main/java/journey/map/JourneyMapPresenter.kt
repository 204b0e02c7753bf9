/*
 * Turns a journey view state into map content for a JourneyMapView. On each resume it reads the
 * state, frames the camera around the stop points, places stop and endpoint markers, and then
 * supplies route lines. An encoded route path in the state is used directly. Without one, the stop
 * coordinates go to the route use case, and the line is shown once the result arrives. That
 * subscription is added to the presenter's subscriptions, and every call to the view is skipped
 * while no view is attached.
 */
package journey.map

import app.map.MapPoint
import app.map.MapZoomLevel
import app.map.toPoint
import app.maproute.RouteSegment
import app.maproute.RouteSegmentFactory
import app.ui.TextResource
import app.viewstate.ViewStateReader
import com.cydaza.rider.presentation.customviews.map.InitialMapConfiguration
import com.cydaza.rider.presentation.customviews.map.MapMarker
import com.solvovo.passenger.android.R
import disposables.addTo
import logging.Logger
import app.route.Route
import presentation.base2.BasePresenter
import io.reactivex.rxkotlin.subscribeBy
import resources.ResourceProvider
import route.GetRouteUseCase

class JourneyMapPresenter(
    private val viewStateLoader: ViewStateReader,
    private val getRoute: GetRouteUseCase,
    private val resourcesProvider: ResourceProvider
) : BasePresenter<JourneyMapView>() {
    /**
     * Every resume rebuilds the map from whatever state the reader returns; when it returns null,
     * nothing is redrawn.
     */
    override fun onResume2() {
        super.onResume2()
        refresh()
    }

    private fun addStopMarkers(
        markers: MutableList<MapMarker>,
        viewState: JourneyMapViewState
    ) {
        // This only runs when requested stops exist. The first one gets a secondary origin marker
        // and the last a destination mini marker. With a single requested stop, both markers share
        // its point, and an empty list makes first() throw.
        viewState.requestedStops?.let { requestedStops ->
            val requestedStopPoints = requestedStops.map { stop ->
                stop.mapPoint
            }
            markers.add(MapMarker.createSecondaryOriginMarker(requestedStopPoints.first()))
            markers.add(MapMarker.createDestinationMiniMarker(requestedStopPoints.last()))
        }
    }

    private fun addEndpointMarkers(
        markers: MutableList<MapMarker>,
        mapPoints: List<MapPoint>,
        viewState: JourneyMapViewState
    ) {
        // Add the origin and destination markers (or any kind of intermediate marker)
        markers.add(
            MapMarker.createJourneyStartMarker(
                mapPoints.first(),
                TextResource(originTitleOrDefault(viewState.originTitle)),
                drawable = R.drawable.ic_originroute
            )
        )
        // Each point strictly between the first and last gets an intermediate marker; for 4
        // points, that is indexes 1 and 2. With one or two points the range is empty, and with one
        // point the start and end markers sit on the same point.
        for (pointIndex in 1 until mapPoints.size - 1) {
            markers.add(MapMarker.createIntermediatePointMarker(mapPoints[pointIndex]))
        }
        markers.add(
            MapMarker.createJourneyEndMarker(
                mapPoints.last(),
                TextResource(destinationTitleOrDefault(viewState.destinationTitle)),
                drawable = R.drawable.ic_destinationroute
            )
        )
    }

    private fun updateMap(mapPoints: List<MapPoint>, viewState: JourneyMapViewState) {
        val markers = mutableListOf<MapMarker>()
        // Stop markers are added before endpoint markers, so they come first in the list handed to
        // the view.
        addStopMarkers(markers, viewState)
        addEndpointMarkers(markers, mapPoints, viewState)
        view?.showMarkers(markers, mapPoints)
    }

    private fun destinationTitleOrDefault(destinationTitle: String?): String {
        // Whitespace-only titles count as blank too and fall back to the default string resource.
        return if (destinationTitle.isNullOrBlank())
            resourcesProvider.getString(R.string.previous_journeys_default_destination)
        else destinationTitle
    }

    private fun originTitleOrDefault(originTitle: String?): String {
        return if (originTitle.isNullOrBlank())
            resourcesProvider.getString(R.string.previous_journeys_default_origin)
        else originTitle
    }

    private fun loadRoutes(state: JourneyMapViewState) {
        val routeSegments = mutableListOf<RouteSegment>()
        // A path from the state can be paired with the estimated path, while the use-case branch
        // only ever yields the main line.
        if (state.routePath != null) {
            addRouteLines(
                routeSegments,
                state.estimatedRoutePath,
                state.changedDuringJourney,
                routePath = state.routePath
            )
        } else {
            // Load the route from the stops; its line is added to the list once it arrives
            val mapPoints = state.stops.map { it.mapPoint.toPoint() }
            // The result arrives later, so both callbacks receive the same list object that is
            // shown, still empty, below.
            getRoute(mapPoints)
                .subscribeBy({ throwable ->
                    onRouteError(routeSegments, throwable)
                }) { route ->
                    onRouteLoaded(routeSegments, route)
                }.addTo(subscriptions)
        }
        // On the use-case branch this first shows an empty list; onRouteLoaded then fills the same
        // list and shows it again.
        view?.showRoutes(routeSegments)
    }

    private fun onRouteError(routeSegments: MutableList<RouteSegment>, throwable: Throwable) {
        // A failure is only logged, so no route line is added and the view keeps the empty list.
        Logger.forInstance(routeSegments).error(throwable) {
            routeErrorMessage()
        }
    }

    private fun onRouteLoaded(
        routeSegments: MutableList<RouteSegment>,
        route: Route
    ) {
        // Only the main line is added here, with no estimated path and the main polyline colour.
        addRouteLines(routeSegments, routePath = route.route)
        view?.showRoutes(routeSegments)
    }

    private fun routeErrorMessage(): String = "Error loading the route"

    private fun addRouteLines(
        routeSegments: MutableList<RouteSegment>,
        estimatedRoutePath: String? = null,
        changedDuringJourney: Boolean = false,
        routePath: String
    ) {
        // Also add the estimated route when the route was changed during the journey.
        if ((estimatedRoutePath != null) && changedDuringJourney) {
            routeSegments.add(
                RouteSegmentFactory.encodedRouteToSegment(
                    encodedRoute = estimatedRoutePath,
                    color = R.color.color_secondary_polyline
                )
            )
        }
        routeSegments.add(
            RouteSegmentFactory.encodedRouteToSegment(
                encodedRoute = routePath,
                color = R.color.color_polyline
            )
        )
    }

    private fun showMapBounds(mapPoints: List<MapPoint>) {
        // The initial camera covers the stop points only, not the requested stops or the route
        // geometry.
        val mapConfig = InitialMapConfiguration.InitialMapConfigurationWithMapPoints(
            mapPoints,
            MapZoomLevel.LITTLE_MEDIUM
        )
        view?.showMapConfig(mapConfig)
    }

    private fun refresh() {
        // The state is looked up by the view's class; a null result skips the whole refresh.
        viewStateLoader.consumeState<JourneyMapViewState>(
            JourneyMapView::class
        )?.let { state ->
            val mapPoints = state.stops.map {
                it.mapPoint
            }
            // Bounds, markers and routes go to the view in this order, and only the route line can
            // arrive later.
            showMapBounds(mapPoints)
            updateMap(mapPoints, state)
            loadRoutes(state)
        }
    }
}
