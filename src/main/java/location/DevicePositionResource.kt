package location

import com.cydaza.rider.domain.deviceposition.model.Point
import appstate.DevicePositionListener
import io.reactivex.Observable

/** Where the device is, as the app keeps it. In the background it lets go of what it kept. */
interface DevicePositionResource : DevicePositionListener {
    fun isLocationEnabled(): Boolean
    fun getLastKnownPosition(): Point?
    fun observePositions(): Observable<Point>
    override fun onAppBackground() {}
}
