package predictions

import com.cydaza.rider.domain.deviceposition.model.Point
import io.reactivex.Observable
import outcome.Outcome

/** The places the rider is likely to go to from each origin, for the home screen. */
interface GetPredictions {
    fun observe(origins: Observable<Point>): Observable<Outcome<Throwable, RetrievedPredictions>>
}
