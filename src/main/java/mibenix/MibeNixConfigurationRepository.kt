package mibenix

import app.mibenix.MibeNixApi
import app.mibenix.MibeNixConfigurationSource
import cache.RxTieredCache
import com.cydaza.movo.domain.configuration.MibeNixConfiguration
import com.cydaza.rider.domain.deviceposition.model.Point
import io.reactivex.Observable

/** Asks the API for the configuration at a point and keeps it in the configurations cache. */
class MibeNixConfigurationRepository(
    private val repository: RxTieredCache<String, MibeNixConfiguration>,
    private val api: MibeNixApi,
) : MibeNixConfigurationSource {
    override fun getConfiguration(point: Point): Observable<MibeNixConfiguration> =
        api.getConfiguration(point).flatMap { repository.putReactive(it) }
}
