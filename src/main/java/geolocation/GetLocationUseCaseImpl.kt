package geolocation

import app.location.mapper.RemoteLocationsRepository
import app.threading.SchedulersProvider
import com.cydaza.rider.data.location.LocationsApiDefinition
import com.cydaza.rider.domain.deviceposition.model.Point
import domain.Location
import functional.Result
import io.reactivex.Observable
import io.reactivex.Single
import errors.ServiceUnavailableError
import here.HereResource
import locations.LocationsResource
import retrofit2.HttpException

class GetLocationUseCaseImpl(
    private val locations: LocationsResource,
    private val threadScheduler: SchedulersProvider
) : GetLocationUseCase {

    constructor(locationsApi: LocationsApiDefinition, threadScheduler: SchedulersProvider) :
        this(RemoteLocationsRepository(locationsApi), threadScheduler)

    /** As the place screens' modules build it: the places API behind the locations resource (HERE is not asked here). */
    constructor(locationsResource: LocationsResource, hereResource: HereResource, threadScheduler: SchedulersProvider) :
        this(locationsResource, threadScheduler)

    /**
     * A point without an address gives a failure for that point only; the stream goes on. The server's 503 (no service
     * at the point) is the ServiceUnavailableError the home's sheets check. Answers come on the main thread, as the
     * home's presenters subscribe without a scheduler and navigate on a failure.
     */
    override fun execute(points: Observable<Point>): Observable<Result<Throwable, Location>> =
        points.switchMap { point ->
            locations.getLocationByCoordinate(point)
                .map<Result<Throwable, Location>> { Result.success(it) }
                .onErrorReturn { Result.failure(if ((it as? HttpException)?.code() == 503) ServiceUnavailableError(it.message) else it) }
                .subscribeOn(threadScheduler.getIoScheduler())
        }.observeOn(threadScheduler.getMainScheduler())

    override fun getLocation(suggestionId: String): Single<Location> =
        locations.getLocationForSuggestion(suggestionId)
            .firstOrError()
            .subscribeOn(threadScheduler.getIoScheduler())
}
