package locationservice

import com.cydaza.rider.domain.deviceposition.model.Point
import io.reactivex.Observable

/** The platform's location: whether it is on, the last fix it has, and the fixes as they come. */
interface DevicePositionService {
    fun isLocationEnabled(): Boolean
    fun getLastKnownPosition(): Point?
    fun observePositions(): Observable<Point>
}
