package jo

import be0.Observable
import com.cydaza.rider.domain.deviceposition.model.Point
import java.util.Date

/** The estimated demand service. */
interface VelbeRenApi {
    fun getEstimatedDemand(point: Point, time: Date): Observable<EstimatedDemand>
}
