package mibenix

import app.mibenix.MibeNixApi
import app.mibenix.MibeNixConfigurationSource
import be0.r_2
import cache.RxTieredCache
import com.cydaza.movo.domain.configuration.MibeNixConfiguration
import com.cydaza.rider.domain.deviceposition.model.Point

/** Asks the API for the configuration at a point and keeps it in the configurations cache. */
class MibeNixConfigurationRepository(
    private val repository: RxTieredCache<String, MibeNixConfiguration>,
    private val api: MibeNixApi,
) : MibeNixConfigurationSource {
    override fun getConfiguration(point: Point): r_2<MibeNixConfiguration> =
        api.getConfiguration(point).flatMap { repository.putReactive(it) }
}
