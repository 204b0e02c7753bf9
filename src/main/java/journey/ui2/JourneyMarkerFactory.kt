/*
 * Turns journey data into map markers, one marker type per call. buildJourneyMarkers reads a
 * NordaVanUI and draws only the start, end and intermediate stops. buildStateMarkers reads a
 * QuaneVan and covers the new-route start, end and stops, the pickup in three styles, the
 * drop-off, the driver stop and the vehicle. Both return an empty list when a type yields nothing.
 * In both paths, intermediate stops go through the shared list extension.
 */
package journey.ui2

import app.journey.navigation.HeadersProvider
import app.journey.state3.QuaneVan
import app.journey5.NordaVanUI
import app.map.JourneyMarkerType
import app.map.JourneyMarkerType.DRIVER
import app.map.JourneyMarkerType.DRIVER_STOP
import app.map.JourneyMarkerType.INTERMEDIATE_STOP
import app.map.JourneyMarkerType.JOURNEY_END
import app.map.JourneyMarkerType.JOURNEY_START
import app.map.MapPoint
import app.state.ServiceType
import app.ui.PluralsValue
import app.ui.TextResource
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.state.ServiceTypeNotHandledException
import com.cydaza.rider.presentation.customviews.map.MapMarker
import com.solvovo.passenger.android.R

class JourneyMarkerFactory {

    /**
     * Label for a driver stop that has no name. Movo and MibeNix throw
     * ServiceTypeNotHandledException.
     */
    fun QuaneVan.getDropoffMarkerLabel() =
        when (serviceType) {
            ServiceType.Standard -> R.string.dropoff_previous_journey_marker
            ServiceType.Delivery -> R.string.dropoff_previous_delivery_journey_marker
            // Safety, Work and Credit throw as well, so only Standard and Delivery return a string
            // resource.
            ServiceType.Movo,
            ServiceType.MibeNix,
            ServiceType.Safety, ServiceType.Work, ServiceType.Credit -> throw ServiceTypeNotHandledException(serviceType)
        }

    /**
     * The start and end branches give null when their point is missing, and the trailing elvis
     * turns that into an empty list.
     */
    fun buildJourneyMarkers(
        mapMarkerIdentifier: JourneyMarkerType,
        nordaVanUI: NordaVanUI,
        isTappable: Boolean
    ): List<MapMarker> =
        when (mapMarkerIdentifier) {
            // originAddress is asserted non-null once an origin point exists, so a point without
            // an address throws here.
            JOURNEY_START -> nordaVanUI.originPoint?.let {
                val address = nordaVanUI.originAddress!!
                // The meeting point of the origin stop, when present, replaces the origin point
                val point = nordaVanUI.origin?.stop?.meetingPoint?.point ?: it
                listOf(
                    MapMarker.createJourneyStartMarker(
                        MapPoint(point),
                        TextResource(address),
                        isTappable = isTappable
                    )
                )
            }
            JOURNEY_END -> nordaVanUI.destinationPoint?.let {
                // destinationAddress must be non-null when destinationPoint is.
                val address = nordaVanUI.destinationAddress!!
                listOf(
                    MapMarker.createJourneyEndMarker(
                        MapPoint(it),
                        TextResource(address),
                        isTappable = isTappable
                    )
                )
            }
            // Intermediate entries whose stop or point is null are dropped before markers are
            // built.
            INTERMEDIATE_STOP -> nordaVanUI.intermediateStops.mapNotNull { it.stop?.point }
                .buildIntermediateStopMarkers()
            // Driver, driver stop and new-route types have no markers in this path.
            DRIVER_STOP -> emptyList<MapMarker>()
            JourneyMarkerType.JourneyNewStart -> emptyList<MapMarker>()
            JourneyMarkerType.JourneyNewEnd -> emptyList<MapMarker>()
            JourneyMarkerType.JourneyNewIntermediate -> emptyList<MapMarker>()
            DRIVER -> emptyList<MapMarker>()
        } ?: emptyList()

