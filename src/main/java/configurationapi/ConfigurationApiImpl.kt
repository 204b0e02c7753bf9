/*
 * Adapts the API definition to ConfigurationKey by passing each context straight through, so
 * Configuration2 fetches without depending on the definition.
 */
package configurationapi

import com.cydaza.rider.data.configuration.ConfigurationApiDefinition
import com.cydaza.rider.domain.configuration.Configuration
import configuration.ConfigurationKey
import io.reactivex.Observable

class ConfigurationApiImpl(private val configurationApiDefinition: ConfigurationApiDefinition) : ConfigurationKey {
    override fun getConfiguration(context: String): Observable<Configuration> =
        configurationApiDefinition.getConfiguration(context)
}
