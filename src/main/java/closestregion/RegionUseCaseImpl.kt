/*
 * Looks up the region for the device's last known position and runs the lookup as a Single on the
 * provided schedulers.
 */
package closestregion

import app.threading.SchedulersProvider
import app.threading.applySingleScheduler
import com.cydaza.rider.domain.region.Region
import com.cydaza.rider.domain.region.Region2
import io.reactivex.Single
import location.DevicePositionResource

/** The region of the device's last known position; fails when the device has none yet. */
class RegionUseCaseImpl(
    private val devicePositionResource: DevicePositionResource,
    private val regionResource: Region2,
    private val threadScheduler: SchedulersProvider,
) : RegionUseCase {
    /**
     * The defer reads the position on each subscription, not when execute is called, so a
     * resubscription uses the latest position.
     */
    override fun execute(): Single<Region> =
        Single.defer {
            val position = devicePositionResource.getLastKnownPosition()
                ?: return@defer Single.error<Region>(NoSuchElementException("no device position"))
            // Takes only the first region the stream emits; if the stream completes empty,
            // firstOrError fails with NoSuchElementException.
            regionResource.getRegion(listOf(position.latitude, position.longitude)).firstOrError()
        }.applySingleScheduler(threadScheduler)
}
