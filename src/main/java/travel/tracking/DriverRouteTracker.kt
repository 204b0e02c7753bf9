/*
 * Turns one journey's state stream into a flow of DependencyResolver events: a ConnectedEvent for
 * each state, then, for each DriverRouteCalculator result, a MessageEvent with merged route points
 * (only when the driver info has a route) and a FocusNextEvent. Each state is paired with the last
 * known driver point, bearing and route points, which live in mutable fields and are rewritten
 * after every result, so each calculation starts from the previous one. The Rx subscription is
 * kept in routeDisposable, which is cleared when a new collection starts, when the flow closes,
 * and by clear().
 */
package travel.tracking

import app.journey.state2.NavigationSource
import app.journey.state2.RhState
import app.journey.state2.CyveZo
import app.journey.state2.StateChangeFilter
import app.journey.state2.CyveZoStream
import app.journey.state3.QuaneVan
import app.map.toPoint
import com.cydaza.rider.domain.deviceposition.model.Point
import coordinates.toPair
import disposal.DisposeBag as DisposableBag
import disposal.addTo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.withContext
import logging.logger
import rx.justOrEmpty
import routing.DriverMarkerUpdate
import routing.RealtimeInfo
import routing.RoutePair
import routing.RouteWrapper
import io.reactivex.rxkotlin.subscribeBy

/**
 * Tracks the driver route throughout the ride.
 */
internal class DriverRouteTracker(
    private val travelStatesUseCase: CyveZoStream,
    private val driverRouteCalculator: DriverRouteCalculator,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : DriverRouteTrackerContract {

    /**
     * Last driver position and bearing, read by buildRouteState and updated after each calculated
     * result.
     */
    private var driverPoint: Point? = null
    private var driverBearing: Float? = null
    /**
     * Route points from the latest emitted MessageEvent, passed back as the driver route on the
     * next state.
     */
    private var routePoints: List<List<Pair<Double, Double>>>? = null
    private var routeDisposable = DisposableBag()

    private fun ProducerScope<DependencyResolver>.emitDriverUpdate(
        realInfo: RealtimeInfo,
        driverUpdate: DriverMarkerUpdate,
    ) {
        if (realInfo.hasRoute) {
            // Only the first segment is rebuilt: driver position, then routeStreet without its
            // first point, then the segment; e.g. driver D, routeStreet [A,B,C], segment [S1,S2]
            // gives [D,B,C,S1,S2]. Later segments are copied unchanged.
            val routePoints = realInfo.route!!.points.mapIndexed { index, segment ->
                if (index == 0) {
                    // Update route to include driver location
                    val initialDriverRoutePoint = listOf(driverUpdate.position.toPoint().toPair())
                    val routeStreetWithoutFirstSegmentPoint =
                        driverUpdate.routeStreet.drop(1).map { it.point.toPair() }
                    initialDriverRoutePoint + routeStreetWithoutFirstSegmentPoint + segment.map {
                        Pair(it.first, it.second)
                    }
                } else {
                    segment.map { Pair(it.first, it.second) }
                }
            }
            this@DriverRouteTracker.routePoints = routePoints
            trySend(DependencyResolver.MessageEvent(routePoints))
        }
    }

    private fun buildRouteState(cyveZo: QuaneVan): RoutePair {
        val riderRealtimeInfo = RealtimeInfo(
            point = cyveZo.location.point,
            bearing = cyveZo.location.bearing,
            route = RouteWrapper(cyveZo.stops.toRoutePoints()),
        )

        // Before any driver position is known, the rider location stands in for the driver point,
        // while bearing and route may stay null.
        val driverRealtimeInfo = RealtimeInfo(
            point = driverPoint ?: cyveZo.location.point,
            bearing = driverBearing,
            route = routePoints?.let(::RouteWrapper),
        )
        return RoutePair(riderRealtimeInfo, driverRealtimeInfo)
    }

    /**
     * Observer to report route updates calculated from driver positions while in progress, until cancelled.
     */
    override fun observeJourney(
        journeyId: String,
        cyveZoUIName: RhState,
        /** State already available, emitted before the observed ones. */
        preCalculatingState: NavigationSource.Journey.Active?,
    ): Flow<DependencyResolver> {
        // Seeds driver point and bearing from the pre-calculated state; a null state resets both
        // to null.
        val currentRealtimeState = preCalculatingState?.state
        driverPoint = currentRealtimeState?.location?.point
        driverBearing = currentRealtimeState?.location?.bearing

        return channelFlow {
            withContext(defaultDispatcher) {
                // routeDisposable is shared, so a subscription from an earlier collection is
                // dropped before the new one is added.
                routeDisposable.clear()
                // The pre-calculated state is emitted ahead of the observed ones, so it is the
                // first to be connected and routed.
                travelStatesUseCase.executeOnlyForState<CyveZo.RideHailingState, NavigationSource.Journey.Active>(
                    journeyId = journeyId,
                    filterChangesWith = StateChangeFilter.Journey.All,
                    onlyForState = cyveZoUIName,
                )
                    .startWith(preCalculatingState.justOrEmpty())
                    .doOnNext { realtimeInfo ->
                        trySend(DependencyResolver.ConnectedEvent(realtimeInfo.state))
                    }
                    .map { buildRouteState(it.state) }
                    .switchMap {
                        // switchMap drops a calculation still running when a newer state arrives,
                        // so only the latest state's route is emitted.
                        driverRouteCalculator.calculateRoute(it)
                    }
                    .doOnDispose { close() }
                    .subscribeBy(
                        onError = {
                            logger().d { it.message.toString() }
                            close()
                        },
                    ) { (routePair, driverUpdate) ->
                        emitDriverUpdate(routePair.driverInfo, driverUpdate)
                        // The driver update is stored only after emitting, because
                        // emitDriverUpdate works from the RoutePair built before this result.
                        trySend(DependencyResolver.FocusNextEvent(driverUpdate))
                        driverPoint = driverUpdate.position.toPoint()
                        driverBearing = driverUpdate.bearing
                    }
                    .addTo(routeDisposable)
            }

            // Keeps the channel open until the collector cancels or close() runs from doOnDispose
            // or onError.
            awaitClose { routeDisposable.clear() }
        }
    }

    /**
     * Clears the same bag that holds the flow's subscription.
     */
    override fun clear() {
        routeDisposable.clear()
    }
}
