package app.hosts

import admin.HostResource
import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler
import com.cydaza.rider.domain.admin.belribex.Host
import io.reactivex.Observable

class HostsFetcher(
    val hostResource: HostResource,
    val threadScheduler: SchedulersProvider
) : HostsFetcherContract {

    /**
     * Both methods go through the same resource call and differ only in the host passed.
     */
    override fun fetchHostsFor(host: Host): Observable<List<Host>> =
        // ▶ Fetch hosts for a given [host]
        hostResource.fetchHostsFor(host)
            // ▶ Apply schedulers
            .applyObservableScheduler(threadScheduler)

    override fun fetchAllHosts(): Observable<List<Host>> =
        // ▶ Fetch all hosts by passing a null value as host
        hostResource.fetchHostsFor(host = null)
            // ▶ Apply schedulers
            .applyObservableScheduler(threadScheduler)
}
