/*
 * Joins Reachability's two filtered streams into one stream of every reachability status.
 */
package connectivity

import com.cydaza.rider.domain.reachability.ReachabilityStatus
import io.reactivex.Observable

/** Every change of the backend's reachability, reachable and unreachable alike. */
interface SubscribeToReachabilityChanges {
    fun execute(): Observable<ReachabilityStatus>
}

class ReachabilityChangesUseCase(
    private val reachability: Reachability
) : SubscribeToReachabilityChanges {

    /**
     * merge subscribes to both sources at once and passes on each status from either as it
     * arrives.
     */
    override fun execute(): Observable<ReachabilityStatus> =
        Observable.merge(reachability.observeReachable(), reachability.observeUnreachable())
}
