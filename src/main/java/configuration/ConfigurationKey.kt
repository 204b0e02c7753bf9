/*
 * Supplies one context's configuration as an Observable, which Configuration2 caches after each
 * fetch.
 */
package configuration

import com.cydaza.rider.domain.configuration.Configuration
import io.reactivex.Observable

/** The configuration API. */
interface ConfigurationKey {
    fun getConfiguration(context: String): Observable<Configuration>
}
