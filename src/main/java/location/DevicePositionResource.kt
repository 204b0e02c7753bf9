package location

import com.cydaza.rider.domain.deviceposition.model.Point
import io.reactivex.Observable

/** Where the device is, as the app keeps it. */
interface DevicePositionResource {
    fun isLocationEnabled(): Boolean
    fun getLastKnownPosition(): Point?
    fun observePositions(): Observable<Point>
}
