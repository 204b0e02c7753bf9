package estimation

import be0.r_2
import com.cydaza.rider.domain.estimate.Estimation
import com.cydaza.rider.domain.journey.Stop
import java.util.Date

/**
 * Prices the journey being set up: its stops from [startAt] (now when null), in the home service
 * chosen; a re-estimation asks again for a journey already priced.
 */
interface GetEstimationUseCase {
    fun execute(
        startAt: Date?,
        waypoints: List<Stop>,
        isReestimation: Boolean,
        homeServiceId: String?,
        attributionEnabled: Boolean,
    ): r_2<Estimation>
}
