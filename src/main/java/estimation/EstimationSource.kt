/*
 * Asks for a request's estimate. EstimateResource caches what it returns.
 */
package estimation

import com.cydaza.rider.domain.estimate.Estimation
import io.reactivex.Observable

interface EstimationSource {
    fun estimate(request: EstimationRequest): Observable<Estimation>
}
