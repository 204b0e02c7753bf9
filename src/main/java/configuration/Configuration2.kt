package configuration

import cache.RxTieredCache
import com.cydaza.rider.domain.configuration.Configuration
import io.reactivex.Observable

/**
 * The configuration resource: a context's configuration as cached, or fetched from the API (and
 * cached) when none is cached or a refresh is asked for.
 */
class Configuration2(
    private val repository: RxTieredCache<String, Configuration>,
    private val configurationApi: ConfigurationKey
) {
    fun get(forceRefresh: Boolean, request: ConfigurationRequest): Observable<Configuration> {
        val fetched = configurationApi.getConfiguration(request.context).flatMap(repository::putReactive)
        return if (forceRefresh) fetched else repository.getReactive(request.context).onErrorResumeNext(fetched)
    }
}
