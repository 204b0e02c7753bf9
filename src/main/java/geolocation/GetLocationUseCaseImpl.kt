package geolocation

import app.location.mapper.toDomain
import app.threading.SchedulersProvider
import com.cydaza.rider.data.location.LocationsApiDefinition
import com.cydaza.rider.domain.deviceposition.model.Point
import domain.Location
import functional.Result
import io.reactivex.Observable
import io.reactivex.Single

class GetLocationUseCaseImpl(
    private val locationsApi: LocationsApiDefinition,
    private val threadScheduler: SchedulersProvider
) : GetLocationUseCase {

    /** A point without an address gives a failure for that point only; the stream goes on. */
    override fun execute(points: Observable<Point>): Observable<Result<Throwable, Location>> =
        points.switchMap { point ->
            locationsApi.getLocationByCoordinate(point.latitude, point.longitude)
                .map<Result<Throwable, Location>> { Result.success(it.toDomain()) }
                .onErrorReturn { Result.failure(it) }
                .subscribeOn(threadScheduler.getIoScheduler())
        }

    override fun getLocation(suggestionId: String): Single<Location> =
        locationsApi.getLocationForSuggestion(suggestionId)
            .map { it.toDomain() }
            .firstOrError()
            .subscribeOn(threadScheduler.getIoScheduler())
}
