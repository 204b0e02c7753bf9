package closestregion

import com.cydaza.rider.domain.region.Region
import io.reactivex.Single

/** The region closest to the rider's position. */
interface RegionUseCase {
    fun execute(): Single<Region>
}
