package app.reachability

import com.cydaza.rider.domain.reachability.ReachabilityStatus
import io.reactivex.Observable

/** Tells when the backend becomes reachable again and when it stops being reachable. */
interface Reachability {
    fun observeReachable(): Observable<ReachabilityStatus>
    fun observeUnreachable(): Observable<ReachabilityStatus>
}
