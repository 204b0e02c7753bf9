package estimation

import analytics3.AnalyticsTrackerBase
import cache.RxTieredCache
import com.cydaza.rider.domain.estimate.EstimationCacheModel

/** The journey estimates of the session: asked of the estimate API and kept in the estimates cache. */
class EstimateResource(
    private val journeyEstimateApi: EstimationSource,
    private val repository: RxTieredCache<String, EstimationCacheModel>,
    private val analyticsService: AnalyticsTrackerBase,
)
