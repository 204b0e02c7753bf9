/*
 * Turns journey locations and device points into Stop streams, using a StopResource for lookups.
 * resolveJourneyStops resolves the origin, the intermediate stops and the destination, each to its
 * own Observable, and zips them into one ordered list. resolveStopStream looks up the stop for
 * each point once the point stream settles, and wraps each outcome in a Result2. Each location is
 * resolved by trying sources in a fixed order.
 */
package app.journey3

import app.journey5.NordaVanUI
import app.journey5.NordaVanUILocation
import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler
import io.reactivex.Observable
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.journey.Stop
import java.util.concurrent.TimeUnit
import stopdata.StopResource
import result.Result2

class JourneyStopResolver(
    private val stopResource: StopResource,
    private val threadScheduler: SchedulersProvider
) : JourneyStops {

    override fun resolveJourneyStops(nordaVanUI: NordaVanUI): Observable<List<Stop>> {
        val stops = buildList {
            add(nordaVanUI.origin)
            addAll(nordaVanUI.intermediateStops)
            add(nordaVanUI.destination)
        }.map { nordaVanUILocation ->
            stopForLocation(nordaVanUILocation)
        }
        // zip emits only once every source has emitted, so a single location that resolves to
        // empty completes the result with no list. The list order is origin, then the
        // intermediates, then the destination.
        return Observable.zip(
            stops
        ) { args ->
            args.toList() as List<Stop>
        }
    }

    override fun resolveStopStream(
        pointStream: Observable<Point>
    ): Observable<Result2<Throwable, Stop>> {
        // Waits until no point has arrived for 400 ms. switchMap then drops any lookup still
        // running for an older point. Errors become failure results, so one failed lookup does not
        // end the stream.
        return pointStream.debounce(DEBOUNCE_DELAY_MILLIS, TimeUnit.MILLISECONDS)
            .map { point -> point.copy(accuracy = ZERO_ACCURACY) }
            .switchMap { point ->
                stopForPoint(point)
                    .map(::successResult)
                    .onErrorReturn(::errorResult)
            }
    }

    override fun findStop(locationIdentifier: String): Observable<Stop> {
       return stopResource.findStopById(locationIdentifier)
    }

    @Deprecated("Use findStop")
    fun findStopByIdentifier(locationIdentifier: String): Observable<Stop> {
        // This is the identifier lookup that stopForLocation uses, with applyObservableScheduler
        // applied through threadScheduler.
        return findStop(locationIdentifier).applyObservableScheduler(threadScheduler)
    }

    private fun stopForPoint(point: Point): Observable<Stop> {
        return stopResource.findStopForPoint(point)
    }

    private fun stopForLocation(nordaVanLocation: NordaVanUILocation?): Observable<Stop> {
        // A null location gives an empty Observable, which stops the zip in resolveJourneyStops
        // from emitting.
        return if (nordaVanLocation == null) {
            Observable.empty()
        } else {
            // Sources are tried in this order: the location's own stop, then a stop built from the
            // suggestion's coordinates, then a lookup by identifier, then a lookup by the
            // location's point. If none of these applies, the result is empty.
            val stop: Stop? =
                nordaVanLocation.stop ?: nordaVanLocation.location?.toStop()
            stop?.let {
                Observable.just(it)
            } ?: nordaVanLocation.location?.locationIdentifier?.let { locationId ->
                findStopByIdentifier(locationId)
            }?.onErrorResumeNext { error: Throwable ->
                // Instead of just failing the whole thing, return the stop at the suggested point
                nordaVanLocation.location?.point?.let { point ->
                    stopForPoint(point)
                        .map { stop ->
                            stop.copy(name = nordaVanLocation.location!!.title)
                        }
                } ?: Observable.error(error)
            } ?: nordaVanLocation.point?.let { stopForPoint(it) } ?: Observable.empty()
        }
    }

    private companion object {
        private const val DEBOUNCE_DELAY_MILLIS = 400L
        private const val ZERO_ACCURACY = 0f
        private fun successResult(stop: Stop): Result2<Throwable, Stop> = Result2.success(stop)
        private fun errorResult(throwable: Throwable): Result2<Throwable, Stop> = Result2.failure(throwable)
    }
}
