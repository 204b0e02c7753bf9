/*
 * Emits the cached hosts for one host first, then the full host list, so subscribers may receive
 * two lists in that order.
 */
package app.hosts

import admin.HostResource
import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler
import com.cydaza.rider.domain.admin.belribex.Host
import io.reactivex.Observable

class HostsWithFallback(
    val hostResource: HostResource,
    val threadScheduler: SchedulersProvider
) : HostsWithFallbackSource {

    /**
     * concat subscribes to allHosts only after the cached part completes; an allHosts stream that
     * emits nothing yields an empty list.
     */
    override fun hostsFor(host: Host): Observable<List<Host>> =
        Observable.concat(hostResource.cachedHostsFor(host).toObservable(), hostResource.allHosts().defaultIfEmpty(listOf()))
            .applyObservableScheduler(threadScheduler)
}
