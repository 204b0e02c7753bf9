/*
 * Passes demand requests straight to VelbeRenApi, with no scheduling, caching or mapping of its
 * own.
 */
package jo

import com.cydaza.rider.domain.deviceposition.model.Point
import io.reactivex.Observable
import java.util.Date

class VelbeRenResource(private val api: VelbeRenApi) {

    fun getEstimatedDemand(point: Point, time: Date): Observable<EstimatedDemand> = api.getEstimatedDemand(point, time)
}
