/*
 * Turns the position resource's updates into a stream for callers that need a minimum accuracy,
 * starting it with the last known position when one exists.
 */
package deviceposition

import app.threading.SchedulersProvider
import com.cydaza.rider.domain.deviceposition.model.Point
import io.reactivex.Observable
import location.DevicePositionResource
import position.GetDevicePositionUseCase

class DevicePositionUpdatesImpl(
    private val schedulers: SchedulersProvider,
    private val resource: DevicePositionResource
) : GetDevicePositionUseCase {

    override fun getLastKnownPosition(): Point? = resource.getLastKnownPosition()

    override fun getDevicePosition(requiredAccuracy: Float): Observable<Point> {
        val last = resource.getLastKnownPosition()
        val updates = resource.observePositions().subscribeOn(schedulers.getMainScheduler())
        // The starting position passes through the same filter, so a coarse cached fix is dropped;
        // with a required accuracy of 20, a point of 20 passes and one of 25 does not.
        return (if (last != null) updates.startWith(last) else updates)
            .filter { it.accuracy <= requiredAccuracy }
    }
}
