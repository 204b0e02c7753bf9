/*
 * Loads all hosts with the provider's schedulers applied. If the resource completes without
 * emitting, an empty list is emitted, so subscribers get a list rather than a bare completion.
 */
package app.hosts

import admin.HostResource
import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler
import com.cydaza.rider.domain.admin.belribex.Host
import io.reactivex.Observable

class DefaultHostsLoader(
    val hostResource: HostResource,
    val threadScheduler: SchedulersProvider
) : HostsUseCase {

    override fun execute(): Observable<List<Host>> =
        hostResource.allHosts().defaultIfEmpty(listOf()).applyObservableScheduler(threadScheduler)
}
