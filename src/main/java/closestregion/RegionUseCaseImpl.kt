package closestregion

import app.threading.SchedulersProvider
import app.threading.applySingleScheduler
import be0.a0_2
import com.cydaza.rider.domain.region.Region
import com.cydaza.rider.domain.region.Region2
import location.DevicePositionResource

/** The region of the device's last known position; fails when the device has none yet. */
class RegionUseCaseImpl(
    private val devicePositionResource: DevicePositionResource,
    private val regionResource: Region2,
    private val threadScheduler: SchedulersProvider,
) : RegionUseCase {
    override fun execute(): a0_2<Region> =
        a0_2.defer {
            val position = devicePositionResource.getLastKnownPosition()
                ?: return@defer a0_2.error<Region>(NoSuchElementException("no device position"))
            regionResource.getRegion(listOf(position.latitude, position.longitude)).firstOrError()
        }.applySingleScheduler(threadScheduler)
}
