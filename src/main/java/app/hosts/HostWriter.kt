/*
 * Saves or renames hosts through the host resource and returns the resulting host as an Observable
 * with the provider's schedulers applied.
 */
package app.hosts

import admin.HostResource
import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler
import com.cydaza.rider.domain.admin.belribex.Host
import io.reactivex.Observable

class HostWriter(
    val hostResource: HostResource,
    val threadScheduler: SchedulersProvider
) : HostWriterContract {

    override fun save(host: Host): Observable<Host> =
        hostResource.saveHost(host)
            .applyObservableScheduler(threadScheduler)

    /**
     * previousName goes to oldHostName and host supplies the new entry; named arguments keep the
     * two from being swapped.
     */
    override fun renameHost(host: Host, previousName: String): Observable<Host> =
        hostResource.renameHost(oldHostName = previousName, newHost = host)
            .applyObservableScheduler(threadScheduler)

}
