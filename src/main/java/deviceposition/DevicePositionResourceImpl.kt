package deviceposition

import com.cydaza.rider.domain.deviceposition.model.Point
import io.reactivex.Observable
import location.DevicePositionResource
import locationservice.DevicePositionService

/** Keeps the last position received, so it is known even when the platform has no fix to give. */
class DevicePositionResourceImpl(private val service: DevicePositionService) : DevicePositionResource {

    @Volatile
    private var lastPosition: Point? = null

    override fun isLocationEnabled(): Boolean = service.isLocationEnabled()

    override fun getLastKnownPosition(): Point? = lastPosition ?: service.getLastKnownPosition()?.also { lastPosition = it }

    override fun onAppBackground() {
        lastPosition = null
    }

    override fun observePositions(): Observable<Point> = service.observePositions().doOnNext { lastPosition = it }
}
