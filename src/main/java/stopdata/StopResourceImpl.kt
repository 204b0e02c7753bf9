package stopdata

import app.journey3.toStop
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.journey.Stop
import here.HereResource
import io.reactivex.Observable
import locations.LocationsResource

/** Stops from the places API: a suggestion's place, or the address at a point (HERE is not asked here). */
class StopResourceImpl(
    private val hereResource: HereResource,
    private val locationsResource: LocationsResource,
) : StopResource {

    override fun findStopById(locationIdentifier: String): Observable<Stop> =
        locationsResource.getLocationForSuggestion(locationIdentifier).map { it.toStop() }

    override fun findStopForPoint(point: Point): Observable<Stop> =
        locationsResource.getLocationByCoordinate(point).map { it.toStop() }
}
