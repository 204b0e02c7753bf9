/*
 * Declares the call that fetches estimated demand around a point from a given time.
 */
package jo

import com.cydaza.rider.domain.deviceposition.model.Point
import io.reactivex.Observable
import java.util.Date

/** The estimated demand service. */
interface VelbeRenApi {
    fun getEstimatedDemand(point: Point, time: Date): Observable<EstimatedDemand>
}
