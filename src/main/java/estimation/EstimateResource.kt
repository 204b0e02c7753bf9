package estimation

import analytics3.AnalyticsTrackerBase
import cache.RxTieredCache
import com.cydaza.rider.domain.estimate.Estimation
import com.cydaza.rider.domain.estimate.EstimationCacheModel
import io.reactivex.Observable

/** The journey estimates of the session: asked of the estimate API and kept in the estimates cache. */
class EstimateResource(
    private val journeyEstimateApi: EstimationSource,
    private val repository: RxTieredCache<String, EstimationCacheModel>,
    private val analyticsService: AnalyticsTrackerBase,
) {

    /**
     * The estimate for [request]: the one kept for the same request while the cache holds it, unless
     * a new estimation is forced; else the API's, which is kept.
     */
    fun estimate(request: EstimationRequest): Observable<Estimation> {
        val key = request.copy(forceNewEstimation = false).toString()
        val fromApi = journeyEstimateApi.estimate(request)
            .flatMap { repository.putReactive(EstimationCacheModel(key, it)) }
            .map { it.estimation }
        if (request.forceNewEstimation) return fromApi
        return repository.getReactive(key).map { it.estimation }.onErrorResumeNext(fromApi)
    }
}
