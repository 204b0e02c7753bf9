package configuration

import cache.RxTieredCache
import com.cydaza.rider.domain.configuration.Configuration

/** The configuration resource: the cached configurations over the configuration API. */
class Configuration2(
    private val repository: RxTieredCache<String, Configuration>,
    private val configurationApi: ConfigurationKey
)
