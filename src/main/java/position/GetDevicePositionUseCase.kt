package position

import com.cydaza.rider.domain.deviceposition.model.Point
import io.reactivex.Observable

interface GetDevicePositionUseCase {

    /** The last position the device knew, if any. */
    fun getLastKnownPosition(): Point?

    operator fun invoke(): Point? = getLastKnownPosition()

    /**
     * The device's positions whose accuracy is within [requiredAccuracy] meters, starting with the
     * last known one when it is.
     */
    fun getDevicePosition(requiredAccuracy: Float): Observable<Point>
}
