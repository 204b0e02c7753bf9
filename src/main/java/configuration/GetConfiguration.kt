/*
 * Wraps Configuration2's cached-or-fetched lookup as a use case that subscribes on the io
 * scheduler.
 */
package configuration

import app.threading.SchedulersProvider
import com.cydaza.rider.domain.configuration.Configuration
import io.reactivex.Observable

/** Gives the server's configuration for a request, cached unless forceRefresh. */
interface GetConfiguration {
    fun execute(forceRefresh: Boolean, request: ConfigurationRequest): Observable<Configuration>
}

class GetConfigurationImpl(
    private val configurationResource: Configuration2,
    private val threadScheduler: SchedulersProvider
) : GetConfiguration {
    /**
     * subscribeOn puts the cache read and any API fetch on io; values are emitted there unless the
     * caller observes on another scheduler.
     */
    override fun execute(forceRefresh: Boolean, request: ConfigurationRequest): Observable<Configuration> =
        configurationResource.get(forceRefresh, request).subscribeOn(threadScheduler.getIoScheduler())
}
