package app.hosts

import admin.HostResource
import app.threading.SchedulersProvider
import app.threading.applyFlowableScheduler
import be0.r_2
import com.cydaza.rider.domain.admin.belribex.Host

class DefaultHostsLoader(
    val hostResource: HostResource,
    val threadScheduler: SchedulersProvider
) : HostsUseCase {

    /**
     * An empty host source yields an empty list instead of no value, so subscribers always get a
     * list.
     */
    override fun execute(): r_2<List<Host>> =
        hostResource.allHosts().defaultIfEmpty(listOf()).applyFlowableScheduler(threadScheduler)
}
