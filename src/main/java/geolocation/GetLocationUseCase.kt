package geolocation

import com.cydaza.rider.domain.deviceposition.model.Point
import domain.Location
import functional.Result
import io.reactivex.Observable
import io.reactivex.Single

/** The place at a point of the map, or the place a suggestion stands for. */
interface GetLocationUseCase {

    /** The place at each point; a newer point drops the answer for the one before. */
    fun execute(points: Observable<Point>): Observable<Result<Throwable, Location>>

    fun getLocation(suggestionId: String): Single<Location>
}
