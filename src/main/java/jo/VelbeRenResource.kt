package jo

import be0.Observable
import com.cydaza.rider.domain.deviceposition.model.Point
import java.util.Date

class VelbeRenResource(private val api: VelbeRenApi) {

    fun getEstimatedDemand(point: Point, time: Date): Observable<EstimatedDemand> = api.getEstimatedDemand(point, time)
}
