package connectivity

import app.reachability.Reachability
import app.threading.SchedulersProvider
import com.cydaza.rider.domain.reachability.ReachabilityStatus
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/** The backend's reachability as last reported, given to observers on the main scheduler. */
class ReachabilityMonitor(private val threadScheduler: SchedulersProvider) : Reachability {

    private val status = BehaviorSubject.create<ReachabilityStatus>()

    override fun observeReachable(): Observable<ReachabilityStatus> =
        status.filter { it is ReachabilityStatus.Reachable }.observeOn(threadScheduler.getMainScheduler())

    override fun observeUnreachable(): Observable<ReachabilityStatus> =
        status.filter { it is ReachabilityStatus.Unreachable }.observeOn(threadScheduler.getMainScheduler())
}
