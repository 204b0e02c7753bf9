package closestregion

import be0.a0_2
import com.cydaza.rider.domain.region.Region

/** The region closest to the rider's position. */
interface RegionUseCase {
    fun execute(): a0_2<Region>
}
