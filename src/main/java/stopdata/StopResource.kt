package stopdata

import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.journey.Stop
import io.reactivex.Observable

/** Turns a place (a suggestion or a point) into a journey stop. */
interface StopResource {
    fun findStopById(locationIdentifier: String): Observable<Stop>
    fun findStopForPoint(point: Point): Observable<Stop>
}
