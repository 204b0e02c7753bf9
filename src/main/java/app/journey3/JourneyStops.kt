/*
 * Contract for resolving stops: the full stop list of a journey, a stop for each incoming device
 * point with errors captured as Result2, and a lookup by identifier.
 */
package app.journey3

import io.reactivex.Observable
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.journey.Stop
import app.journey5.NordaVanUI
import result.Result2

interface JourneyStops {
    fun resolveJourneyStops(nordaVanUI: NordaVanUI): Observable<List<Stop>>
    fun resolveStopStream(pointStream: Observable<Point>): Observable<Result2<Throwable, Stop>>
    fun findStop(locationIdentifier: String): Observable<Stop>
}