    /**
     * Branches are checked in order. For JOURNEY_START an active ride wins over a thumbnail, and a
     * thumbnail wins over the plain start marker. A let that yields null ends as an empty list
     * through orEmpty.
     */
    fun buildStateMarkers(
        mapMarkerIdentifier: JourneyMarkerType,
        state: QuaneVan,
        isTappable: Boolean,
        imageAuthenticatorProvider: HeadersProvider?
    ): List<MapMarker> =
        when {
            // pickUpPoint is asserted non-null, so a state without one throws. The new origin
            // always takes position 1.
            mapMarkerIdentifier == JourneyMarkerType.JourneyNewStart ->
                listOf(
                    MapMarker.createPositionedTitledMarker(
                        MapPoint(state.pickUpPoint!!),
                        position = 1,
                        title = TextResource(R.string.generic_origin),
                        id = mapMarkerIdentifier.name,
                        drawable = R.drawable.ic_new_origin_point
                    )
                )
            // No marker when dropOffStop is null. The position comes right after the last drop-off
            // in stops: drop-offs at indexes 0 and 2 give position 3, and with none, indexOfLast
            // gives -1 and the position is 0.
            mapMarkerIdentifier == JourneyMarkerType.JourneyNewEnd ->
                state.dropOffStop
                    ?.let { dropoffStop ->
                        val startIndex = state.stops
                            .indexOfLast { it.isDropOff } + 1
                        listOf(
                                MapMarker.createPositionedTitledMarker(
                                    MapPoint(dropoffStop.point),
                                    startIndex,
                                    TextResource(R.string.generic_destination),
                                    id = mapMarkerIdentifier.name,
                                    drawable = R.drawable.ic_destinationroute
                                )
                            )
                    }

            mapMarkerIdentifier == JourneyMarkerType.JourneyNewIntermediate ->
                state.stops.mapIndexedNotNull { index, stop ->
                    val startIndex = index + 1
                    // Entries that are not stops give null and are skipped by mapIndexedNotNull.
                    stop.takeIf { it.isStop }
                        ?.let {
                            // Every stop gets the same label: the stops plural resolved for a
                            // quantity of one.
                            MapMarker.createPositionedTitledMarker(
                                MapPoint(it.point),
                                startIndex,
                                TextResource(PluralsValue(R.plurals.generic_stops, 1)),
                                id = mapMarkerIdentifier.name,
                                drawable = R.drawable.ic_new_stop_point
                            )
                        }
                }
            // During an active ride the pickup shows as a text-only marker with the stop's name or
            // address.
            mapMarkerIdentifier == JOURNEY_START && state.isActiveRide ->
                listOf(
                    MapMarker.createOnlyTextMarker(
                        MapPoint(state.pickUpPoint!!),
                        TextResource(state.pickUpStop.nameOrAddress),
                        JOURNEY_START.name
                    )
                )
            // thumbnail is asserted non-null here. Headers come from the provider when one is
            // given and are null otherwise.
            mapMarkerIdentifier == JOURNEY_START && state.hasPickUpThumbnail ->
                listOf(
                    MapMarker.createImageMarker(
                        MapPoint(state.pickUpPoint!!),
                        TextResource(state.pickUpStop.nameOrAddress),
                        JOURNEY_START.name,
                        imageUrl = state.pickUpStop.thumbnail!!,
                        headers = imageAuthenticatorProvider?.getHeaders()
                    )
                )
            // No start marker when the state has no stops, though pickUpPoint is still asserted
            // once there are some.
            mapMarkerIdentifier == JOURNEY_START -> state.takeIf { it.hasStops }
                ?.let { s ->
                    listOf(
                        MapMarker.createJourneyStartMarker(
                            MapPoint(state.pickUpPoint!!),
                            TextResource(s.pickUpStop.nameOrAddress),
                            isTappable = isTappable
                        )
                    )
                }
            // No end marker when dropOffStop is null.
            mapMarkerIdentifier == JOURNEY_END -> state.dropOffStop
                ?.let { stop ->
                listOf(
                        MapMarker.createJourneyEndMarker(
                            MapPoint(stop.point),
                            TextResource(stop.nameOrAddress),
                            isTappable = isTappable
                        )
                    )
                }
            // A named stop shows its name. Otherwise the service-type label is used, which throws
            // for Movo and MibeNix.
            mapMarkerIdentifier == DRIVER_STOP -> state.driverStop
                ?.let { stop ->
                    listOf(
                        MapMarker.createDriverStopMarker(
                            MapPoint(stop.point),
                            stop.name?.let { TextResource(it) } ?: TextResource(state.getDropoffMarkerLabel()),
                            isTappable = isTappable
                        )
                    )
                }
            // The vehicle only decides whether a marker is made; the marker itself is built from
            // the whole state.
            mapMarkerIdentifier == DRIVER -> state.vehicle?.let { vehicle ->
                listOf(MapMarker.createVehicleMarker(state, mapMarkerIdentifier))
            }
            // Unlike the new-route branch, these stops become plain, unlabeled markers.
            mapMarkerIdentifier == INTERMEDIATE_STOP -> state.stops.filter { it.isStop }
                .map { it.point }.buildIntermediateStopMarkers()
            else -> emptyList()
        }.orEmpty()

    /**
     * Each id joins the type's string form and the point's key with a colon, so a point with key k
     * gets INTERMEDIATE_STOP:k.
     */
    fun List<Point>.buildIntermediateStopMarkers(): List<MapMarker> =
        map {
            val id = "${INTERMEDIATE_STOP}:${it.key}"
            MapMarker.createPlainMarker(MapPoint(it), id)
        }
}
