/*
 * Fetches the asset-sharing configuration for a point from the server's configuration API
 * definition.
 */
package assetsharingapi

import app.mibenix.MibeNixApi
import com.cydaza.movo.data.configuration.MibeNixConfigurationApiDefinition
import com.cydaza.movo.domain.configuration.MibeNixConfiguration
import com.cydaza.rider.domain.deviceposition.model.Point
import geo.Location
import io.reactivex.Observable

class MibeNixApiImpl(private val definition: MibeNixConfigurationApiDefinition) : MibeNixApi {
    /**
     * Wraps the point as latitude then longitude, and maps each response to its data field so
     * callers get the configuration itself.
     */
    override fun getConfiguration(point: Point): Observable<MibeNixConfiguration> =
        definition.getConfiguration(Location(listOf(point.latitude, point.longitude))).map { it.data }
}
