package connectivity

import app.reachability.Reachability
import app.threading.SchedulersProvider
import com.cydaza.rider.domain.reachability.ReachabilityStatus
import io.reactivex.Observable

/**
 * The backend's reachability as the device's connection reports it, checked every few seconds and
 * given to observers on the main scheduler on every change.
 */
class ReachabilityMonitor(private val threadScheduler: SchedulersProvider, connectionService: ConnectionService) : Reachability {

    private val status = ConnectionChangesUseCase(connectionService, threadScheduler).execute()
        .map { if (it == ConnectionStatus.CONNECTED) ReachabilityStatus.Reachable else ReachabilityStatus.Unreachable }
        .distinctUntilChanged()
        .replay(1).refCount()

    override fun observeReachable(): Observable<ReachabilityStatus> =
        status.filter { it is ReachabilityStatus.Reachable }.observeOn(threadScheduler.getMainScheduler())

    override fun observeUnreachable(): Observable<ReachabilityStatus> =
        status.filter { it is ReachabilityStatus.Unreachable }.observeOn(threadScheduler.getMainScheduler())
}
