package estimation

import com.cydaza.rider.domain.estimate.Estimation
import com.cydaza.rider.domain.journey.Stop
import io.reactivex.Observable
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
    ): Observable<Estimation>
}
